/*
 * Declares a class with only a no-argument constructor and no state or behavior.
 */
package com.miletra.logging.snmp.driver;

public class LogSimulatorReceiver {

	public LogSimulatorReceiver() {
		
	}

}
