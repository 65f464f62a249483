// Stand-in for the platform's party types.
package com.lc.ibps.api.org.constant;

public enum PartyType {
	ORG("org");

	private final String value;

	PartyType(String value) {
		this.value = value;
	}

	public String getValue() {
		return value;
	}
}
