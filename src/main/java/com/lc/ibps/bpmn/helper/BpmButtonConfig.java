/*
 * Builds the button list for a node type from the action-handler definitions held by the
 * "taskActionHandlerConfig" bean, matching each definition's support-type string. getButtonMap
 * keys that list by alias.
 */
package com.lc.ibps.bpmn.helper;

import com.lc.ibps.base.core.util.AppUtil;
import com.lc.ibps.bpmn.api.constant.NodeType;
import com.lc.ibps.bpmn.api.model.node.Button;
import com.lc.ibps.bpmn.api.plugin.define.ITaskActionHandlerDefine;
import com.lc.ibps.bpmn.api.plugin.task.TaskActionHandlerConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 按钮配置。
 */
public class BpmButtonConfig {

	/**
	 * 根据节点类型获取该节点类型所对应的按钮。
	 * 
	 * @param supportNodeType
	 *            节点类型。
	 */
	public static List<Button> getButtons(NodeType supportNodeType, boolean addIcon) {
		List<Button> btnList = new ArrayList<Button>();
		TaskActionHandlerConfig taskActionHandlerConfig = (TaskActionHandlerConfig) AppUtil.getBean("taskActionHandlerConfig");
		List<ITaskActionHandlerDefine> actionHandlerDefList = taskActionHandlerConfig.getAllActionHandlerDefList();
		for (ITaskActionHandlerDefine define : actionHandlerDefList) {
			// START takes "start", USERTASK takes "usertask" or "both", and SIGNTASK takes
			// "signtask" or "both"; any other type matches none of these branches.
			if (NodeType.START.equals(supportNodeType)) {
				if ("start".equals(define.getSupportType())) {
					btnList.add(createButton(define, addIcon));
				}
			}
			else if (NodeType.USERTASK.equals(supportNodeType)) {
				if (define.getSupportType().equals("usertask") || define.getSupportType().equals("both")) {
					btnList.add(createButton(define, addIcon));
				}
			} else if (NodeType.SIGNTASK.equals(supportNodeType)) {
				if (define.getSupportType().equals("signtask") || define.getSupportType().equals("both")) {
					btnList.add(createButton(define, addIcon));
				}
			}
			// Checked for every node type, so "all" definitions appear even for types with no
			// branch above.
			if (define.getSupportType().equals("all")) {
				btnList.add(createButton(define, addIcon));
			}
		}
		// Appended last for every node type, so the list is never empty.
		btnList.add(new Button("[自定义按钮]", "custom", "[自定义按钮]", true));
		return btnList;
	}
	
	
	/**
	 * The description fills the third constructor argument only when addIcon is true, and null
	 * otherwise.
	 */
	private static Button createButton(ITaskActionHandlerDefine define, Boolean addIcon){
		return new Button(define.getDescription(), define.getName(), 
						addIcon ? define.getDescription() : null,
								define.isSupportScript());
	}

	public static List<Button> getButtons(NodeType supportNodeType) {
		return getButtons(supportNodeType, false);
	}

	public static Map<String, Button> getButtonMap(NodeType supportNodeType) {
		Map<String, Button> buttonMap = new HashMap<String, Button>();
		List<Button> buttons = getButtons(supportNodeType);
		for (Button button : buttons) {
			// If two buttons share an alias, the later one in list order replaces the earlier.
			buttonMap.put(button.getAlias(), button);
		}
		return buttonMap;
	}

}
