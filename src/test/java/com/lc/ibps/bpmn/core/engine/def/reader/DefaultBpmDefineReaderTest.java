/*
 * Checks the definition reader against four definitions, all stored once in one shared Spring
 * context. They are the base leave process; a copy with call activities turned into inclusive
 * gateways, exclusive gateways into parallel ones and extension elements stripped; a copy with an
 * extra flow from the gateway back to the first task; and text that is not XML. Each test compares
 * node ids as ordered lists, so every expected list also fixes the order the reader returns.
 */
package com.lc.ibps.bpmn.core.engine.def.reader;

import static com.lc.ibps.bpmn.BpmTestSupport.ids;
import static java.util.Arrays.asList;
import static org.junit.jupiter.api.Assertions.*;

import com.lc.ibps.bpmn.BpmTestSupport;
import com.lc.ibps.bpmn.api.constant.NodeType;
import com.lc.ibps.components.cache.CacheKeyGenerator;
import com.lc.ibps.components.cache.MemoryCache;
import com.lc.ibps.bpmn.model.define.BpmProcDefine;

import java.util.Collections;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.springframework.context.annotation.AnnotationConfigApplicationContext;

class DefaultBpmDefineReaderTest {
	static AnnotationConfigApplicationContext context;
	static DefaultBpmDefineReader reader;

	@BeforeAll
	static void store() {
		context = BpmTestSupport.start();
		BpmTestSupport.store(context, "d1", "leave", "请假", BpmTestSupport.LEAVE_XML);
		// String.replace changes every occurrence, closing tags included; in replaceAll the dot
		// does not cross line breaks and the star is greedy, so it removes from the first opening
		// to the last closing extensionElements tag on a single line.
		BpmTestSupport.store(context, "gates", "gates", "网关", BpmTestSupport.LEAVE_XML.replace("callActivity", "inclusiveGateway")
				.replace("exclusiveGateway", "parallelGateway").replaceAll("<extensionElements>.*</extensionElements>", ""));
		// The flow from gateway back to apply forms a cycle, which findsTaskNodesBefore uses to
		// check that walking backwards ends and never counts a node as lying before itself.
		BpmTestSupport.store(context, "loop", "loop", "回退", BpmTestSupport.LEAVE_XML.replace("</process>", "<sequenceFlow id=\"f13\" sourceRef=\"gateway\" targetRef=\"apply\"/></process>"));
		BpmTestSupport.store(context, "broken", "broken", "坏", "not xml");
		reader = context.getBean(DefaultBpmDefineReader.class);
	}

	@Test
	void readsStoredDefinition() {
		assertEquals(asList("start", "apply", "gateway", "approve", "sign", "call", "sub", "end", "rejected"), ids(reader.findNode("d1")));
		// Besides start and end events, this also drops the gateway, call activity and subprocess,
		// so only the three task nodes remain.
		assertEquals(asList("apply", "approve", "sign"), ids(reader.findNodeWithoutSD("d1")));
		assertEquals(asList("apply", "approve"), ids(reader.findNodeByType("d1", NodeType.USERTASK)));
		assertEquals("start", reader.getStartEvent("d1").getNodeId());
		assertEquals(asList("end", "rejected"), ids(reader.findEndEvent("d1")));
		// The start node is the first node after the start event, not the event itself, as
		// isStartNode below agrees.
		assertEquals(asList("apply"), ids(reader.findStartNode("d1")));
		assertTrue(reader.isStartNode("d1", "apply"));
		assertFalse(reader.isStartNode("d1", "approve"));
		assertTrue(reader.validNodeType("d1", "gateway", NodeType.EXCLUSIVEGATEWAY));
		assertTrue(reader.isContainCallActivity("d1"));
		assertTrue(reader.getBpmProcDefine("d1").getBpmProcExtendDefine().getExtendAttributes().isAllowTransTo());
	}

	@Test
	void linksNodesBySequenceFlows() {
		assertEquals(asList("approve", "rejected"), ids(reader.getNode("d1", "gateway").getOutgoingNodeList()));
		assertEquals(asList("apply"), ids(reader.getNode("d1", "gateway").getIncomeNodeList()));
		assertTrue(reader.validNodeType("gates", "gateway", NodeType.PARALLELGATEWAY));
		// Node call keeps its id though its element is now an inclusive gateway, so no call
		// activity is left; with extension elements removed the extend attributes are null.
		assertTrue(reader.validNodeType("gates", "call", NodeType.INCLUSIVEGATEWAY));
		assertFalse(reader.isContainCallActivity("gates"));
		assertNull(reader.getBpmProcDefine("gates").getBpmProcExtendDefine().getExtendAttributes());
	}

	@Test
	void findsNodesInNestedSubProcesses() {
		// innerTask sits in a subprocess inside another subprocess, so getNode searches nested
		// levels. findNodeWithSubProcess lists each subprocess's children right after it, depth
		// first.
		assertEquals(NodeType.USERTASK, reader.getNode("d1", "innerTask").getType());
		assertTrue(reader.validNodeType("d1", "inner", NodeType.SUBPROCESS));
		assertNull(reader.getNode("d1", "nowhere"));
		assertEquals(asList("start", "apply", "gateway", "approve", "sign", "call", "sub", "subStart", "inner", "innerStart",
				"innerTask", "innerEnd", "subEnd", "end", "rejected"), ids(reader.findNodeWithSubProcess("d1")));
	}

	@Test
	void findsTaskNodesBefore() {
		// Gateways and the start event are skipped on the way back from sign. The empty result for
		// apply equals Collections.emptyList because List equality compares elements only.
		assertEquals(asList("apply", "approve"), ids(reader.findNodeNoStartEndBehand("d1", "sign")));
		assertEquals(Collections.emptyList(), reader.findNodeNoStartEndBehand("d1", "apply"));
		// The back flow from gateway to apply leaves both results unchanged.
		assertEquals(asList("apply", "approve"), ids(reader.findNodeNoStartEndBehand("loop", "sign")));
		assertEquals(Collections.emptyList(), reader.findNodeNoStartEndBehand("loop", "apply"));
	}

	@Test
	void cleanCacheRemovesEntryOfThatDefinition() {
		MemoryCache<BpmProcDefine> cache = context.getBean(MemoryCache.class);
		CacheKeyGenerator generator = context.getBean(CacheKeyGenerator.class);
		// Entries go under the generator's key for procdef_ plus the definition id, the form
		// cleanCache is expected to delete; the gates entry shows other definitions stay.
		cache.put(generator.generate("procdef_d1").getDefKey(), new BpmProcDefine());
		cache.put(generator.generate("procdef_gates").getDefKey(), new BpmProcDefine());
		reader.cleanCache("d1");
		assertFalse(cache.containsKey(generator.generate("procdef_d1").getDefKey()));
		assertTrue(cache.containsKey(generator.generate("procdef_gates").getDefKey()));
	}

	@Test
	void unknownOrUnparsableDefinition() {
		// An unknown id gives an empty node list but a null definition, and unparsable content
		// also yields null rather than an exception.
		assertEquals(Collections.emptyList(), reader.findNode("unknown"));
		assertNull(reader.getBpmProcDefine("unknown"));
		assertNull(reader.getBpmProcDefine("broken"));
	}
}
