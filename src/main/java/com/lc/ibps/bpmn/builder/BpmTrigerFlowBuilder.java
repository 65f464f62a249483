/*
 * Fills display names on trigger-flow records. The trigger flow key is resolved to its process
 * definition name, and the action key to its node-status display value. Either one falls back to
 * the raw key when the lookup returns nothing, and an empty key leaves its name field untouched.
 */
package com.lc.ibps.bpmn.builder;

import com.lc.ibps.base.core.util.AppUtil;
import com.lc.ibps.base.core.util.BeanUtils;
import com.lc.ibps.base.core.util.string.StringUtil;
import com.lc.ibps.bpmn.api.constant.NodeStatus;
import com.lc.ibps.bpmn.api.model.define.IBpmDefine;
import com.lc.ibps.bpmn.api.service.BpmDefineService;
import com.lc.ibps.bpmn.persistence.entity.BpmTrigerFlowPo;

import java.util.List;

public class BpmTrigerFlowBuilder {
	public static void build(List<BpmTrigerFlowPo> list) {
		if(BeanUtils.isEmpty(list)) {
			return;
		}
		for (BpmTrigerFlowPo po : list) {
			build(po);
		}
	}

	public static void build(BpmTrigerFlowPo po) {
		if(BeanUtils.isEmpty(po)) {
			return;
		}

		// The definition is looked up by key, not by id, and the flow name falls back to the key
		// itself.
		if(StringUtil.isNotEmpty(po.getTrigerFlowKey())){
			BpmDefineService bpmDefineService = AppUtil.getBean(BpmDefineService.class);
			IBpmDefine bpmDefine = bpmDefineService.getBpmDefinitionByDefKey(po.getTrigerFlowKey());

			if(BeanUtils.isEmpty(bpmDefine)) {
				po.setTrigerFlowName(po.getTrigerFlowKey());
			}else{
				po.setTrigerFlowName(bpmDefine.getName());
			}
		}
		if(StringUtil.isNotEmpty(po.getAction())){
			// An action unknown to NodeStatus is shown as its raw key.
			NodeStatus status = NodeStatus.fromKey(po.getAction());
			if(BeanUtils.isEmpty(status)) {
				po.setActionName(po.getAction());
				return;
			}else{
				po.setActionName(status.getValue());
			}
		}
	}
}
