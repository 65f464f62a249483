/*
 * Checks BpmTaskBuilder's build and buildto against one context prepared once. That context holds
 * three copies of leave.bpmn, a small party tree, assignments, reminders and transfer records. The
 * three definitions differ only in extension settings: d1 as stored, noTrans with allowTransTo set
 * to false, and noExt with its extensionElements removed. Each builder has a single-task form that
 * takes a user id and a list form that uses the user set through ContextUtil.
 */
package com.lc.ibps.bpmn.builder;

import static org.junit.jupiter.api.Assertions.*;

import com.lc.ibps.base.web.context.ContextUtil;
import com.lc.ibps.bpmn.BpmTestSupport;
import com.lc.ibps.bpmn.job.ReminderJob;
import com.lc.ibps.bpmn.persistence.entity.BpmTaskAssignPo;
import com.lc.ibps.bpmn.persistence.entity.BpmTaskPo;
import com.lc.ibps.bpmn.repository.impl.MemoryBpmRepository;
import com.lc.ibps.org.party.service.MemoryPartyService;

import java.util.Arrays;
import java.util.Collections;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.springframework.context.annotation.AnnotationConfigApplicationContext;

class BpmTaskBuilderTest {
	static MemoryBpmRepository repository;

	@BeforeAll
	static void store() {
		AnnotationConfigApplicationContext context = BpmTestSupport.start();
		String xml = BpmTestSupport.LEAVE_XML;
		BpmTestSupport.store(context, "d1", "leave", "请假", xml);
		BpmTestSupport.store(context, "noTrans", "noTrans", "不可转交", xml.replace("allowTransTo=\"true\"", "allowTransTo=\"false\""));
		BpmTestSupport.store(context, "noExt", "noExt", "无扩展", xml.replaceAll("<extensionElements>.*</extensionElements>", ""));
		MemoryPartyService party = context.getBean(MemoryPartyService.class);
		party.addParty("u1", "employee", "张三", "zhangsan");
		party.addParty("u2", "employee", "李四", "lisi");
		party.addParty("u3", "employee", "王五", "wangwu");
		party.addParty("u4", "employee", "赵六", "zhaoliu");
		party.addParty("o1", "org", "财务部", "finance");
		party.addParty("p1", "position", "会计", "accountant");
		party.addMembers("o1", "u2", "u3");
		party.addMembers("p1", "u1");
		party.addRelation("o1", "orgManager", "u4");
		party.addGroup("g1", "u1", "u3");
		repository = context.getBean(MemoryBpmRepository.class);
		assign("t1", "employee", "u1");
		assign("t1", "group", "g1");
		// u1 has two REMIND records and one of type 2 on t1, and u2 has one REMIND record, so the
		// expected counts are 2 for u1 and 1 for u2.
		repository.addReminder("t1", "u1", ReminderJob.REMIND);
		repository.addReminder("t1", "u1", ReminderJob.REMIND);
		repository.addReminder("t1", "u1", (short) 2);
		repository.addReminder("t1", "u2", ReminderJob.REMIND);
		// The expectations treat t2's running record as passing u1's part to u3; t1's record is
		// done.
		repository.addChange("t2", "running", "u3", "u1");
		repository.addChange("t1", "done", "u3", "u1");
		// t3 gets one assignment of each type plus two that name unknown ids; the unknown ones are
		// expected to add nobody.
		for (String type : Arrays.asList("employee:u4", "group:g1", "org:o1", "position:p1", "orgManager:o1", "group:gone", "orgManager:gone")) {
			assign("t3", type.split(":")[0], type.split(":")[1]);
		}
		assign("t2", "employee", "u1");
		assign("t2", "employee", "u2");
	}

	@Test
	void buildsOwnerNamesShiftFlagAndRemindTimes() {
		BpmTaskPo task = task("t1", "d1");
		BpmTaskBuilder.build(task, "u1");
		// Group g1 adds u1 again, so u1's name appears twice, because build keeps one name per
		// covered member.
		assertEquals(Arrays.asList("张三,张三,王五", "Y", 2), Arrays.asList(task.getOwnerName(), task.getAllowShfit(), task.getRemindTimes()));
		// A false allowTransTo flag and a missing extension are both expected to give N.
		for (String procDefId : Arrays.asList("noTrans", "noExt")) {
			task = task("t1", procDefId);
			BpmTaskBuilder.build(task, "u1");
			assertEquals("N", task.getAllowShfit());
		}
		task = task("t2", "d1");
		BpmTaskBuilder.build(task, "u1");
		assertEquals(Arrays.asList("张三,李四", "N", 0), Arrays.asList(task.getOwnerName(), task.getAllowShfit(), task.getRemindTimes()));
		ContextUtil.setCurrentUserId("u2");
		task = task("t1", "d1");
		// The list form takes u2 from ContextUtil, and u2 has one reminder on t1.
		BpmTaskBuilder.build(Collections.singletonList(task));
		assertEquals(1, task.getRemindTimes());
	}

	@Test
	void buildtoResolvesOwnersToPeople() {
		BpmTaskPo task = task("t3", "d1");
		BpmTaskBuilder.buildto(task, "u1");
		// u2 and u3 come from o1, u1 from the group and the position, and u4 from employee and
		// orgManager; each appears once.
		assertEquals(Arrays.asList("李四,王五,张三,赵六", "NORMAL", "Y"), Arrays.asList(task.getOwnerName(), task.getStatus(), task.getAllowShfit()));
	}

	@Test
	void buildtoShowsRunningTransfer() {
		BpmTaskPo task = task("t2", "d1");
		BpmTaskBuilder.buildto(task, "u3");
		// u3 holds the running transfer, so u3 replaces u1. The preset TRANSFERRED status stays,
		// and the flag turns N.
		assertEquals(Arrays.asList("李四,王五", "TRANSFERRED", "N"), Arrays.asList(task.getOwnerName(), task.getStatus(), task.getAllowShfit()));
		ContextUtil.setCurrentUserId("u2");
		task = task("t2", "d1");
		// The property is cleared in finally so that later tests run without it. With it set, u2
		// is expected to see both the original owner u1 and the receiver u3.
		System.setProperty("bpm.delegator.visible", "true");
		try {
			BpmTaskBuilder.buildto(Collections.singletonList(task));
		} finally {
			System.clearProperty("bpm.delegator.visible");
		}
		assertEquals(Arrays.asList("张三,李四,王五", "NORMAL", "Y"), Arrays.asList(task.getOwnerName(), task.getStatus(), task.getAllowShfit()));
		task = task("t2", "noTrans");
		BpmTaskBuilder.buildto(task, "u3");
		assertEquals("N", task.getAllowShfit());
	}

	static void assign(String taskId, String type, String executor) {
		BpmTaskAssignPo po = new BpmTaskAssignPo();
		po.setTaskId(taskId);
		po.setType(type);
		po.setExecutor(executor);
		repository.addAssign(po);
	}

	/**
	 * Presets TRANSFERRED and Y, so an expected NORMAL or N shows that the builder overwrote them.
	 */
	static BpmTaskPo task(String id, String procDefId) {
		BpmTaskPo po = new BpmTaskPo();
		po.setId(id);
		po.setProcDefId(procDefId);
		po.setStatus("TRANSFERRED");
		po.setAllowShfit("Y");
		return po;
	}
}
