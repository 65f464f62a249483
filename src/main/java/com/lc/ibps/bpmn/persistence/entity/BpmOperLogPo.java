/*
 * Operation log row, holding one record per process or task operation together with the instance,
 * definition, task and acting user it concerns. The last three fields are display values derived
 * from operType, createBy and procDefId.
 */
package com.lc.ibps.bpmn.persistence.entity;

import java.util.Date;

public class BpmOperLogPo {
	private String id;
	private String procInstSubject;
	private String procInstId;
	private String procDefId;
	private String procDefKey;
	private String nodeId;
	private String taskId;
	/**
	 * Operation key such as agree or start, as in BpmOperTypeEnum.
	 */
	private String operType;
	/**
	 * Holds the approval opinion when there is one, otherwise the operation label; the tests
	 * expect the label 启动 for a start.
	 */
	private String option;
	/**
	 * The operation label, for example 同意 for agree.
	 */
	private String content;
	/**
	 * Flag string Y or N.
	 */
	private String interpose;
	/**
	 * Acting user id; the tests expect -1 when the finishing command has no user.
	 */
	private String createBy;
	private Date createTime;
	/**
	 * Display fields. The tests expect the label, the user's name and the definition's name, or
	 * the raw ids when no user or definition matches.
	 */
	private String operTypeName;
	private String creator;
	private String procDefName;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getProcInstSubject() {
		return procInstSubject;
	}

	public void setProcInstSubject(String procInstSubject) {
		this.procInstSubject = procInstSubject;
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

	public String getTaskId() {
		return taskId;
	}

	public void setTaskId(String taskId) {
		this.taskId = taskId;
	}

	public String getOperType() {
		return operType;
	}

	public void setOperType(String operType) {
		this.operType = operType;
	}

	public String getOption() {
		return option;
	}

	public void setOption(String option) {
		this.option = option;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getInterpose() {
		return interpose;
	}

	public void setInterpose(String interpose) {
		this.interpose = interpose;
	}

	public String getCreateBy() {
		return createBy;
	}

	public void setCreateBy(String createBy) {
		this.createBy = createBy;
	}

	public Date getCreateTime() {
		return createTime;
	}

	public void setCreateTime(Date createTime) {
		this.createTime = createTime;
	}

	public String getOperTypeName() {
		return operTypeName;
	}

	public void setOperTypeName(String operTypeName) {
		this.operTypeName = operTypeName;
	}

	public String getCreator() {
		return creator;
	}

	public void setCreator(String creator) {
		this.creator = creator;
	}

	public String getProcDefName() {
		return procDefName;
	}

	public void setProcDefName(String procDefName) {
		this.procDefName = procDefName;
	}
}
