/*
 * Simulates an application that flips between up and down once a second on its own thread, and
 * also serves as the managed object that its alarms and status reports describe. run draws an int
 * from a seeded Random: an even value means up, and an odd value means down and logs a Major alarm
 * through the shared alarm logger. halt clears the loop flag, and run exits after finishing its
 * current pass. Equality and hashing rest on the key alone.
 */
package com.miletra.logging.snmp.driver;

import com.miletra.logging.core.domain.Alarm;
import com.miletra.logging.core.domain.BasicAlarm;
import com.miletra.logging.core.domain.ManagedObject;
import com.miletra.logging.domain.AlarmComponent;
import com.miletra.logging.domain.ComponentStatus;
import com.miletra.logging.domain.Severity;
import com.miletra.logging.snmp.SNMPAlarmLogger;

import java.util.Random;

public class LogSimulatorApp implements ManagedObject, Runnable {

	/**
	 * One logger instance is shared by every simulated app.
	 */
	private static final SNMPAlarmLogger alarmLogger = SNMPAlarmLogger.getInstance();
	private	String key = "unknown";
	private	String name = "unknown";
	private	String address = "localhost";
		
	/**
	 * Cleared by halt from another thread; run checks it once per loop pass, so it can take up to
	 * about a second to stop.
	 */
	private boolean keepRunning = true;
	
	/**
	 * 1 means up and anything else reads as down, so a new app reports Down until its first even
	 * draw.
	 */
	private int status = 0;
	private Random rand = null;
	/**
	 * Post-incremented per alarm, so the first alarm id is "100" and the next is "101".
	 */
	private int alarmUniqueId = 100;
	
	/**
	 * Static and shared by all instances. AlarmPDUCreator sends only the first four entries, so
	 * the last two never reach a trap.
	 */
	private static String[] alarmDetails = {
		"Alarm Details Text One", "Alarm Details Text Two", "Alarm Details Text Three", 
		"Alarm Details Text Four","Alarm Details Text Five - NOT TO BE SENT IN TRAP",  
		"Alarm Details Text Six - NOT TO BE SENT IN TRAP" 
		};
	
	@SuppressWarnings("unused")
	private LogSimulatorApp() {
		
	}
	
	/**
	 * The seed makes each app's up/down sequence repeat the same way on every run.
	 */
	public LogSimulatorApp (String key, String name, String address, int randomSeed) {
		this.key = key;
		this.name = name;
		this.address = address;
		this.rand = new Random(randomSeed);
	}
	
	public String getKey() {
		return key;
	}
	
	public String getName() {
		return name;
	}
	
	public String getAddress() {
		return address;
	}
	
	public void run() {
		while (keepRunning) {
			try { Thread.sleep(1000); } catch (Exception ignore) {}
			int number = rand.nextInt(); 
			// nextInt can be negative, and then number % 2 is 0 or -1, so this test still splits
			// even from odd.
			if (number % 2 == 0) {
				System.out.println("Status is UP for : "+name);
				this.status = 1;
			} else {
				System.out.println("Status is DOWN for : "+name);
				// Log an Alarm every time the Application go down.
				String alarmText = "System went down at "+System.currentTimeMillis();
				// Writes into the shared static array, and the same array object is passed to
				// every alarm, so entry 0 holds whichever app went down last.
				alarmDetails[0] = alarmText;
				Alarm newAlarm = new BasicAlarm(Integer.toString(alarmUniqueId++), "Alarm Test", Severity.Major, this, alarmDetails);
				alarmLogger.info(new AlarmComponent(newAlarm));
				
				this.status = 0;
			}
		}
		System.out.println("Shutting down : "+name); 
	}
	
	public void halt() {
		keepRunning = false;
	}
	
	public boolean isRunning() {
		return keepRunning;
	}
	
	public String getAppStatus() {
		if (this.status == 1)
			return "Up";
		else 
			return "Down";
	}

	public String getManagedObjectKey() {
		return getKey();
	}

	public String getManagedObjectType() {
		return "UnknownType";
	}

	public String getManagedObjectName() {
		return getName();
	}

	public String getManagedObjectDeploymentInfo() {
		return getAddress();
	}

	public boolean qualifyManagedObjectWithEnvironment() {
		return false;
	}

	/**
	 * The UNKNOWN start value is always replaced, since any status other than "Up" maps to DOWN.
	 */
	public ComponentStatus getComponentStatus() {
		ComponentStatus componentStatus = ComponentStatus.UNKNOWN;
		String status = this.getAppStatus(); 
		if ("Up".equals(status)) {
			componentStatus = ComponentStatus.UP;
		} else {
			componentStatus = ComponentStatus.DOWN;
		}
		return componentStatus;
	}
	
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((key == null) ? 0 : key.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (!(obj instanceof LogSimulatorApp))
			return false;
		LogSimulatorApp other = (LogSimulatorApp) obj;
		if (key == null) {
			if (other.key != null)
				return false;
		} else if (!key.equals(other.key))
			return false;
		return true;
	}
	
	@Override
	public String toString() {
		StringBuffer buf = new StringBuffer();
		buf.append("LogSimulatorApp : ").append(this.name);
		return buf.toString();
	}

}
