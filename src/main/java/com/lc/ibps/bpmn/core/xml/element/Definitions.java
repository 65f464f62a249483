/*
 * Root of the parsed BPMN document. Each process child in the package's BPMN namespace is added to
 * the list, which stays empty when there are none.
 */
package com.lc.ibps.bpmn.core.xml.element;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name = "definitions")
public class Definitions {
	@XmlElement(name = "process")
	private List<Process> processes = new ArrayList<>();

	public List<Process> getProcesses() {
		return processes;
	}
}
