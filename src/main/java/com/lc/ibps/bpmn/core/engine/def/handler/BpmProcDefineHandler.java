/*
 * Turns one parsed BPMN process into the node graph and extension definition of a BpmProcDefine.
 * handleBpmProcDefine first stores the first extension attributes element, or null, behind a
 * lambda, and then sets the nodes from buildNodes. buildNodes makes two passes over a container:
 * the first creates one node per non-flow element, keyed by id in document order, and the second
 * adds one link per sequence flow. Subprocesses recurse, so each gets its own child definition
 * whose links connect only its own elements.
 */
package com.lc.ibps.bpmn.core.engine.def.handler;

import com.lc.ibps.bpmn.api.constant.NodeType;
import com.lc.ibps.bpmn.api.model.define.BpmDefineAttributes;
import com.lc.ibps.bpmn.api.model.node.BaseNodeDefine;
import com.lc.ibps.bpmn.api.model.node.IBpmNodeDefine;
import com.lc.ibps.bpmn.api.model.node.SubProcNodeDefine;
import com.lc.ibps.bpmn.core.xml.element.CallActivity;
import com.lc.ibps.bpmn.core.xml.element.Definitions;
import com.lc.ibps.bpmn.core.xml.element.EndEvent;
import com.lc.ibps.bpmn.core.xml.element.ExclusiveGateway;
import com.lc.ibps.bpmn.core.xml.element.FlowElement;
import com.lc.ibps.bpmn.core.xml.element.FlowElementsContainer;
import com.lc.ibps.bpmn.core.xml.element.ParallelGateway;
import com.lc.ibps.bpmn.core.xml.element.Process;
import com.lc.ibps.bpmn.core.xml.element.SequenceFlow;
import com.lc.ibps.bpmn.core.xml.element.StartEvent;
import com.lc.ibps.bpmn.core.xml.element.SubProcess;
import com.lc.ibps.bpmn.core.xml.element.UserTask;
import com.lc.ibps.bpmn.model.define.BpmProcDefine;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 由 BPMN 流程构建流程定义的节点及扩展定义。
 */
public enum BpmProcDefineHandler {
	INSTANCE;

	public void handleBpmProcDefine(BpmProcDefine bpmProcDefine, Definitions definitions, Process process) {
		List<BpmDefineAttributes> attributes = process.getExtendAttributes();
		// Only the first attributes element counts. With none, getExtendAttributes later returns
		// null, so readers must treat null as having no settings.
		BpmDefineAttributes extendAttributes = attributes.isEmpty() ? null : attributes.get(0);
		bpmProcDefine.setBpmProcExtendDefine(() -> extendAttributes);
		bpmProcDefine.setBpmNodeDefineList(buildNodes(process));
	}

	/**
	 * 容器内每个节点一个节点定义，连线填充其来源和去向。
	 */
	private List<IBpmNodeDefine> buildNodes(FlowElementsContainer container) {
		// LinkedHashMap keeps document order in the result. If a later element reuses an id, put
		// replaces the node but keeps its first position.
		Map<String, BaseNodeDefine> nodes = new LinkedHashMap<>();
		for (FlowElement element : container.getFlowElements()) {
			if (element instanceof SequenceFlow) {
				continue;
			}
			BaseNodeDefine node = element instanceof SubProcess ? buildSubProcess((SubProcess) element) : new BaseNodeDefine();
			node.setNodeId(element.getId());
			node.setType(getNodeType(element));
			nodes.put(element.getId(), node);
		}
		// Links are added only after every node exists, because a flow may appear in the XML
		// before its target. Each ref must name an element of this same container; otherwise get
		// returns null and the add throws NullPointerException. Example: flows from start to
		// approve and from approve to end give approve the income list [start] and the outgoing
		// list [end].
		for (FlowElement element : container.getFlowElements()) {
			if (element instanceof SequenceFlow) {
				BaseNodeDefine source = nodes.get(((SequenceFlow) element).getSourceRef());
				BaseNodeDefine target = nodes.get(((SequenceFlow) element).getTargetRef());
				source.getOutgoingNodeList().add(target);
				target.getIncomeNodeList().add(source);
			}
		}
		return new ArrayList<IBpmNodeDefine>(nodes.values());
	}

	private SubProcNodeDefine buildSubProcess(SubProcess subProcess) {
		BpmProcDefine child = new BpmProcDefine();
		child.setBpmNodeDefineList(buildNodes(subProcess));
		SubProcNodeDefine node = new SubProcNodeDefine();
		node.setBpmChildProcDefine(child);
		return node;
	}

	/**
	 * For parsed XML, only InclusiveGateway reaches the final return, since sequence flows never
	 * get here.
	 */
	private NodeType getNodeType(FlowElement element) {
		if (element instanceof StartEvent) {
			return NodeType.START;
		}
		if (element instanceof EndEvent) {
			return NodeType.END;
		}
		if (element instanceof UserTask) {
			return ((UserTask) element).isMultiInstance() ? NodeType.SIGNTASK : NodeType.USERTASK;
		}
		if (element instanceof SubProcess) {
			return NodeType.SUBPROCESS;
		}
		if (element instanceof CallActivity) {
			return NodeType.CALLACTIVITY;
		}
		if (element instanceof ExclusiveGateway) {
			return NodeType.EXCLUSIVEGATEWAY;
		}
		if (element instanceof ParallelGateway) {
			return NodeType.PARALLELGATEWAY;
		}
		return NodeType.INCLUSIVEGATEWAY;
	}
}
