/*
 * Binds a userTask; only whether multiInstanceLoopCharacteristics is present matters, and its
 * content is never read.
 */
package com.lc.ibps.bpmn.core.xml.element;

import javax.xml.bind.annotation.XmlElement;

public class UserTask extends FlowElement {
	@XmlElement
	private Object multiInstanceLoopCharacteristics;

	/** 多实例（会签）任务。 */
	public boolean isMultiInstance() {
		return multiInstanceLoopCharacteristics != null;
	}
}
