/*
 * Binds a subProcess element, whose nested flow elements form their own container.
 */
package com.lc.ibps.bpmn.core.xml.element;

public class SubProcess extends FlowElementsContainer {
}
