/*
 * Checks the static button configuration for each node type: which aliases come back and in what
 * order, that icons appear only when asked for, and that the alias map holds the same buttons.
 */
package com.lc.ibps.bpmn.helper;

import static java.util.Arrays.asList;
import static org.junit.jupiter.api.Assertions.*;

import com.lc.ibps.bpmn.BpmTestSupport;
import com.lc.ibps.bpmn.api.constant.NodeType;
import com.lc.ibps.bpmn.api.model.node.Button;

import java.util.List;
import java.util.stream.Collectors;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class BpmButtonConfigTest {
	@BeforeAll
	static void start() {
		// The returned context is discarded; start runs only for its side effects, since the tests
		// call static methods alone.
		BpmTestSupport.start();
	}

	@Test
	void buttonsOfEachNodeType() {
		assertEquals(asList("start", "save", "custom"), aliases(BpmButtonConfig.getButtons(NodeType.START)));
		assertEquals(asList("agree", "reject", "delegate", "save", "custom"), aliases(BpmButtonConfig.getButtons(NodeType.USERTASK)));
		assertEquals(asList("agree", "reject", "oppose", "abstain", "save", "custom"), aliases(BpmButtonConfig.getButtons(NodeType.SIGNTASK)));
		assertEquals(asList("save", "custom"), aliases(BpmButtonConfig.getButtons(NodeType.END)));
	}

	@Test
	void iconOnlyWhenAsked() {
		Button withIcon = BpmButtonConfig.getButtons(NodeType.USERTASK, true).get(0);
		assertEquals(asList("同意", "agree", "同意", true), asList(withIcon.getName(), withIcon.getAlias(), withIcon.getIcon(), withIcon.isSupportScript()));
		assertNull(BpmButtonConfig.getButtons(NodeType.USERTASK).get(0).getIcon());
	}

	@Test
	void buttonMapKeyedByAlias() {
		assertEquals("转办", BpmButtonConfig.getButtonMap(NodeType.USERTASK).get("delegate").getName());
		// A size of five, the same as the USERTASK button list, means none of its aliases collide
		// in the map.
		assertEquals(5, BpmButtonConfig.getButtonMap(NodeType.USERTASK).size());
	}

	static List<String> aliases(List<Button> buttons) {
		return buttons.stream().map(Button::getAlias).collect(Collectors.toList());
	}
}
