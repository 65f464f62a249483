// Stand-in for the platform's org entity PartyGroupPo.
package com.lc.ibps.org.party.persistence.entity;

import com.lc.ibps.base.core.util.JacksonUtil;

import java.util.List;

public class PartyGroupPo {
	private List<PartyUserGroupPo> partyUserGroupPoList;

	public List<PartyUserGroupPo> getPartyUserGroupPoList() {
		return partyUserGroupPoList;
	}

	public void setPartyUserGroupPoList(List<PartyUserGroupPo> partyUserGroupPoList) {
		this.partyUserGroupPoList = partyUserGroupPoList;
	}

	/** 空的 JSON 返回 null。 */
	public static PartyGroupPo fromJsonString(String json) {
		return JacksonUtil.getDTO(json, PartyGroupPo.class);
	}
}
