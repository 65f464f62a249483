/*
 * Task row plus view fields that the task builders fill in: owner names, the allowShfit flag and a
 * reminder count. The tests expect status to become NORMAL or stay TRANSFERRED, and allowShfit to
 * end as Y or N.
 */
package com.lc.ibps.bpmn.persistence.entity;

import com.lc.ibps.bpmn.api.model.task.IBpmTask;

public class BpmTaskPo implements IBpmTask {
	private String id;
	private String subject;
	private String procInstId;
	private String procDefId;
	private String procDefKey;
	private String nodeId;
	/**
	 * Status string; TaskType names such as NORMAL appear here.
	 */
	private String status;
	/**
	 * Comma-joined display names. build lists a person twice when two assignments cover them,
	 * while buildto lists each person once.
	 */
	private String ownerName;
	private String allowShfit;
	/**
	 * Count of reminder records for one user; the tests expect 2 for u1 on t1, counting only the
	 * type REMIND.
	 */
	private Integer remindTimes;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getSubject() {
		return subject;
	}

	public void setSubject(String subject) {
		this.subject = subject;
	}

	public String getProcInstId() {
		return procInstId;
	}

	public void setProcInstId(String procInstId) {
		this.procInstId = procInstId;
	}

	public String getProcDefId() {
		return procDefId;
	}

	public void setProcDefId(String procDefId) {
		this.procDefId = procDefId;
	}

	public String getProcDefKey() {
		return procDefKey;
	}

	public void setProcDefKey(String procDefKey) {
		this.procDefKey = procDefKey;
	}

	public String getNodeId() {
		return nodeId;
	}

	public void setNodeId(String nodeId) {
		this.nodeId = nodeId;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getOwnerName() {
		return ownerName;
	}

	public void setOwnerName(String ownerName) {
		this.ownerName = ownerName;
	}

	public String getAllowShfit() {
		return allowShfit;
	}

	public void setAllowShfit(String allowShfit) {
		this.allowShfit = allowShfit;
	}

	public Integer getRemindTimes() {
		return remindTimes;
	}

	public void setRemindTimes(Integer remindTimes) {
		this.remindTimes = remindTimes;
	}
}
