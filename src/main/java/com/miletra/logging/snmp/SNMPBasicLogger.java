/*
 * Singleton logger that accepts only basic components. With tracking switched off, it logs each
 * one directly to its own log4j logger instead of routing it through tracker maps.
 */
package com.miletra.logging.snmp;

import com.miletra.logging.core.domain.CoreComponent;
import com.miletra.logging.domain.BasicComponent;
import com.miletra.logging.domain.ComponentTracker;
import com.miletra.logging.domain.LoggableComponent;

import java.util.concurrent.ConcurrentHashMap;

import org.apache.log4j.LogManager;

public class SNMPBasicLogger extends SNMPLogger {

	protected static SNMPBasicLogger instance = null;
	
	/**
	 * Force no tracking logging
	 */
	protected SNMPBasicLogger() {
		this.name = "SNMPBasicLogger";
		this.snmpTrapLogger = LogManager.getLogger(SNMPBasicLogger.class);
		this.isDeltaTracker = false;
		this.isFullTracker = false;
		System.out.println("### Tracking Disabled for : "+this.name);
	}
	
	/**
	 * Creates the instance on the first call and starts the thread that drains its queue; later
	 * calls return the same object.
	 */
	public static synchronized SNMPBasicLogger getInstance() {
		if (instance == null) {
			instance = new SNMPBasicLogger();
			Thread thread = new Thread(instance, instance.name);
			thread.start();
		}
		return instance;
	}
	
	
	/**
	 * Directly process
	 */
	protected void process(LoggableComponent component, ConcurrentHashMap<CoreComponent, ComponentTracker> trackerMap) {
		processImmediately(component);		
	}
	
	
	/**
	 * Check that the component is required type
	 */
	@Override
	protected boolean isLoggable(LoggableComponent component) throws Exception {
		return component instanceof BasicComponent;
	}
	
    /**
     * Return whether this implementation is a tracking logger or not
     */
    protected boolean isTrackingLogger() {
    	// Overrides the flag-based check, so this logger stays untracked even if the two tracker
    	// flags were set true.
    	return false;
    }
  
}
