/*
 * Pairs each process or task operation key with its display label, and resolves a key back to its
 * constant.
 */
package com.lc.ibps.bpmn.api.constant;

/**
 * 流程操作类型：流程实例的操作及任务按钮的动作。
 */
public enum BpmOperTypeEnum {
	START("start", "启动"),
	END("end", "结束"),
	SAVE("save", "保存"),
	AGREE("agree", "同意"),
	REJECT("reject", "驳回"),
	DELEGATE("delegate", "转办"),
	OPPOSE("oppose", "反对"),
	ABSTAIN("abstain", "弃权");

	private final String key;
	private final String value;

	BpmOperTypeEnum(String key, String value) {
		this.key = key;
		this.value = value;
	}

	public String getKey() {
		return key;
	}

	public String getValue() {
		return value;
	}

	/**
	 * Scans every constant in declaration order; an unknown or null key returns null. For example,
	 * fromKey("agree") gives AGREE and fromKey("wave") gives null.
	 */
	public static BpmOperTypeEnum fromKey(String key) {
		for (BpmOperTypeEnum type : values()) {
			if (type.key.equals(key)) {
				return type;
			}
		}
		return null;
	}
}
