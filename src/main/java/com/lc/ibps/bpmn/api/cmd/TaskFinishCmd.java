/*
 * Supplies a finished task's action key, interpose flag, approval opinion and acting user.
 */
package com.lc.ibps.bpmn.api.cmd;

public interface TaskFinishCmd {
	String getActionName();

	boolean isInterpose();

	String getApprovalOpinion();

	String getCurUser();
}
