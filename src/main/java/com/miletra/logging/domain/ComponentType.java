/*
 * Names each kind of loggable component and maps it to an SNMP trap type. BASIC and UNKNOWN both
 * map to UnknownTrap, and toString returns the plain type name, such as "Alarm".
 */
package com.miletra.logging.domain;

public enum ComponentType {

	BASIC("Basic", Trap.UnknownTrap),
	STATUS("Status", Trap.ManagedObjectTrap),
	RELATIONSHIP("Relationship", Trap.CrossConnectStatusTrap),
	THRESHOLD("Threshold", Trap.ManagedObjectThresholdTrap),
	ALARM("Alarm", Trap.EMSInfoTrap),
	UNKNOWN("Unknown", Trap.UnknownTrap);

	private String type = null;
	private Trap trap = null;
	
	ComponentType(String type, Trap trap) {
		this.type = type;
		this.trap = trap;
	}
	
	public String getType() {
		return this.type;
	}
	
	public Trap getTrap() {
		return this.trap;
	}
		
	@Override
	public String toString() {
		return this.type;
	}
}
