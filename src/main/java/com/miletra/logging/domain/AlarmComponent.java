/*
 * Wraps a core Alarm as a loggable component of type ALARM. It is kept out of tracking and is
 * always reported in full. Cloning carries the wrapped core reference along with the base fields.
 */
package com.miletra.logging.domain;

import com.miletra.logging.core.domain.Alarm;

public class AlarmComponent extends BaseLoggableComponent {
	
	private String stackTrace = "[PlaceHolder for Exception]";

	@SuppressWarnings("unused")
	private AlarmComponent() {			
	}
	
	public AlarmComponent (Alarm alarm) {
		super(alarm);
		// Marks alarms as not trackable, unlike the base class default of true.
		trackable = false;
	}
	
	@Override
	public ComponentType getType() {
		return ComponentType.ALARM;
	}
	
	/**
	 * Alarms are always eligible for a full update
	 */
	@Override
	public boolean isFullUpdateEligible() {
		return true;
	}

	@Override
	public Object clone() throws CloneNotSupportedException {
		AlarmComponent cloned = (AlarmComponent)super.clone();
		cloned.coreComponent = this.coreComponent;
		return cloned;
	}
	
	@Override
	public String toString() {
		StringBuffer sb = new StringBuffer("AlarmComponent=");
		sb.append("[Title=").append(this.title).append("]");
		sb.append("CoreComponent=[").append(this.coreComponent.toString()).append("]");
		return sb.toString();
	}

}
