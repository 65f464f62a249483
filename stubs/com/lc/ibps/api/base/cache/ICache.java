// Stand-in for the platform's cache interface.
package com.lc.ibps.api.base.cache;

public interface ICache<T> {
	void delByKey(String key);
}
