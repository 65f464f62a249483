/*
 * Mutable node definition whose id and type are set after construction. Its incoming and outgoing
 * lists are filled in place while sequence flows are linked.
 */
package com.lc.ibps.bpmn.api.model.node;

import com.lc.ibps.bpmn.api.constant.NodeType;

import java.util.ArrayList;
import java.util.List;

/**
 * 节点定义，连线填充其来源和去向节点。
 */
public class BaseNodeDefine implements IBpmNodeDefine {
	private String nodeId;
	private NodeType type;
	/**
	 * These final lists are handed out by reference and callers append to them. A neighbour
	 * appears once per connecting flow, so duplicates are possible.
	 */
	private final List<IBpmNodeDefine> incomeNodeList = new ArrayList<>();
	private final List<IBpmNodeDefine> outgoingNodeList = new ArrayList<>();

	public String getNodeId() {
		return nodeId;
	}

	public void setNodeId(String nodeId) {
		this.nodeId = nodeId;
	}

	public NodeType getType() {
		return type;
	}

	public void setType(NodeType type) {
		this.type = type;
	}

	public List<IBpmNodeDefine> getIncomeNodeList() {
		return incomeNodeList;
	}

	public List<IBpmNodeDefine> getOutgoingNodeList() {
		return outgoingNodeList;
	}
}
