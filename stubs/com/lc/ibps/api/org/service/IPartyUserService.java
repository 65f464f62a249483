// Stand-in for the platform's party user service.
package com.lc.ibps.api.org.service;

public interface IPartyUserService {
	String getByIdJson(String id);

	/** 组织、岗位或角色下的人员，JSON 数组。 */
	String findByPartyJson(String partyId, String partyType);

	/** 与该别名的参与者有 relType 关系的人员，JSON 数组，每项含 userId。 */
	String findByPartyRelationJson(String alias, String partyType, String relType);
}
