/*
 * Binds an exclusiveGateway element, carrying only its id and name.
 */
package com.lc.ibps.bpmn.core.xml.element;

public class ExclusiveGateway extends FlowElement {
}
