/*
 * Binds the allowTransTo attribute of an extension attributes element; when the attribute is
 * absent, the flag stays false.
 */
package com.lc.ibps.bpmn.api.model.define;

import javax.xml.bind.annotation.XmlAttribute;

/**
 * 流程定义的扩展属性，读自流程的 extensionElements。
 */
public class BpmDefineAttributes {
	@XmlAttribute
	private boolean allowTransTo;

	public boolean isAllowTransTo() {
		return allowTransTo;
	}
}
