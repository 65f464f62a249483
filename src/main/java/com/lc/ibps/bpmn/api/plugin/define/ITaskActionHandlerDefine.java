/*
 * Describes one task action: its name, description, supported task kinds and whether it supports a
 * script.
 */
package com.lc.ibps.bpmn.api.plugin.define;

/**
 * 任务动作定义。supportType：start、usertask、signtask、both（两种任务）或 all。
 */
public interface ITaskActionHandlerDefine {
	String getName();

	String getDescription();

	String getSupportType();

	boolean isSupportScript();
}
