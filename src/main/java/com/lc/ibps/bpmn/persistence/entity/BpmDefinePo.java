/*
 * Stored process definition record, looked up by id or by defKey. Implementing IBpmDefine lets the
 * service return it without conversion.
 */
package com.lc.ibps.bpmn.persistence.entity;

import com.lc.ibps.bpmn.api.model.define.IBpmDefine;

/**
 * 流程定义记录，bpmnXml 为其 BPMN 2.0 定义。
 */
public class BpmDefinePo implements IBpmDefine {
	private String id;
	private String name;
	/**
	 * Business key, distinct from id; the tests look definitions up by both, for example d1 and
	 * leave.
	 */
	private String defKey;
	private String bpmnXml;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getDefKey() {
		return defKey;
	}

	public void setDefKey(String defKey) {
		this.defKey = defKey;
	}

	public String getBpmnXml() {
		return bpmnXml;
	}

	public void setBpmnXml(String bpmnXml) {
		this.bpmnXml = bpmnXml;
	}
}
