/*
 * Returns every candidate assignment recorded for a task.
 */
package com.lc.ibps.bpmn.repository;

import com.lc.ibps.bpmn.persistence.entity.BpmTaskAssignPo;

import java.util.List;

public interface BpmTaskAssignRepository {
	List<BpmTaskAssignPo> getByTask(String taskId);
}
