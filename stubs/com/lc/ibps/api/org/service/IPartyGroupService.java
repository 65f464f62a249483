// Stand-in for the platform's party group service.
package com.lc.ibps.api.org.service;

public interface IPartyGroupService {
	/** 人组及其成员（partyUserGroupPoList）的 JSON；不存在时为 null。 */
	String loadCascade(String groupId);
}
