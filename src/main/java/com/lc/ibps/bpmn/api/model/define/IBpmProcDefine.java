/*
 * Exposes a parsed process's node definitions and its extension definition.
 */
package com.lc.ibps.bpmn.api.model.define;

import com.lc.ibps.bpmn.api.model.node.IBpmNodeDefine;

import java.util.List;

public interface IBpmProcDefine {
	List<IBpmNodeDefine> getBpmNodeDefineList();

	IBpmProcExtendDefine getBpmProcExtendDefine();
}
