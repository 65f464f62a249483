/*
 * Checks the static builders for operation logs and trigger-flow rows against one Spring context
 * prepared once. The setup stores definition d1 with key leave and name 请假, party u1, an
 * assignment of task t1 to u1, and a shared task t1 at node approve of d1. The expected labels are
 * the values of BpmOperTypeEnum, for example 同意 for agree.
 */
package com.lc.ibps.bpmn.builder;

import static java.util.Arrays.asList;
import static org.junit.jupiter.api.Assertions.*;

import com.lc.ibps.bpmn.BpmTestSupport;
import com.lc.ibps.bpmn.api.cmd.TaskFinishCmd;
import com.lc.ibps.bpmn.api.constant.BpmOperTypeEnum;
import com.lc.ibps.bpmn.api.model.inst.IBpmProcInst;
import com.lc.ibps.bpmn.persistence.entity.BpmOperLogPo;
import com.lc.ibps.bpmn.persistence.entity.BpmTaskAssignPo;
import com.lc.ibps.bpmn.persistence.entity.BpmTaskPo;
import com.lc.ibps.bpmn.persistence.entity.BpmTrigerFlowPo;
import com.lc.ibps.bpmn.repository.impl.MemoryBpmRepository;
import com.lc.ibps.org.party.service.MemoryPartyService;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.springframework.context.annotation.AnnotationConfigApplicationContext;

class BpmOperLogBuilderTest {
	/**
	 * Shared by the task tests; its id, definition and node are set once in the setup.
	 */
	static BpmTaskPo task = new BpmTaskPo();

	@BeforeAll
	static void store() {
		AnnotationConfigApplicationContext context = BpmTestSupport.start();
		BpmTestSupport.store(context, "d1", "leave", "请假", BpmTestSupport.LEAVE_XML);
		context.getBean(MemoryPartyService.class).addParty("u1", "employee", "张三", "zhangsan");
		// Making u1 a candidate of t1 is what lets buildsLogOfTaskOperation expect N for u1 and Y
		// for u2.
		BpmTaskAssignPo assign = new BpmTaskAssignPo();
		assign.setTaskId("t1");
		assign.setExecutor("u1");
		context.getBean(MemoryBpmRepository.class).addAssign(assign);
		task.setId("t1");
		task.setProcDefId("d1");
		task.setNodeId("approve");
	}

	@Test
	void fillsDisplayFieldsOrFallsBackToIds() {
		BpmOperLogPo stored = log("agree", "u1", "d1");
		// This log names a user and a definition that were never stored. Its creator and
		// definition name are expected to fall back to the raw ids, while its label still
		// resolves.
		BpmOperLogPo orphan = log("reject", "gone-user", "gone-define");
		BpmOperLogBuilder.build(asList(stored, orphan));
		assertEquals(asList("同意", "张三", "请假"), asList(stored.getOperTypeName(), stored.getCreator(), stored.getProcDefName()));
		assertEquals(asList("驳回", "gone-user", "gone-define"), asList(orphan.getOperTypeName(), orphan.getCreator(), orphan.getProcDefName()));
	}

	@Test
	void buildsLogOfProcessInstance() {
		IBpmProcInst inst = new IBpmProcInst() {
			public String getId() { return "i1"; }
			public String getSubject() { return "请假-张三"; }
			public String getProcDefId() { return "d1"; }
			public String getProcDefKey() { return "leave"; }
		};
		BpmOperLogPo po = BpmOperLogBuilder.build(inst, BpmOperTypeEnum.START, "u1");
		assertEquals(asList("i1", "请假-张三", "d1", "leave", "start", "启动", "启动", "N", "u1"), asList(po.getProcInstId(),
				po.getProcInstSubject(), po.getProcDefId(), po.getProcDefKey(), po.getOperType(), po.getOption(), po.getContent(), po.getInterpose(), po.getCreateBy()));
		// Each build gets a fresh id, so two logs of one instance do not share an id.
		assertNotEquals(po.getId(), BpmOperLogBuilder.build(inst, BpmOperTypeEnum.END, "u1").getId());
	}

	@Test
	void buildsLogOfFinishedTask() {
		// The opinion goes to option and the action's label to content; interpose true becomes Y.
		BpmOperLogPo po = BpmOperLogBuilder.build(task, cmd("agree", true, "u1"));
		assertEquals(asList("agree", "同意", "准了", "Y", "u1", "t1", "approve"),
				asList(po.getOperType(), po.getContent(), po.getOption(), po.getInterpose(), po.getCreateBy(), po.getTaskId(), po.getNodeId()));
		// A command with no current user is expected to log -1 as creator, and interpose false
		// becomes N.
		po = BpmOperLogBuilder.build(task, cmd("oppose", false, null));
		assertEquals(asList("oppose", "N", "-1"), asList(po.getOperType(), po.getInterpose(), po.getCreateBy()));
	}

	@Test
	void buildsLogOfTaskOperation() {
		// The three-argument overload takes the label as option and is expected to give N even for
		// u2, who is not a candidate of t1.
		BpmOperLogPo po = BpmOperLogBuilder.build(task, BpmOperTypeEnum.DELEGATE, "u2");
		assertEquals(asList("delegate", "转办", "N", "u2"), asList(po.getOperType(), po.getOption(), po.getInterpose(), po.getCreateBy()));
		// With an opinion, the four-argument overload stores it as option; interpose becomes Y
		// only for u2, who holds no assignment on t1.
		po = BpmOperLogBuilder.build(task, BpmOperTypeEnum.AGREE, "同意，转财务", "u1");
		assertEquals(asList("同意，转财务", "同意", "N"), asList(po.getOption(), po.getContent(), po.getInterpose()));
		assertEquals("Y", BpmOperLogBuilder.build(task, BpmOperTypeEnum.AGREE, "代办", "u2").getInterpose());
	}

	@Test
	void trigerFlowNamesOrRawKeys() {
		BpmTrigerFlowPo known = new BpmTrigerFlowPo();
		known.setTrigerFlowKey("leave");
		known.setAction("agree");
		BpmTrigerFlowPo unknown = new BpmTrigerFlowPo();
		unknown.setTrigerFlowKey("missing");
		unknown.setAction("wave");
		// The known key and action resolve to names; the unknown ones keep their raw strings.
		BpmTrigerFlowBuilder.build(asList(known, unknown));
		assertEquals(asList("请假", "同意", "missing", "wave"),
				asList(known.getTrigerFlowName(), known.getActionName(), unknown.getTrigerFlowName(), unknown.getActionName()));
	}

	/**
	 * Builds a log with only the operation key, creator and definition id set.
	 */
	static BpmOperLogPo log(String operType, String createBy, String procDefId) {
		BpmOperLogPo po = new BpmOperLogPo();
		po.setOperType(operType);
		po.setCreateBy(createBy);
		po.setProcDefId(procDefId);
		return po;
	}

	/**
	 * Command stub whose approval opinion is always 准了.
	 */
	static TaskFinishCmd cmd(String actionName, boolean interpose, String curUser) {
		return new TaskFinishCmd() {
			public String getActionName() { return actionName; }
			public boolean isInterpose() { return interpose; }
			public String getApprovalOpinion() { return "准了"; }
			public String getCurUser() { return curUser; }
		};
	}
}
