/*
 * Enumerates component statuses, each with a one-character code and a readable name. toString
 * joins them, so UP prints as "1-Up".
 */
package com.miletra.logging.domain;

/**
 * Enum possible statuses for a component  
 */
public enum ComponentStatus {
	
	DOWN("0", "Down"),
	UP("1", "Up"),
	ORPHANED("2", "Orphaned"),
	IDLE("3", "Idle"),
	UNKNOWN("9", "Unknown");
	
	protected String desc = "";
	/**
	 * These initial values are overwritten by every constant's constructor.
	 */
	protected String status = "9";
	
	ComponentStatus(String status, String desc) {
		this.status = status;
		this.desc = desc;
	}
	
	public String getStatusValue() {
		return this.status;
	}
	
	public String getStatusDescription() {
		return this.desc;
	}
	
	@Override
	public String toString() {
		StringBuffer sb = new StringBuffer();
		sb.append(this.status).append("-").append(this.desc);
		return sb.toString();
	}
	
}
