// Stand-in for the platform's user model.
package com.lc.ibps.api.base.model;

public interface User {
	String getFullname();
}
