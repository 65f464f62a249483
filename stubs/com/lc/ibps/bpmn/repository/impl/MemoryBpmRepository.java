// Stand-in for the database-backed bpmn repositories, in memory.
package com.lc.ibps.bpmn.repository.impl;

import com.lc.ibps.bpmn.persistence.entity.BpmDefinePo;
import com.lc.ibps.bpmn.persistence.entity.BpmTaskAssignPo;
import com.lc.ibps.bpmn.repository.BpmDefineRepository;
import com.lc.ibps.bpmn.repository.BpmTaskAssignRepository;
import com.lc.ibps.bpmn.repository.BpmTaskChangeRepository;
import com.lc.ibps.bpmn.repository.BpmTaskReminderRecRepository;
import com.lc.ibps.bpmn.repository.BpmTaskRepository;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.springframework.stereotype.Repository;

@Repository
public class MemoryBpmRepository implements BpmDefineRepository, BpmTaskRepository, BpmTaskAssignRepository,
		BpmTaskChangeRepository, BpmTaskReminderRecRepository {
	private final Map<String, BpmDefinePo> defines = new LinkedHashMap<>();
	private final List<BpmTaskAssignPo> assigns = new ArrayList<>();
	private final List<Map> changes = new ArrayList<>();
	private final List<List<Object>> reminders = new ArrayList<>();

	public void addDefine(BpmDefinePo po) {
		defines.put(po.getId(), po);
	}

	public void addAssign(BpmTaskAssignPo po) {
		assigns.add(po);
	}

	/** The task is transferred from its owner oid to id. */
	public void addChange(String taskId, String status, String id, String oid) {
		Map<String, String> change = new HashMap<>();
		change.put("taskId", taskId);
		change.put("status", status);
		change.put("id", id);
		change.put("oid", oid);
		changes.add(change);
	}

	public void addReminder(String taskId, String userId, short type) {
		reminders.add(Arrays.<Object>asList(taskId, userId, type));
	}

	public BpmDefinePo get(String id) {
		return defines.get(id);
	}

	public BpmDefinePo getByDefKey(String defKey) {
		return defines.values().stream().filter(po -> po.getDefKey().equals(defKey)).findFirst().orElse(null);
	}

	public boolean isCandidate(String taskId, String userId) {
		return getByTask(taskId).stream().anyMatch(po -> po.getExecutor().equals(userId));
	}

	public List<BpmTaskAssignPo> getByTask(String taskId) {
		return assigns.stream().filter(po -> po.getTaskId().equals(taskId)).collect(Collectors.toList());
	}

	public List<Map> findByTask(String taskId, String status) {
		return changes.stream().filter(change -> taskId.equals(change.get("taskId")) && status.equals(change.get("status")))
				.collect(Collectors.toList());
	}

	public List<Map> findUserByTask(String taskId, String status) {
		return findByTask(taskId, status);
	}

	public Integer getAmountByUserTaskId(String taskId, String userId, short type) {
		return Collections.frequency(reminders, Arrays.<Object>asList(taskId, userId, type));
	}
}
