/*
 * Looks up parsed process definitions and their nodes by process id, including a single node by
 * its node id and the start event.
 */
package com.lc.ibps.bpmn.api.define;

import com.lc.ibps.bpmn.api.model.define.IBpmProcDefine;
import com.lc.ibps.bpmn.api.model.node.IBpmNodeDefine;

import java.util.List;

public interface IBpmDefineReader {
	List<IBpmNodeDefine> findNodeWithSubProcess(String processId);

	IBpmNodeDefine getNode(String processId, String nodeId);

	IBpmProcDefine getBpmProcDefine(String processId);

	IBpmNodeDefine getStartEvent(String processId);
}
