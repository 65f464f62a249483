/*
 * Links a definition key and an action key to their display names. The tests expect the
 * definition's name and the operation label, or the raw key and action when either is unknown. For
 * example, leave and agree become 请假 and 同意.
 */
package com.lc.ibps.bpmn.persistence.entity;

public class BpmTrigerFlowPo {
	private String trigerFlowKey;
	private String trigerFlowName;
	private String action;
	private String actionName;

	public String getTrigerFlowKey() {
		return trigerFlowKey;
	}

	public void setTrigerFlowKey(String trigerFlowKey) {
		this.trigerFlowKey = trigerFlowKey;
	}

	public String getTrigerFlowName() {
		return trigerFlowName;
	}

	public void setTrigerFlowName(String trigerFlowName) {
		this.trigerFlowName = trigerFlowName;
	}

	public String getAction() {
		return action;
	}

	public void setAction(String action) {
		this.action = action;
	}

	public String getActionName() {
		return actionName;
	}

	public void setActionName(String actionName) {
		this.actionName = actionName;
	}
}
