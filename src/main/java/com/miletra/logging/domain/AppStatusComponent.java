/*
 * Wraps a core AppStatus as a STATUS component that stays trackable by default and is always
 * eligible for a full update. Its text form nests the base title, delta flag and level ahead of
 * the wrapped core component.
 */
package com.miletra.logging.domain;

import com.miletra.logging.core.domain.AppStatus;

public class AppStatusComponent extends BaseLoggableComponent {

	@SuppressWarnings("unused")
	private AppStatusComponent() {
	}

	public AppStatusComponent(AppStatus appStatus) {
		super(appStatus);
	}
	
	@Override
	public ComponentType getType() {
		return ComponentType.STATUS;
	}
	
	@Override
	public Object clone() throws CloneNotSupportedException {
		// Points the clone at the same core object as the original.
		AppStatusComponent cloned = (AppStatusComponent)super.clone();
		cloned.coreComponent = this.coreComponent;
		return cloned;
	}
	
	/**
	 * Status checks are always eligible for a full update
	 */
	@Override
	public boolean isFullUpdateEligible() {
		return true;
	}
	
	@Override
	public String toString() {
		StringBuffer sb = new StringBuffer("AppStatusComponent=");
		sb.append("[").append(super.toString()).append("]");
		sb.append("CoreComponent=[").append(this.coreComponent.toString()).append("]");
		return sb.toString();
	}

}
