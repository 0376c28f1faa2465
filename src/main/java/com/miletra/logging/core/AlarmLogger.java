package com.miletra.logging.core;

import com.miletra.logging.core.domain.Alarm;
import com.miletra.logging.core.domain.ManagedObject;
import com.miletra.logging.domain.AlarmComponent;
import com.miletra.logging.snmp.SNMPAlarmLogger;

import org.apache.log4j.Logger;

/***
 * Logger for Alarms - handles the operators to "log" and "clear" alarms
 */
public class AlarmLogger 
{
	/**
	 * Shared SNMP delegate, fetched once at class load. Every log and clear call forwards to it.
	 */
	private static final SNMPAlarmLogger alarmLogger = SNMPAlarmLogger.getInstance(); 
	private static Logger logger = Logger.getLogger(AlarmLogger.class.getName());

	private static AlarmLogger instance = new AlarmLogger();  

	/**
	 * Protected so subclasses can extend it. getInstance always returns the single eager instance.
	 */
	protected AlarmLogger()
	{
	}

	public static AlarmLogger getInstance()
	{
		return instance;
	}
	
	/**
	 * Log an alarm
	 * 
	 * @param alarm
	 */
	public void log(Alarm alarm)
	{
		// The guard skips building the message string when debug is off.
		if (logger.isDebugEnabled())
			logger.debug("Logging Alarm : "+alarm.toString());
		
		alarmLogger.info(new AlarmComponent(alarm));
	}
	
	/**
	 * Clear the alarm entries for a given managed object
	 * 
	 * @param managedObject
	 */
	public void clear(ManagedObject managedObject)
	{
		if (logger.isDebugEnabled())
			logger.debug("Clearing alarm entries for : "+managedObject.toString());
		
		alarmLogger.clear(managedObject);
	}
}
