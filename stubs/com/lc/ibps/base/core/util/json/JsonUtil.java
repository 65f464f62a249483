// Stand-in for the platform's JsonUtil over net.sf.json.
package com.lc.ibps.base.core.util.json;

import net.sf.json.JSONObject;

public class JsonUtil {
	public static boolean isEmpty(JSONObject json) {
		return json == null || json.isNullObject() || json.isEmpty();
	}
}
