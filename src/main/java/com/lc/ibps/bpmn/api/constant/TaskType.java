/*
 * Enumerates task types; NORMAL is the only constant.
 */
package com.lc.ibps.bpmn.api.constant;

public enum TaskType {
	NORMAL
}
