/*
 * Binds an endEvent element, carrying only its id and name.
 */
package com.lc.ibps.bpmn.core.xml.element;

public class EndEvent extends FlowElement {
}
