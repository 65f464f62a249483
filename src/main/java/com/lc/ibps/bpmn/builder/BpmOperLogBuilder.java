/*
 * Creates operation-log records for the workflow engine and fills in their display fields. The
 * creation overloads start a new record from a process instance or task. Each gets a fresh id, the
 * current time, the acting user and the operation type's key and display value, and an empty
 * instance or task yields null. The decorating overloads work on records already loaded. They turn
 * the stored operation type, creator id and process definition id into readable names. Services
 * are looked up through AppUtil.getBean on every call, so the class keeps no state between calls.
 */
package com.lc.ibps.bpmn.builder;

import com.lc.ibps.api.base.model.User;
import com.lc.ibps.api.org.service.IPartyUserService;
import com.lc.ibps.base.core.util.AppUtil;
import com.lc.ibps.base.core.util.BeanUtils;
import com.lc.ibps.base.core.util.string.StringUtil;
import com.lc.ibps.base.db.id.UniqueIdUtil;
import com.lc.ibps.bpmn.api.cmd.TaskFinishCmd;
import com.lc.ibps.bpmn.api.constant.BpmOperTypeEnum;
import com.lc.ibps.bpmn.api.model.define.IBpmDefine;
import com.lc.ibps.bpmn.api.model.inst.IBpmProcInst;
import com.lc.ibps.bpmn.api.model.task.IBpmTask;
import com.lc.ibps.bpmn.api.service.BpmDefineService;
import com.lc.ibps.bpmn.persistence.entity.BpmOperLogPo;
import com.lc.ibps.bpmn.repository.BpmTaskRepository;
import com.lc.ibps.org.party.persistence.entity.DefaultPartyUserPo;

import java.util.Date;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class BpmOperLogBuilder {
	private static final Logger logger = LoggerFactory.getLogger(BpmOperLogBuilder.class);

	/**
	 * Decorates each record of the list in place and does nothing for an empty list.
	 */
	public static void build(List<BpmOperLogPo> list) {
		if(BeanUtils.isEmpty(list)) {
			return;
		}
		for (BpmOperLogPo po : list) {
			build(po);
		}
	}

	public static void build(BpmOperLogPo po) {
		if(BeanUtils.isEmpty(po)) {
			return;
		}
		// The stored operation type key is mapped back to its enum so that its display value can
		// be shown.
		BpmOperTypeEnum operTypeEnum = BpmOperTypeEnum.fromKey(po.getOperType());
		po.setOperTypeName(operTypeEnum.getValue());

		IPartyUserService partyUserService = AppUtil.getBean(IPartyUserService.class);
		// The creator id is looked up as a party user, and the returned JSON is parsed into a
		// user.
		User user = DefaultPartyUserPo.fromJsonString2(partyUserService.getByIdJson(po.getCreateBy()));
		if (BeanUtils.isEmpty(user)) {
			// 用户被删除时
			logger.warn("用户不存在或已被删除！");
			// With no matching user, the creator column shows the raw creator id instead of a full
			// name.
			po.setCreator(po.getCreateBy());
		} else {
			po.setCreator(user.getFullname());
		}

		BpmDefineService bpmDefineService = AppUtil.getBean(BpmDefineService.class);
		IBpmDefine bpmDefine = bpmDefineService.getBpmDefinitionByDefId(po.getProcDefId());

		// When the definition cannot be found, the definition name falls back to the definition id
		// and the method stops there.
		if(BeanUtils.isEmpty(bpmDefine)) {
			logger.warn("流程定义不存在或已被删除！{}-{}-{}", po.getOperTypeName(), po.getProcDefId(), po.getProcDefKey());
			po.setProcDefName(po.getProcDefId());
			return;
		}
		po.setProcDefName(bpmDefine.getName());
	}

	/**
	 *  构建流程实例
	 * @param procInst
	 * @param operTypeEnum
	 * @param userId
	 * @return
	 */
	public static BpmOperLogPo build(IBpmProcInst procInst, BpmOperTypeEnum operTypeEnum ,String userId) {
		// An instance-level record has no node or task, so both ids are null. Option and content
		// both carry the operation type's display value, and interpose is fixed at "N".
		if(BeanUtils.isEmpty(procInst)) {
			return null;
		}
		BpmOperLogPo po = new BpmOperLogPo();
		po.setId(UniqueIdUtil.getId());
		po.setProcInstSubject(procInst.getSubject());
		po.setProcInstId(procInst.getId());
		po.setProcDefId(procInst.getProcDefId());
		po.setProcDefKey(procInst.getProcDefKey());
		po.setOption(operTypeEnum.getValue());
		po.setOperType(operTypeEnum.getKey());
		po.setNodeId(null);
		po.setTaskId(null);
		po.setInterpose("N");
		po.setCreateTime(new Date());
		po.setCreateBy(userId);

		po.setContent(operTypeEnum.getValue());
		return po;
	}

	/**
	 * 构建运行时任务
	 * @param task
	 * @param finishTaskCmd
	 * @return
	 */
	public static BpmOperLogPo build(IBpmTask task, TaskFinishCmd finishTaskCmd) {
		if(BeanUtils.isEmpty(task)) {
			return null;
		}
		// The command's action name is used as an operation type key. Interpose becomes "Y" only
		// when the command itself says the task was interposed.
		BpmOperTypeEnum bpmOperTypeEnum = BpmOperTypeEnum.fromKey(finishTaskCmd.getActionName());
		String interpose = "N";
		if(finishTaskCmd.isInterpose()){
			interpose = "Y";
		}

		BpmOperLogPo po = new BpmOperLogPo();
		po.setId(UniqueIdUtil.getId());
		po.setProcInstSubject(task.getSubject());
		po.setProcInstId(task.getProcInstId());
		po.setProcDefId(task.getProcDefId());
		po.setProcDefKey(task.getProcDefKey());
		// Unlike the other overloads, option holds the approval opinion from the command rather
		// than the operation type's display value.
		po.setOption(finishTaskCmd.getApprovalOpinion());
		po.setOperType(bpmOperTypeEnum.getKey());
		po.setNodeId(task.getNodeId());
		po.setTaskId(task.getId());
		po.setInterpose(interpose);
		po.setCreateTime(new Date());
		// The creator falls back to "-1" when the command carries no current user.
		po.setCreateBy((StringUtil.isNotEmpty(finishTaskCmd.getCurUser()))?finishTaskCmd.getCurUser():"-1");

		po.setContent(bpmOperTypeEnum.getValue());
		return po;
	}

	/**
	 * 构建运行时任务
	 * @param task
	 * @param operTypeEnum
	 * @param userId
	 * @return
	 */
	public static BpmOperLogPo build(IBpmTask task, BpmOperTypeEnum operTypeEnum ,String userId) {
		// Fills the same fields as the instance overload, but adds the task's node id and task id.
		if(BeanUtils.isEmpty(task)) {
			return null;
		}
		BpmOperLogPo po = new BpmOperLogPo();
		po.setId(UniqueIdUtil.getId());
		po.setProcInstSubject(task.getSubject());
		po.setProcInstId(task.getProcInstId());
		po.setProcDefId(task.getProcDefId());
		po.setProcDefKey(task.getProcDefKey());
		po.setOption(operTypeEnum.getValue());
		po.setOperType(operTypeEnum.getKey());
		po.setNodeId(task.getNodeId());
		po.setTaskId(task.getId());
		po.setInterpose("N");
		po.setCreateTime(new Date());
		po.setCreateBy(userId);

		po.setContent(operTypeEnum.getValue());
		return po;
	}

	/**
	 * 构建运行时任务
	 * @param task
	 * @param operTypeEnum
	 * @param options
	 * @param userId
	 * @return
	 */
	public static BpmOperLogPo build(IBpmTask task, BpmOperTypeEnum operTypeEnum ,String options,String userId) {
		if(BeanUtils.isEmpty(task)) {
			return null;
		}
		String interpose = "N";
		// Interpose is worked out from the task's candidates. For example, if the acting user is
		// not a candidate of the task, the record is marked "Y"; a candidate gets "N".
		BpmTaskRepository bpmTaskRepository = AppUtil.getBean(BpmTaskRepository.class);
		if(!bpmTaskRepository.isCandidate(task.getId(), userId)){
			interpose = "Y";
		}
		BpmOperLogPo po = new BpmOperLogPo();
		po.setId(UniqueIdUtil.getId());
		po.setProcInstSubject(task.getSubject());
		po.setProcInstId(task.getProcInstId());
		po.setProcDefId(task.getProcDefId());
		po.setProcDefKey(task.getProcDefKey());
		// The caller's options string is stored as given, while content still holds the operation
		// type's display value.
		po.setOption(options);
		po.setOperType(operTypeEnum.getKey());
		po.setNodeId(task.getNodeId());
		po.setTaskId(task.getId());
		po.setInterpose(interpose);
		po.setCreateTime(new Date());
		po.setCreateBy(userId);

		po.setContent(operTypeEnum.getValue());
		return po;
	}
}
