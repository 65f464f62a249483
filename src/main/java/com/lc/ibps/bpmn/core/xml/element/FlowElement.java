/*
 * Base of all bound elements; it holds the id that sequence flows reference and that becomes the
 * node id.
 */
package com.lc.ibps.bpmn.core.xml.element;

import javax.xml.bind.annotation.XmlAttribute;

public class FlowElement {
	@XmlAttribute
	private String id;
	@XmlAttribute
	private String name;

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}
}
