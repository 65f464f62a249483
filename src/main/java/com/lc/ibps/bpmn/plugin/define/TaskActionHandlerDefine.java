/*
 * Action definition bound by Jackson from actions.json. With no setters, Jackson fills the private
 * fields matched by property name. Under default settings, a property with no matching field fails
 * the load.
 */
package com.lc.ibps.bpmn.plugin.define;

import com.lc.ibps.bpmn.api.plugin.define.ITaskActionHandlerDefine;

/**
 * 任务动作定义，读自 actions.json。
 */
public class TaskActionHandlerDefine implements ITaskActionHandlerDefine {
	private String name;
	private String description;
	private String supportType;
	private boolean supportScript;

	public String getName() {
		return name;
	}

	public String getDescription() {
		return description;
	}

	public String getSupportType() {
		return supportType;
	}

	public boolean isSupportScript() {
		return supportScript;
	}
}
