/*
 * Exposes the display name of a stored process definition.
 */
package com.lc.ibps.bpmn.api.model.define;

public interface IBpmDefine {
	String getName();
}
