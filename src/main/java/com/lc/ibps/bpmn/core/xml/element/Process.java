/*
 * Top-level process element. Besides its flow elements, it binds the attributes elements inside
 * extensionElements, which use the extension namespace. Without extensionElements, the list keeps
 * its empty initial value.
 */
package com.lc.ibps.bpmn.core.xml.element;

import com.lc.ibps.bpmn.api.model.define.BpmDefineAttributes;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElementWrapper;

public class Process extends FlowElementsContainer {
	/** extensionElements 中的扩展属性元素，如 &lt;ext:attributes allowTransTo="true"/&gt;。 */
	@XmlElementWrapper(name = "extensionElements")
	@XmlElement(name = "attributes", namespace = "urn:lc:bpmn:ext")
	private List<BpmDefineAttributes> extendAttributes = new ArrayList<>();

	public List<BpmDefineAttributes> getExtendAttributes() {
		return extendAttributes;
	}
}
