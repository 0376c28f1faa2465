/*
 * Holds the OID suffixes that the PDU creators append after eoid.genericTrap.trapNumber to address
 * each varbind of a trap. The suffixes run from .1 to .20, and the positions array lets a creator
 * pick one by number.
 */
package com.miletra.logging.snmp.domain;

public class SNMPPositions {

	public static final String POSITION_00_UNUSED = ".0.DONT.USE"; 
	public static final String POSITION_01 = ".1"; 
	public static final String POSITION_02 = ".2"; 
	public static final String POSITION_03 = ".3"; 
	public static final String POSITION_04 = ".4"; 
	public static final String POSITION_05 = ".5";
	public static final String POSITION_06 = ".6"; 
	public static final String POSITION_07 = ".7"; 
	public static final String POSITION_08 = ".8"; 
	public static final String POSITION_09 = ".9"; 
	
	public static final String POSITION_10 = ".10"; 
	public static final String POSITION_11 = ".11"; 
	public static final String POSITION_12 = ".12"; 
	public static final String POSITION_13 = ".13"; 
	public static final String POSITION_14 = ".14"; 
	public static final String POSITION_15 = ".15"; 
	public static final String POSITION_16 = ".16"; 
	public static final String POSITION_17 = ".17"; 
	public static final String POSITION_18 = ".18"; 
	public static final String POSITION_19 = ".19"; 
	
	public static final String POSITION_20 = ".20"; 

	/**
	 * Indexed by position number, so positions[16] is ".16". Slot 0 holds the placeholder so that
	 * each array index matches its suffix number. Valid indexes are 0 to 20.
	 */
	public static final String[] positions = {
		POSITION_00_UNUSED, POSITION_01, POSITION_02, POSITION_03, POSITION_04, POSITION_05, POSITION_06, POSITION_07, POSITION_08, POSITION_09,
		POSITION_10, POSITION_11, POSITION_12, POSITION_13, POSITION_14, POSITION_15, POSITION_16, POSITION_17, POSITION_18, POSITION_19,
		POSITION_20
		};

	
}
