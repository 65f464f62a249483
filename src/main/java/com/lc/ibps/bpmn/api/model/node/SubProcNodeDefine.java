/*
 * Subprocess node that also carries a definition built from the subprocess's own elements; that
 * child definition has nodes but no extension definition.
 */
package com.lc.ibps.bpmn.api.model.node;

import com.lc.ibps.bpmn.api.model.define.IBpmProcDefine;

/**
 * 子流程节点，带有子流程自身的定义。
 */
public class SubProcNodeDefine extends BaseNodeDefine {
	private IBpmProcDefine bpmChildProcDefine;

	public IBpmProcDefine getBpmChildProcDefine() {
		return bpmChildProcDefine;
	}

	public void setBpmChildProcDefine(IBpmProcDefine bpmChildProcDefine) {
		this.bpmChildProcDefine = bpmChildProcDefine;
	}
}
