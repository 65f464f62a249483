/*
 * Spring service that answers definition lookups straight from the repository, returning the
 * stored record as IBpmDefine. Whatever the repository returns, null included, passes to the
 * caller unchanged.
 */
package com.lc.ibps.bpmn.service;

import com.lc.ibps.bpmn.api.model.define.IBpmDefine;
import com.lc.ibps.bpmn.api.service.BpmDefineService;
import com.lc.ibps.bpmn.repository.BpmDefineRepository;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

@Service
public class DefaultBpmDefineService implements BpmDefineService {
	@Resource
	private BpmDefineRepository bpmDefineRepository;

	public IBpmDefine getBpmDefinitionByDefId(String defId) {
		return bpmDefineRepository.get(defId);
	}

	public IBpmDefine getBpmDefinitionByDefKey(String defKey) {
		return bpmDefineRepository.getByDefKey(defKey);
	}
}
