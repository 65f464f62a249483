// Stand-in for the platform's org services, in memory; getByIdJson answers for any party.
package com.lc.ibps.org.party.service;

import com.lc.ibps.api.org.service.IPartyEntityService;
import com.lc.ibps.api.org.service.IPartyGroupService;
import com.lc.ibps.api.org.service.IPartyUserService;
import com.lc.ibps.base.core.util.JacksonUtil;
import com.lc.ibps.org.party.persistence.entity.PartyEntityPo;
import com.lc.ibps.org.party.persistence.entity.PartyGroupPo;
import com.lc.ibps.org.party.persistence.entity.PartyUserGroupPo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.springframework.stereotype.Service;

@Service
public class MemoryPartyService implements IPartyEntityService, IPartyUserService, IPartyGroupService {
	private final Map<String, PartyEntityPo> parties = new HashMap<>();
	private final Map<String, List<String>> members = new HashMap<>();
	private final Map<String, List<String>> groups = new HashMap<>();
	private final List<String[]> relations = new ArrayList<>();

	/** partyType: employee, org, position or role. */
	public void addParty(String id, String partyType, String name, String alias) {
		PartyEntityPo party = new PartyEntityPo();
		party.setId(id);
		party.setPartyType(partyType);
		party.setName(name);
		party.setAlias(alias);
		parties.put(id, party);
	}

	/** The people of an org, position or role. */
	public void addMembers(String partyId, String... userIds) {
		members.put(partyId, Arrays.asList(userIds));
	}

	public void addGroup(String groupId, String... userIds) {
		groups.put(groupId, Arrays.asList(userIds));
	}

	public void addRelation(String partyId, String relType, String userId) {
		relations.add(new String[] { partyId, relType, userId });
	}

	public String getByIdJson(String id) {
		PartyEntityPo party = parties.get(id);
		return party == null ? null : JacksonUtil.toJsonString(party);
	}

	public PartyEntityPo getById(String id) {
		return parties.get(id);
	}

	public String findByPartyJson(String partyId, String partyType) {
		return JacksonUtil.toJsonString(members.getOrDefault(partyId, Collections.emptyList()).stream().map(parties::get).collect(Collectors.toList()));
	}

	public String findByPartyRelationJson(String alias, String partyType, String relType) {
		List<Map<String, String>> users = new ArrayList<>();
		for (String[] relation : relations) {
			PartyEntityPo party = parties.get(relation[0]);
			if (party.getAlias().equals(alias) && party.getPartyType().equals(partyType) && relation[1].equals(relType)) {
				users.add(Collections.singletonMap("userId", relation[2]));
			}
		}
		return JacksonUtil.toJsonString(users);
	}

	public String loadCascade(String groupId) {
		List<String> userIds = groups.get(groupId);
		if (userIds == null) {
			return null;
		}
		List<PartyUserGroupPo> users = new ArrayList<>();
		for (String userId : userIds) {
			PartyUserGroupPo user = new PartyUserGroupPo();
			user.setUserId(userId);
			user.setUserName(parties.get(userId).getName());
			users.add(user);
		}
		PartyGroupPo group = new PartyGroupPo();
		group.setPartyUserGroupPoList(users);
		return JacksonUtil.toJsonString(group);
	}
}
