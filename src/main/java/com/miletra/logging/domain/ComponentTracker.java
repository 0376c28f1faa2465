/*
 * Pairs a loggable component with a delta trigger flag. The flag starts inactive, is raised by
 * activateDeltaTrigger and is lowered by clearDeltaTrigger. The logger keeps these trackers in
 * per-managed-object maps keyed by core component.
 */
package com.miletra.logging.domain;

public class ComponentTracker {
	
	private LoggableComponent component = null;
	private boolean deltaTrigger = false;
	
	@SuppressWarnings("unused")
	private ComponentTracker() {
	}
	
	public ComponentTracker(LoggableComponent component) {
		this.component = component;
	}
	
	public LoggableComponent getComponent() {
		return this.component;
	}
	
	public boolean isDeltaTriggerActive() {
		return this.deltaTrigger;
	}
	
	public void activateDeltaTrigger() {
		this.deltaTrigger = true;
	}
	
	public void clearDeltaTrigger() {
		this.deltaTrigger = false;
	}
	
	@Override
	public String toString() {
		StringBuffer sb = new StringBuffer("ComponentTracker=");
		// Needs a non-null component, since its toString is called directly.
		sb.append("[Component=").append(this.component.toString()).append("]");
		sb.append("[DeltaTriggerActive?=").append(this.deltaTrigger).append("]");
		return sb.toString();
	}

}
