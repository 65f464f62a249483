/*
 * Spring bean that loads the task action definitions from actions.json once, at construction, and
 * returns that same list to every caller. The relative resource name resolves against this class's
 * package. Any read or binding error fails bean creation.
 */
package com.lc.ibps.bpmn.api.plugin.task;

import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.lc.ibps.bpmn.api.plugin.define.ITaskActionHandlerDefine;
import com.lc.ibps.bpmn.plugin.define.TaskActionHandlerDefine;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.springframework.stereotype.Component;

/**
 * 任务动作配置，读自同包下的 actions.json。
 */
@Component("taskActionHandlerConfig")
public class TaskActionHandlerConfig {
	private final List<ITaskActionHandlerDefine> actionHandlerDefList;

	public TaskActionHandlerConfig() throws IOException {
		try (InputStream in = getClass().getResourceAsStream("actions.json")) {
			// The result is copied into a list of the interface type, because a list of
			// TaskActionHandlerDefine is not assignable to a list of ITaskActionHandlerDefine.
			actionHandlerDefList = new ArrayList<ITaskActionHandlerDefine>(
					new ObjectMapper().readValue(in, new TypeReference<List<TaskActionHandlerDefine>>() {}));
		}
	}

	public List<ITaskActionHandlerDefine> getAllActionHandlerDefList() {
		return actionHandlerDefList;
	}
}
