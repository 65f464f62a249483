/*
 * Binds a parallelGateway element, carrying only its id and name.
 */
package com.lc.ibps.bpmn.core.xml.element;

public class ParallelGateway extends FlowElement {
}
