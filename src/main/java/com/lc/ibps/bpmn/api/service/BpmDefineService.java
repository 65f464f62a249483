/*
 * Looks up a stored process definition by its id or by its key.
 */
package com.lc.ibps.bpmn.api.service;

import com.lc.ibps.bpmn.api.model.define.IBpmDefine;

public interface BpmDefineService {
	IBpmDefine getBpmDefinitionByDefId(String defId);

	IBpmDefine getBpmDefinitionByDefKey(String defKey);
}
