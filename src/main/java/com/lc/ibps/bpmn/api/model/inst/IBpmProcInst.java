/*
 * Exposes a process instance's id, subject, and definition id and key.
 */
package com.lc.ibps.bpmn.api.model.inst;

public interface IBpmProcInst {
	String getId();

	String getSubject();

	String getProcDefId();

	String getProcDefKey();
}
