/*
 * Parses BPMN 2.0 XML text into the JAXB element tree and picks its first process.
 */
package com.lc.ibps.bpmn.core.xml;

import com.lc.ibps.bpmn.core.xml.element.Definitions;
import com.lc.ibps.bpmn.core.xml.element.Process;

import java.io.IOException;
import java.io.Reader;
import java.io.StringReader;
import java.util.List;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;

/**
 * BPMN 2.0 XML 的解析。
 */
public class BpmnXmlUtil {
	private static JAXBContext jaxbContext;

	public static synchronized Definitions getDefinitionsByXml(String xml) throws JAXBException, IOException {
		// The context is built on first use and reused afterwards. Because the method is
		// synchronized, that lazy creation and every parse run one at a time.
		if (jaxbContext == null) {
			jaxbContext = JAXBContext.newInstance(Definitions.class);
		}
		try (Reader reader = new StringReader(xml)) {
			// Each call creates a new unmarshaller; malformed XML surfaces as a JAXBException.
			return (Definitions) jaxbContext.createUnmarshaller().unmarshal(reader);
		}
	}

	/** 定义中的第一个流程，没有时返回 null。 */
	public static Process getProcess(Definitions definitions) {
		List<Process> processes = definitions.getProcesses();
		return processes.isEmpty() ? null : processes.get(0);
	}
}
