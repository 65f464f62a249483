/*
 * Gathers the flow elements of a process or subprocess into one list in document order, binding
 * each child element name to its own class.
 */
package com.lc.ibps.bpmn.core.xml.element;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElements;

/**
 * 含有流程元素的容器：流程或子流程。
 */
public class FlowElementsContainer extends FlowElement {
	/**
	 * Child elements whose names are not listed here are not bound, so they never become nodes.
	 * The handler relies on this list's order for node order.
	 */
	@XmlElements({
		@XmlElement(name = "startEvent", type = StartEvent.class),
		@XmlElement(name = "endEvent", type = EndEvent.class),
		@XmlElement(name = "userTask", type = UserTask.class),
		@XmlElement(name = "subProcess", type = SubProcess.class),
		@XmlElement(name = "callActivity", type = CallActivity.class),
		@XmlElement(name = "exclusiveGateway", type = ExclusiveGateway.class),
		@XmlElement(name = "parallelGateway", type = ParallelGateway.class),
		@XmlElement(name = "inclusiveGateway", type = InclusiveGateway.class),
		@XmlElement(name = "sequenceFlow", type = SequenceFlow.class) })
	private List<FlowElement> flowElements = new ArrayList<>();

	public List<FlowElement> getFlowElements() {
		return flowElements;
	}
}
