/*
 * Pairs each node status key with its label; these keys match the task-action keys of
 * BpmOperTypeEnum. fromKey scans all constants and returns null for an unknown or null key.
 */
package com.lc.ibps.bpmn.api.constant;

/**
 * 节点经任务动作后所处的状态。
 */
public enum NodeStatus {
	AGREE("agree", "同意"),
	REJECT("reject", "驳回"),
	DELEGATE("delegate", "转办"),
	OPPOSE("oppose", "反对"),
	ABSTAIN("abstain", "弃权");

	private final String key;
	private final String value;

	NodeStatus(String key, String value) {
		this.key = key;
		this.value = value;
	}

	public String getValue() {
		return value;
	}

	public static NodeStatus fromKey(String key) {
		for (NodeStatus status : values()) {
			if (status.key.equals(key)) {
				return status;
			}
		}
		return null;
	}
}
