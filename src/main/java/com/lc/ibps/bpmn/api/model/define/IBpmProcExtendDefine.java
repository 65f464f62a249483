/*
 * Gives the process's extension attributes; the parser's implementation returns null when none
 * were declared.
 */
package com.lc.ibps.bpmn.api.model.define;

public interface IBpmProcExtendDefine {
	BpmDefineAttributes getExtendAttributes();
}
