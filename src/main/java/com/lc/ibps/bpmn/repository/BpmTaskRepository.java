/*
 * Task queries keyed by task id and user id.
 */
package com.lc.ibps.bpmn.repository;

public interface BpmTaskRepository {
	/** 用户是否为任务的候选人。 */
	boolean isCandidate(String taskId, String userId);
}
