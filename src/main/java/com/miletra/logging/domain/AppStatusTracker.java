/*
 * Pairs one status component with a changed flag that starts false, is raised by setChanged and is
 * lowered by resetChanged. The component is fixed at construction.
 */
package com.miletra.logging.domain;

public class AppStatusTracker {

	private AppStatusComponent component = null;
	private boolean changed = false;
	
	/**
	 * Hidden no-argument constructor, so outside code can only build a tracker around a component.
	 */
	@SuppressWarnings("unused")
	private AppStatusTracker() {		
	}
	
	public AppStatusTracker(AppStatusComponent component) {
		this.component = component;
	}
	
	public AppStatusComponent getAppStatusComponent() {
		return this.component;
	}
	
	public boolean hasChanged() {
		return this.changed;
	}
	
	public void setChanged() {
		this.changed = true;
	}
	
	public void resetChanged() {
		this.changed = false;
	}
	
	@Override
	public String toString() {
		StringBuffer sb = new StringBuffer();
		sb.append("[StatusComponent=").append(this.component.toString()).append("]");
		sb.append("[Changed?=").append(this.changed).append("]");
		return sb.toString();
	}
}
