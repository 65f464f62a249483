// Stand-in for the platform's org entity DefaultPartyUserPo.
package com.lc.ibps.org.party.persistence.entity;

import com.fasterxml.jackson.annotation.JsonAlias;
import com.lc.ibps.api.base.model.User;
import com.lc.ibps.base.core.util.JacksonUtil;

import java.util.List;

public class DefaultPartyUserPo implements User {
	private String id;
	/** 参与者 JSON 中的 name。 */
	@JsonAlias("name")
	private String fullname;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getFullname() {
		return fullname;
	}

	public void setFullname(String fullname) {
		this.fullname = fullname;
	}

	/** 空的 JSON 返回 null。 */
	public static DefaultPartyUserPo fromJsonString2(String json) {
		return JacksonUtil.getDTO(json, DefaultPartyUserPo.class);
	}

	public static List<DefaultPartyUserPo> fromJsonArrayString2(String json) {
		return JacksonUtil.getDTOList(json, DefaultPartyUserPo.class);
	}
}
