/*
 * Supplies the value 1 as the reminder record type.
 */
package com.lc.ibps.bpmn.job;

public class ReminderJob {
	/** 催办记录的类型。 */
	public static final Short REMIND = 1;
}
