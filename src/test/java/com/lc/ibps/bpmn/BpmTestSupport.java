/*
 * Shared test helpers: a freshly scanned Spring context per call, a way to store a definition in
 * that context's in-memory repository, and extraction of node ids in list order. Every call to
 * start builds a new context, so each test class works against its own beans.
 */
package com.lc.ibps.bpmn;

import com.lc.ibps.bpmn.api.model.node.IBpmNodeDefine;
import com.lc.ibps.bpmn.persistence.entity.BpmDefinePo;
import com.lc.ibps.bpmn.repository.impl.MemoryBpmRepository;

import java.util.List;
import java.util.Scanner;
import java.util.stream.Collectors;

import org.springframework.context.annotation.AnnotationConfigApplicationContext;

/**
 * The Spring context as a caller builds it, and the leave.bpmn definition.
 */
public class BpmTestSupport {
	/**
	 * The \A delimiter matches only at the start of input, so next returns the whole file as one
	 * token.
	 */
	public static final String LEAVE_XML = new Scanner(BpmTestSupport.class.getResourceAsStream("/leave.bpmn"), "UTF-8").useDelimiter("\\A").next();

	public static AnnotationConfigApplicationContext start() {
		return new AnnotationConfigApplicationContext("com.lc.ibps");
	}

	public static void store(AnnotationConfigApplicationContext context, String id, String defKey, String name, String xml) {
		BpmDefinePo po = new BpmDefinePo();
		po.setId(id);
		po.setDefKey(defKey);
		po.setName(name);
		po.setBpmnXml(xml);
		context.getBean(MemoryBpmRepository.class).addDefine(po);
	}

	public static List<String> ids(List<IBpmNodeDefine> nodes) {
		return nodes.stream().map(IBpmNodeDefine::getNodeId).collect(Collectors.toList());
	}
}
