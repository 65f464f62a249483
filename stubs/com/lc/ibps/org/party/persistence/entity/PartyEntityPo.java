// Stand-in for the platform's org entity PartyEntityPo.
package com.lc.ibps.org.party.persistence.entity;

/**
 * 参与者：人员（employee）、组织、岗位或角色。
 */
public class PartyEntityPo {
	private String id;
	private String partyType;
	private String name;
	private String alias;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getPartyType() {
		return partyType;
	}

	public void setPartyType(String partyType) {
		this.partyType = partyType;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getAlias() {
		return alias;
	}

	public void setAlias(String alias) {
		this.alias = alias;
	}
}
