/*
 * Fetches a stored definition record by id or by definition key.
 */
package com.lc.ibps.bpmn.repository;

import com.lc.ibps.bpmn.persistence.entity.BpmDefinePo;

public interface BpmDefineRepository {
	BpmDefinePo get(String id);

	BpmDefinePo getByDefKey(String defKey);
}
