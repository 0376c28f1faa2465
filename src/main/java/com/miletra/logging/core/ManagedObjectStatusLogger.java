package com.miletra.logging.core;

import com.miletra.logging.core.domain.AppStatus;
import com.miletra.logging.core.domain.ManagedObject;
import com.miletra.logging.domain.AppStatusComponent;
import com.miletra.logging.snmp.SNMPStatusLogger;

import org.apache.log4j.Logger;

/**
 * Logger for status information. It defines operations like "log" and "clear" 
 * which apply against status information
 */
public class ManagedObjectStatusLogger 
{
	/**
	 * Shared SNMP status logger, fetched once at class load. Every call forwards to it.
	 */
	private static final SNMPStatusLogger statusLogger = SNMPStatusLogger.getInstance(); 
	private static Logger logger = Logger.getLogger(ManagedObjectStatusLogger.class.getName());

	private static ManagedObjectStatusLogger instance = new ManagedObjectStatusLogger();  
	
	/**
	 * Protected so subclasses can extend it. getInstance always returns the single eager instance.
	 */
	protected ManagedObjectStatusLogger()
	{
	}
	
	public static ManagedObjectStatusLogger getInstance()
	{
		return instance;
	}

	/***
	 * Log status information
	 * 
	 * @param appStatus
	 */
	public void log(AppStatus appStatus)
	{
		if (logger.isDebugEnabled())
			logger.debug("Logging status : "+appStatus.toString());
		
		// Wraps the status in a component before handing it to the SNMP layer.
		statusLogger.info(new AppStatusComponent(appStatus));
	}
	
	/***
	 * Clear status information for a given managed object
	 * 
	 * @param managedObject
	 */
	public void clear(ManagedObject managedObject)
	{
		if (logger.isDebugEnabled())
			logger.debug("Clearing status entries for : "+managedObject.toString());
		
		statusLogger.clear(managedObject);
	}
}
