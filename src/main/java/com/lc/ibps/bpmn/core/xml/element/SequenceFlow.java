/*
 * Binds a flow between two elements, named by their ids in sourceRef and targetRef.
 */
package com.lc.ibps.bpmn.core.xml.element;

import javax.xml.bind.annotation.XmlAttribute;

public class SequenceFlow extends FlowElement {
	@XmlAttribute
	private String sourceRef;
	@XmlAttribute
	private String targetRef;

	public String getSourceRef() {
		return sourceRef;
	}

	public String getTargetRef() {
		return targetRef;
	}
}
