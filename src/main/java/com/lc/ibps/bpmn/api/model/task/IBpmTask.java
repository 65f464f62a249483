/*
 * Exposes a task's id, subject and node, and the instance and definition it belongs to.
 */
package com.lc.ibps.bpmn.api.model.task;

public interface IBpmTask {
	String getId();

	String getSubject();

	String getProcInstId();

	String getProcDefId();

	String getProcDefKey();

	String getNodeId();
}
