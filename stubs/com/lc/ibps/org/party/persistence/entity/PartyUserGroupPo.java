// Stand-in for the platform's org entity PartyUserGroupPo.
package com.lc.ibps.org.party.persistence.entity;

public class PartyUserGroupPo {
	private String userId;
	private String userName;

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}
}
