/*
 * Runs the definition reader and the task, operation-log and triggered-flow builders once against
 * the in-memory test context, printing chosen fields after each call so the results can be read by
 * eye. Parties, an assignment, an owner change and a reminder are all keyed to task t1 and users
 * u1 and u2. They are added first so that they already exist when the builders run.
 */
package com.lc.ibps.bpmn.example;

import static com.lc.ibps.bpmn.BpmTestSupport.ids;

import com.lc.ibps.bpmn.BpmTestSupport;
import com.lc.ibps.bpmn.api.constant.BpmOperTypeEnum;
import com.lc.ibps.bpmn.api.constant.NodeType;
import com.lc.ibps.bpmn.builder.BpmOperLogBuilder;
import com.lc.ibps.bpmn.builder.BpmTaskBuilder;
import com.lc.ibps.bpmn.builder.BpmTrigerFlowBuilder;
import com.lc.ibps.bpmn.core.engine.def.reader.DefaultBpmDefineReader;
import com.lc.ibps.bpmn.helper.BpmButtonConfig;
import com.lc.ibps.bpmn.job.ReminderJob;
import com.lc.ibps.bpmn.persistence.entity.BpmOperLogPo;
import com.lc.ibps.bpmn.persistence.entity.BpmTaskAssignPo;
import com.lc.ibps.bpmn.persistence.entity.BpmTaskPo;
import com.lc.ibps.bpmn.persistence.entity.BpmTrigerFlowPo;
import com.lc.ibps.bpmn.repository.impl.MemoryBpmRepository;
import com.lc.ibps.org.party.service.MemoryPartyService;

import org.springframework.context.annotation.AnnotationConfigApplicationContext;

/**
 * Stores leave.bpmn, two people and a task, calls each job once and prints what comes back.
 */
public class BpmnExample {
	public static void main(String[] args) {
		AnnotationConfigApplicationContext context = BpmTestSupport.start();
		BpmTestSupport.store(context, "d1", "leave", "请假", BpmTestSupport.LEAVE_XML);
		context.getBean(MemoryPartyService.class).addParty("u1", "employee", "张三", "zhangsan");
		context.getBean(MemoryPartyService.class).addParty("u2", "employee", "李四", "lisi");
		BpmTaskAssignPo assign = new BpmTaskAssignPo();
		assign.setTaskId("t1");
		assign.setType("employee");
		assign.setExecutor("u1");
		context.getBean(MemoryBpmRepository.class).addAssign(assign);
		// Going by the repository's own note, t1 moves from its owner u1 to u2 while running; the
		// new holder comes before the old one in the arguments.
		context.getBean(MemoryBpmRepository.class).addChange("t1", "running", "u2", "u1");
		context.getBean(MemoryBpmRepository.class).addReminder("t1", "u1", ReminderJob.REMIND);

		DefaultBpmDefineReader reader = context.getBean(DefaultBpmDefineReader.class);
		System.out.println("task nodes: " + ids(reader.findNodeWithoutSD("d1")) + ", before sign: " + ids(reader.findNodeNoStartEndBehand("d1", "sign")));
		BpmTaskPo task = new BpmTaskPo();
		task.setId("t1");
		task.setProcDefId("d1");
		// The task gets only its id and definition id, the same keys the records above use; the
		// prints after build and buildto show which further fields those calls set.
		BpmTaskBuilder.build(task, "u1");
		System.out.println("build: " + task.getOwnerName() + ", allowShfit " + task.getAllowShfit() + ", remindTimes " + task.getRemindTimes());
		BpmTaskBuilder.buildto(task, "u1");
		System.out.println("buildto: " + task.getOwnerName() + ", status " + task.getStatus());
		// The log is built from the task for an agree action by u2 and then passed to the
		// one-argument build, whose effect is seen only through the printed fields.
		BpmOperLogPo log = BpmOperLogBuilder.build(task, BpmOperTypeEnum.AGREE, "同意请假", "u2");
		BpmOperLogBuilder.build(log);
		System.out.println("log: " + log.getOperTypeName() + " by " + log.getCreator() + " on " + log.getProcDefName() + ", interposed " + log.getInterpose());
		BpmTrigerFlowPo flow = new BpmTrigerFlowPo();
		flow.setTrigerFlowKey("leave");
		flow.setAction("reject");
		BpmTrigerFlowBuilder.build(flow);
		System.out.println("triggered flow: " + flow.getTrigerFlowName() + " on " + flow.getActionName());
		System.out.println("sign task buttons: " + BpmButtonConfig.getButtonMap(NodeType.SIGNTASK).keySet());
	}
}
