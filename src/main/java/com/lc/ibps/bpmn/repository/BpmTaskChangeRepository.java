/*
 * Queries task transfer rows as raw maps, filtered by task id and by a status such as running or
 * done.
 */
package com.lc.ibps.bpmn.repository;

import java.util.List;
import java.util.Map;

/**
 * 任务转交记录。
 */
public interface BpmTaskChangeRepository {
	List<Map> findByTask(String taskId, String status);

	/** 每项含 id（转交给的人）和 oid（原所属人）。 */
	List<Map> findUserByTask(String taskId, String status);
}
