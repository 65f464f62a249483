// Stand-in for the platform's web context: the current user of this thread, set by the caller.
package com.lc.ibps.base.web.context;

public class ContextUtil {
	private static final ThreadLocal<String> CURRENT_USER_ID = new ThreadLocal<>();

	public static String getCurrentUserId() {
		return CURRENT_USER_ID.get();
	}

	public static void setCurrentUserId(String userId) {
		CURRENT_USER_ID.set(userId);
	}
}
