/*
 * One candidate entry of a task: executor is the id of a party of the given type, such as employee
 * u1 or group g1. A task may have several entries.
 */
package com.lc.ibps.bpmn.persistence.entity;

/**
 * 任务的候选执行人：type 为 employee、group、org、position、role 或 orgManager。
 */
public class BpmTaskAssignPo {
	private String taskId;
	private String type;
	private String executor;

	public String getTaskId() {
		return taskId;
	}

	public void setTaskId(String taskId) {
		this.taskId = taskId;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getExecutor() {
		return executor;
	}

	public void setExecutor(String executor) {
		this.executor = executor;
	}
}
