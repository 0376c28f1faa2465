/*
 * Tracks the status of each application status component and fires the delta trigger when that
 * status changes. The first report of a component only stores its tracker; later reports compare
 * the stored status with the new one and, on a difference, store the new status and activate the
 * trigger. A single instance is built lazily and runs on its own thread.
 */
package com.miletra.logging.snmp;

import com.miletra.logging.config.SNMPLoggerEnvConfig;
import com.miletra.logging.core.domain.AppStatus;
import com.miletra.logging.core.domain.CoreComponent;
import com.miletra.logging.domain.AppStatusComponent;
import com.miletra.logging.domain.ComponentStatus;
import com.miletra.logging.domain.ComponentTracker;
import com.miletra.logging.domain.LoggableComponent;

import java.util.concurrent.ConcurrentHashMap;

import org.apache.log4j.LogManager;

/***
 * There can be any number of status components, they are currently used only for App Status
 */

public class SNMPStatusLogger extends SNMPLogger 
{
	protected static SNMPStatusLogger instance = null;
	
	protected SNMPStatusLogger()
	{
		super();
		this.name = "SNMPStatusLogger";
		this.snmpTrapLogger = LogManager.getLogger(SNMPStatusLogger.class);
		this.deltaUpdateInterval = SNMPLoggerEnvConfig.getSnmpDeltaStatusUpdateInterval();
		this.fullUpdateInterval = SNMPLoggerEnvConfig.getSnmpFullStatusUpdateInterval();
	}
	
	/**
	 * Synchronized so concurrent first calls create one instance and start one thread running it.
	 */
	public static synchronized SNMPStatusLogger getInstance()
	{
		if (instance == null)
		{
			instance = new SNMPStatusLogger();
			
			Thread thread = new Thread(instance, instance.name);
			thread.start();
		}
		
		return instance;
	}
	
	@Override
	protected void process(LoggableComponent component, ConcurrentHashMap<CoreComponent, ComponentTracker> trackerMap) 
	{
		AppStatus appStatus = (AppStatus)component.getCoreComponent();
		ComponentTracker tracker = null;
		
		ComponentStatus newStatus = appStatus.getStatus();
		
		synchronized(trackerMap)
		{
			tracker = trackerMap.get(appStatus);
			
			if (tracker == null)
			{
				tracker = new ComponentTracker(component);
	
				// The first report only fills the cache and returns without firing, so a
				// component's starting status never triggers a trap.
				trackerMap.put(appStatus, tracker);
				
				return;
			}
		}
		
		synchronized (tracker)
		{
			AppStatus trackedCoreComponent = (AppStatus)tracker.getComponent().getCoreComponent();
			ComponentStatus oldStatus = trackedCoreComponent.getStatus();
	
			// Statuses are compared with !=; when they differ, the tracked AppStatus takes the new
			// status, so the next report is compared against it and an unchanged status fires only
			// once.
			if (oldStatus != newStatus)
			{
				// Update the cache and activate the delta trigger.
	
				trackedCoreComponent.setStatus(newStatus);
				
				tracker.activateDeltaTrigger();
			}
		}
	}

	@Override
	protected boolean isLoggable(LoggableComponent component) throws Exception 
	{
		return (component instanceof AppStatusComponent);
	}

}
