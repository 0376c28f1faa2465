/*
 * Lists SNMP trap kinds, each with a numeric code string and a name. toString joins them with a
 * hyphen, so EMSInfoTrap prints "5-EMSInfoTrap" and UnknownTrap prints "0-Unknown".
 */
package com.miletra.logging.domain;

/**
 * Basic Trap types
 */
public enum Trap {

	CrossConnectStatusTrap ("1", "CrossConnectStatusTrap"),
	CrossConnectThresholdTrap ("2", "CrossConnectThresholdTrap"),
	ManagedObjectTrap ("3", "ManagedObjectTrap"),
	ManagedObjectThresholdTrap ("4", "ManagedObjectThresholdTrap"),
	EMSInfoTrap ("5", "EMSInfoTrap"),
	UnknownTrap ("0", "Unknown");
	
	private String trap = null;
	private String name = null;
	Trap(String type, String name) {
		this.trap = type;
		this.name = name;
	}
	public String getTrap() {
		return this.trap;
	}
	
	public String getName() {
		return this.name;
	}
	
	@Override
	public String toString() {
		return this.trap +"-"+ this.name;
	}
	
}
