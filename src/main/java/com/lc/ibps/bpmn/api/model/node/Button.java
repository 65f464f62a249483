/*
 * Immutable description of a task button, with its display name, alias, icon and script support
 * all fixed in the constructor.
 */
package com.lc.ibps.bpmn.api.model.node;

public class Button {
	private final String name;
	private final String alias;
	private final String icon;
	private final boolean supportScript;

	public Button(String name, String alias, String icon, boolean supportScript) {
		this.name = name;
		this.alias = alias;
		this.icon = icon;
		this.supportScript = supportScript;
	}

	public String getName() {
		return name;
	}

	public String getAlias() {
		return alias;
	}

	public String getIcon() {
		return icon;
	}

	public boolean isSupportScript() {
		return supportScript;
	}
}
