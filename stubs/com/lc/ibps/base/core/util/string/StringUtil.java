// Stand-in for the platform's StringUtil.
package com.lc.ibps.base.core.util.string;

public class StringUtil {
	public static boolean isNotEmpty(String str) {
		return str != null && str.length() > 0;
	}
}
