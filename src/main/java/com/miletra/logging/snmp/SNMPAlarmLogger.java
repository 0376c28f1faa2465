/*
 * Singleton logger that accepts only alarm components. Both delta and full tracking are off, so no
 * reporter threads start and each queued alarm is written straight to its own log4j logger.
 */
package com.miletra.logging.snmp;

import com.miletra.logging.core.domain.CoreComponent;
import com.miletra.logging.domain.AlarmComponent;
import com.miletra.logging.domain.ComponentTracker;
import com.miletra.logging.domain.LoggableComponent;

import java.util.concurrent.ConcurrentHashMap;

import org.apache.log4j.LogManager;

public class SNMPAlarmLogger extends SNMPLogger {

	protected static SNMPAlarmLogger instance = null;
	
	
	protected SNMPAlarmLogger() {
		this.name = "SNMPAlarmLogger";
		this.snmpTrapLogger = LogManager.getLogger(SNMPAlarmLogger.class);
		this.isDeltaTracker = false;
		this.isFullTracker = false;
	}
	
	/**
	 * The first call builds the instance and starts its queue-polling thread, named after the
	 * logger. Synchronization keeps concurrent first calls from creating two instances and two
	 * threads.
	 */
	public static synchronized SNMPAlarmLogger getInstance() {
		if (instance == null) {
			instance = new SNMPAlarmLogger();
			Thread thread = new Thread(instance, instance.name);
			thread.start();
		}
		return instance;
	}
	
	
	/**
	 * Directly process
	 */
	protected void process(LoggableComponent component, ConcurrentHashMap<CoreComponent, ComponentTracker> trackerMap) {
		this.snmpTrapLogger.info(component);
	}
	
	
	/**
	 * Check that the component is required type
	 */
	@Override
	protected boolean isLoggable(LoggableComponent component) throws Exception {
		return component instanceof AlarmComponent;
	}
}
