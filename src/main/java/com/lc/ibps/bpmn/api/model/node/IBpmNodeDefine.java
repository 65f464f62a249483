/*
 * Graph node of a process, giving its id, its type, and the nodes reached through its incoming and
 * outgoing flows.
 */
package com.lc.ibps.bpmn.api.model.node;

import com.lc.ibps.bpmn.api.constant.NodeType;

import java.util.List;

public interface IBpmNodeDefine {
	String getNodeId();

	NodeType getType();

	List<IBpmNodeDefine> getIncomeNodeList();

	List<IBpmNodeDefine> getOutgoingNodeList();
}
