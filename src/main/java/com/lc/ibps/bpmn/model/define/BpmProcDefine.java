/*
 * Mutable holder of a parsed definition, filled by setters after construction. The node list and
 * extension definition stay null until set. Subprocess child definitions get only a node list, so
 * their extension definition remains null.
 */
package com.lc.ibps.bpmn.model.define;

import com.lc.ibps.bpmn.api.model.define.IBpmProcDefine;
import com.lc.ibps.bpmn.api.model.define.IBpmProcExtendDefine;
import com.lc.ibps.bpmn.api.model.node.IBpmNodeDefine;

import java.util.List;

/**
 * 解析后的流程定义：节点及扩展定义。
 */
public class BpmProcDefine implements IBpmProcDefine {
	private String procDefineId;
	private String procDefineName;
	private String procDefineKey;
	private List<IBpmNodeDefine> bpmNodeDefineList;
	private IBpmProcExtendDefine bpmProcExtendDefine;

	public void setProcDefineId(String procDefineId) {
		this.procDefineId = procDefineId;
	}

	public void setProcDefineName(String procDefineName) {
		this.procDefineName = procDefineName;
	}

	public void setProcDefineKey(String procDefineKey) {
		this.procDefineKey = procDefineKey;
	}

	/**
	 * Returned by reference, so the caller shares the list that the handler built.
	 */
	public List<IBpmNodeDefine> getBpmNodeDefineList() {
		return bpmNodeDefineList;
	}

	public void setBpmNodeDefineList(List<IBpmNodeDefine> bpmNodeDefineList) {
		this.bpmNodeDefineList = bpmNodeDefineList;
	}

	public IBpmProcExtendDefine getBpmProcExtendDefine() {
		return bpmProcExtendDefine;
	}

	public void setBpmProcExtendDefine(IBpmProcExtendDefine bpmProcExtendDefine) {
		this.bpmProcExtendDefine = bpmProcExtendDefine;
	}
}
