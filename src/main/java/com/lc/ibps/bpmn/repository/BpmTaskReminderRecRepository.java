/*
 * Counts reminder records for one task, user and record type.
 */
package com.lc.ibps.bpmn.repository;

public interface BpmTaskReminderRecRepository {
	Integer getAmountByUserTaskId(String taskId, String userId, short type);
}
