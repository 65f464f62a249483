/*
 * Fills display-only fields on task records: the owner names, the allowShfit flag and the number
 * of reminders a given user has for the task. build resolves each assignment's executor, first as
 * a party entity and otherwise as a group, and joins the names it finds. buildto first gathers an
 * ordered list of user ids with no repeats, taken from assignments of several party types and from
 * running transfer records. It then resolves each id to a name. Both paths read the process
 * definition's extend attributes to decide on shifting, and both fetch the reminder count. The
 * list overloads without a user id use the current context user.
 */
package com.lc.ibps.bpmn.builder;

import com.lc.ibps.api.org.constant.PartyRelType;
import com.lc.ibps.api.org.constant.PartyType;
import com.lc.ibps.api.org.service.IPartyEntityService;
import com.lc.ibps.api.org.service.IPartyGroupService;
import com.lc.ibps.api.org.service.IPartyUserService;
import com.lc.ibps.base.core.util.AppUtil;
import com.lc.ibps.base.core.util.BeanUtils;
import com.lc.ibps.base.core.util.JacksonUtil;
import com.lc.ibps.base.core.util.json.JsonUtil;
import com.lc.ibps.base.core.util.string.StringUtil;
import com.lc.ibps.base.web.context.ContextUtil;
import com.lc.ibps.bpmn.api.constant.TaskType;
import com.lc.ibps.bpmn.api.define.IBpmDefineReader;
import com.lc.ibps.bpmn.api.model.define.BpmDefineAttributes;
import com.lc.ibps.bpmn.api.model.define.IBpmProcDefine;
import com.lc.ibps.bpmn.api.model.define.IBpmProcExtendDefine;
import com.lc.ibps.bpmn.job.ReminderJob;
import com.lc.ibps.bpmn.persistence.entity.BpmTaskAssignPo;
import com.lc.ibps.bpmn.persistence.entity.BpmTaskPo;
import com.lc.ibps.bpmn.repository.BpmTaskAssignRepository;
import com.lc.ibps.bpmn.repository.BpmTaskChangeRepository;
import com.lc.ibps.bpmn.repository.BpmTaskReminderRecRepository;
import com.lc.ibps.org.party.persistence.entity.DefaultPartyUserPo;
import com.lc.ibps.org.party.persistence.entity.PartyEntityPo;
import com.lc.ibps.org.party.persistence.entity.PartyGroupPo;
import com.lc.ibps.org.party.persistence.entity.PartyUserGroupPo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

public class BpmTaskBuilder {

	/**
	 * Each task is built for the user of the current request context.
	 */
	public static void build(List<BpmTaskPo> list) {
		if (BeanUtils.isEmpty(list)) {
			return;
		}
		for (BpmTaskPo po : list) {
			build(po, ContextUtil.getCurrentUserId());
		}
	}

	/**
	 * 生成BpmTaskPo的其他字段，变成人友好的显示
	 * @param list
	 */
	public static void buildto(List<BpmTaskPo> list) {
		if (BeanUtils.isEmpty(list)) {
			return;
		}
		for (BpmTaskPo po : list) {
			buildto(po, ContextUtil.getCurrentUserId());
		}
	}

	/**
	 * 生成BpmTaskPo的其他字段，变成人友好的显示
	 * @param list
	 */
	public static void build(List<BpmTaskPo> list, String userId) {
		if (BeanUtils.isEmpty(list)) {
			return;
		}
		for (BpmTaskPo po : list) {
			build(po, userId);
		}
	}

	/**
	 * 生成BpmTaskPo的其他字段，变成人友好的显示
	 * @param target
	 */
	public static void build(BpmTaskPo target, String userId) {
		if (BeanUtils.isEmpty(target)) {
			return;
		}
		IBpmDefineReader bpmDefineReader = AppUtil.getBean(IBpmDefineReader.class);
		IBpmProcDefine bpmProcDefine = bpmDefineReader.getBpmProcDefine(target.getProcDefId());
		// 是否允许转交
		boolean allowTransTo = false;
		IBpmProcExtendDefine extendDefine = bpmProcDefine.getBpmProcExtendDefine();
		BpmDefineAttributes bpmAttrdef = extendDefine.getExtendAttributes();
		// allowShfit is only ever set to "N", never to "Y". Here that happens when there are no
		// extend attributes, when transfer is not allowed, or when the task already has a running
		// transfer. Otherwise the loaded value stays.
		if (BeanUtils.isNotEmpty(bpmAttrdef)) {
			allowTransTo = bpmAttrdef.isAllowTransTo();
			if (allowTransTo) {
				BpmTaskChangeRepository bpmTaskChangeRepository = AppUtil.getBean(BpmTaskChangeRepository.class);
				List changers = bpmTaskChangeRepository.findByTask(target.getId(), "running");
				if (BeanUtils.isNotEmpty(changers)) {
					// 转交中的任务不能变更
					target.setAllowShfit("N");
				}
			} else {
				target.setAllowShfit("N");
			}
		} else {
			target.setAllowShfit("N");
		}
		IPartyEntityService partyEntityService = AppUtil.getBean(IPartyEntityService.class);
		BpmTaskReminderRecRepository bpmTaskReminderRepository = AppUtil.getBean(BpmTaskReminderRecRepository.class);
		BpmTaskAssignRepository bpmTaskAssignRepository = AppUtil.getBean(BpmTaskAssignRepository.class);
		List<BpmTaskAssignPo> assigns = bpmTaskAssignRepository.getByTask(target.getId());
		if (BeanUtils.isNotEmpty(assigns)) {
			StringBuilder buffer = new StringBuilder();
			for (BpmTaskAssignPo po : assigns) {
				// 人
				String jsonString = partyEntityService.getByIdJson(po.getExecutor());
				if (StringUtil.isNotEmpty(jsonString)) {
					if (JacksonUtil.isJsonObject(jsonString)) {
						buffer.append(JacksonUtil.getString(jsonString, "name")).append(",");
					}
				} else {
					// 人组
					IPartyGroupService partyGroupService = AppUtil.getBean(IPartyGroupService.class);
					PartyGroupPo party = PartyGroupPo.fromJsonString(partyGroupService.loadCascade(po.getExecutor()));
					if (JacksonUtil.isNotEmpty(party)) {
						List<PartyUserGroupPo> list = party.getPartyUserGroupPoList();
						for (PartyUserGroupPo user : list) {
							buffer.append(user.getUserName()).append(",");
						}
					}
				}
			}
			// Drops the trailing comma, so "a,b," becomes "a,b".
			if (buffer.length() > 0) {
				buffer.setLength(buffer.length() - 1);
			}
			// ownerName is replaced only when the task has assignments; otherwise the loaded value
			// is kept.
			target.setOwnerName(buffer.toString());
		}

		// Counts the reminder records of type REMIND for this task and this user.
		Integer remindTimes = bpmTaskReminderRepository.getAmountByUserTaskId(target.getId(), userId, ReminderJob.REMIND.shortValue());
		target.setRemindTimes(remindTimes);
	}

	/**
	 * 生成BpmTaskPo的其他字段，变成人友好的显示
	 * @param list
	 */
	public static void buildto(List<BpmTaskPo> list, String userId) {
		if (BeanUtils.isEmpty(list)) {
			return;
		}
		for (BpmTaskPo po : list) {
			buildto(po, userId);
		}
	}

	/**
	 * 生成BpmTaskPo的其他字段，变成人友好的显示
	 * @param target
	 */
	public static void buildto(BpmTaskPo target, String userId) {
		if (BeanUtils.isEmpty(target)) {
			return;
		}
		IPartyEntityService partyEntityService = AppUtil.getBean(IPartyEntityService.class);
		BpmTaskReminderRecRepository bpmTaskReminderRepository = AppUtil.getBean(BpmTaskReminderRecRepository.class);
		BpmTaskAssignRepository bpmTaskAssignRepository = AppUtil.getBean(BpmTaskAssignRepository.class);
		List<BpmTaskAssignPo> bpmTaskAssignPoList = bpmTaskAssignRepository.getByTask(target.getId());
		// Ids are removed and then appended again, so each id appears once and a repeated id moves
		// to the end. For example, adding u1 to [u1, u2] gives [u2, u1]. Employee ids are appended
		// without that step.
		List<String> userIds = new ArrayList<String>();
		if(BeanUtils.isNotEmpty(bpmTaskAssignPoList)) {
			IPartyUserService partyUserService = AppUtil.getBean(IPartyUserService.class);
			for (BpmTaskAssignPo bpmTaskAssignPo : bpmTaskAssignPoList) {
				// The assignment type picks the expansion. An employee is added directly. A group
				// adds its members. An org, position or role goes through addPartyUsers. An
				// orgManager is resolved to its entity alias, and the users related to it as org
				// managers are added. Any other type contributes nothing.
				if ("employee".equals(bpmTaskAssignPo.getType())) {
					userIds.add(bpmTaskAssignPo.getExecutor());
				} else if ("group".equals(bpmTaskAssignPo.getType())) {
					// 人组
					String executor = bpmTaskAssignPo.getExecutor();
					IPartyGroupService partyGroupService = AppUtil.getBean(IPartyGroupService.class);
					PartyGroupPo party = PartyGroupPo.fromJsonString(partyGroupService.loadCascade(executor));
					if (BeanUtils.isEmpty(party)) {
						continue;
					}
					List<PartyUserGroupPo> list = party.getPartyUserGroupPoList();
					for (PartyUserGroupPo user : list) {
						userIds.remove(user.getUserId());
						userIds.add(user.getUserId());
					}
				} else if ("org".equals(bpmTaskAssignPo.getType())
						|| "position".equals(bpmTaskAssignPo.getType())
						|| "role".equals(bpmTaskAssignPo.getType())) {
					addPartyUsers(userIds, partyUserService, bpmTaskAssignPo);
				} else if ("orgManager".equals(bpmTaskAssignPo.getType())) {
					PartyEntityPo partyEntity = partyEntityService.getById(bpmTaskAssignPo.getExecutor());
					if (BeanUtils.isEmpty(partyEntity)) {
						continue;
					}
					String json = partyUserService.findByPartyRelationJson(partyEntity.getAlias(), PartyType.ORG.getValue(), PartyRelType.ORG_MANAGER.key());
					JSONArray partyUsers = JSONArray.fromObject(json);
					if (BeanUtils.isNotEmpty(partyUsers)) {
						// Each non-empty JSON object in the manager list adds its "userId", using
						// the same move-to-end step.
						for (int i = 0; i < partyUsers.size(); i++) {
							JSONObject partyUser = JSONObject.fromObject(partyUsers.get(i));
							if (JsonUtil.isEmpty(partyUser)) {
								continue;
							}
							String managerId = partyUser.get("userId").toString();
							userIds.remove(managerId);
							userIds.add(managerId);
						}
					}
				}
			}
		}

		BpmTaskChangeRepository bpmTaskChangeRepository = AppUtil.getBean(BpmTaskChangeRepository.class);
		boolean isRunning = false;
		// Running transfer rows are maps keyed "id" and "oid". When the bpm.delegator.visible
		// property is not true (the default is "false"), the "oid" user is removed from the
		// owners. The "id" user is always moved to the end, and the task counts as running when
		// that id equals the given user.
		List<Map> bpmTaskChangePos = bpmTaskChangeRepository.findUserByTask(target.getId(), "running");
		// 是否显示委托人（被代理人）
		boolean delegatorVisible = Boolean.valueOf(AppUtil.getProperty("bpm.delegator.visible", "false"));
		if (BeanUtils.isNotEmpty(bpmTaskChangePos)) {

			for (Map bpmTaskChangePo : bpmTaskChangePos) {
				String id = (String) bpmTaskChangePo.get("id");
				String oid = (String) bpmTaskChangePo.get("oid");
				if (!delegatorVisible) {
					userIds.remove(oid);
				}
				userIds.remove(id);
				userIds.add(id);
				if (userId.equals(id)) {
					isRunning = true;
				}
			}
		}
		// Unless the given user is a receiver of a running transfer, the status is reset to
		// NORMAL; otherwise the loaded status stays.
		if (!isRunning) {
			target.setStatus(TaskType.NORMAL.name());
		}
		StringBuilder buffer = new StringBuilder();
		for (String id : userIds) {
			// 人
			String jsonString = partyEntityService.getByIdJson(id);
			if (JacksonUtil.isJsonObject(jsonString)) {
				buffer.append(JacksonUtil.getString(jsonString, "name")).append(",");
			}
		}
		if (buffer.length() > 0) {
			buffer.setLength(buffer.length() - 1);
		}
		// Unlike build, ownerName is always overwritten here, and it is an empty string when no id
		// resolves.
		target.setOwnerName(buffer.toString());

		IBpmDefineReader bpmDefineReader = AppUtil.getBean(IBpmDefineReader.class);
		IBpmProcDefine bpmProcDefine = bpmDefineReader.getBpmProcDefine(target.getProcDefId());
		// 是否允许转交
		boolean allowTransTo = false;
		IBpmProcExtendDefine extendDefine = bpmProcDefine.getBpmProcExtendDefine();
		BpmDefineAttributes bpmAttrdef = extendDefine.getExtendAttributes();
		if (BeanUtils.isNotEmpty(bpmAttrdef)) {
			allowTransTo = bpmAttrdef.isAllowTransTo();
			// Unlike build, shifting is blocked only when the given user is a running transfer
			// receiver, not whenever any transfer is running.
			if (allowTransTo) {
				if (isRunning) {
					target.setAllowShfit("N");
				}
			} else {
				target.setAllowShfit("N");
			}
		} else {
			target.setAllowShfit("N");
		}

		Integer remindTimes = bpmTaskReminderRepository.getAmountByUserTaskId(target.getId(), userId, ReminderJob.REMIND.shortValue());
		target.setRemindTimes(remindTimes);
	}

	/**
	 * Looks up the users of the executor's party by the assignment type and appends each user id,
	 * removing any earlier copy first so that the id ends up last.
	 */
	private static void addPartyUsers(List<String> userIds, IPartyUserService partyUserService, BpmTaskAssignPo bpmTaskAssignPo) {
		String json = partyUserService.findByPartyJson(bpmTaskAssignPo.getExecutor(),  bpmTaskAssignPo.getType());
		List<DefaultPartyUserPo> partyUsers = DefaultPartyUserPo.fromJsonArrayString2(json);
		if(BeanUtils.isNotEmpty(partyUsers)){
			for(DefaultPartyUserPo partyUser:partyUsers) {
				userIds.remove(partyUser.getId());
				userIds.add(partyUser.getId());
			}
		}
	}
}
