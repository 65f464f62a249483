// Stand-in for the platform's party entity service.
package com.lc.ibps.api.org.service;

import com.lc.ibps.org.party.persistence.entity.PartyEntityPo;

public interface IPartyEntityService {
	/** 参与者（人员、组织、岗位、角色）的 JSON，含 name；不存在时为 null。 */
	String getByIdJson(String id);

	PartyEntityPo getById(String id);
}
