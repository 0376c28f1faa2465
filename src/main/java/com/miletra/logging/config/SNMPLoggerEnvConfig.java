/*
 * Reads SNMP update intervals from JVM system properties, falling back to built-in defaults. Each
 * public getter passes its key and default to getIntProperty, which reads the property afresh on
 * every call and prints the key and chosen value to standard output, so repeated calls print again
 * and pick up properties changed at runtime. Status and metric intervals share the same two base
 * defaults.
 */
package com.miletra.logging.config;

/**
 * Environment configuration used to read the system properties with 
 * default values
 */
public class SNMPLoggerEnvConfig 
{
	/**
	 * Full and delta defaults shared by the status and metric keys below and by the field defaults
	 * in SNMPAppenderConfig.
	 */
	public static final int DEFAULT_SNMP_FULL_UPDATE_INTERVAL = 600000;
	public static final int DEFAULT_SNMP_DELTA_UPDATE_INTERVAL = 30000;

	public static final String SNMP_FULL_STATUS_UPDATE_INTERVAL_KEY = "snmp.full.status.update.interval";
	public static final int DEFAULT_SNMP_FULL_STATUS_UPDATE_INTERVAL = DEFAULT_SNMP_FULL_UPDATE_INTERVAL;
	
	public static final String SNMP_DELTA_STATUS_UPDATE_INTERVAL_KEY = "snmp.delta.status.update.interval";
	public static final int DEFAULT_SNMP_DELTA_STATUS_UPDATE_INTERVAL = DEFAULT_SNMP_DELTA_UPDATE_INTERVAL;

	public static final String SNMP_FULL_METRIC_UPDATE_INTERVAL_KEY = "snmp.full.metric.update.interval";
	public static final int DEFAULT_SNMP_FULL_METRIC_UPDATE_INTERVAL = DEFAULT_SNMP_FULL_UPDATE_INTERVAL;
	
	public static final String SNMP_DELTA_METRIC_UPDATE_INTERVAL_KEY = "snmp.delta.metric.update.interval";
	public static final int DEFAULT_SNMP_DELTA_METRIC_UPDATE_INTERVAL = DEFAULT_SNMP_DELTA_UPDATE_INTERVAL;

	
	/**
	 * Retrieve the full update interval for status updates
	 * @return
	 */
	public static int getSnmpFullStatusUpdateInterval()
	{
		return getIntProperty(SNMP_FULL_STATUS_UPDATE_INTERVAL_KEY, DEFAULT_SNMP_FULL_STATUS_UPDATE_INTERVAL);
	}
	
	/**
	 * Retrieve the delta update interval for status updates
	 * @return
	 */
	public static int getSnmpDeltaStatusUpdateInterval() 
	{
		return getIntProperty(SNMP_DELTA_STATUS_UPDATE_INTERVAL_KEY, DEFAULT_SNMP_DELTA_STATUS_UPDATE_INTERVAL);
	}
	
	/**
	 * Retrieve the full update interval for metric updates
	 * @return
	 */
	public static int getSnmpFullMetricUpdateInterval()
	{
		return getIntProperty(SNMP_FULL_METRIC_UPDATE_INTERVAL_KEY, DEFAULT_SNMP_FULL_METRIC_UPDATE_INTERVAL);
	}
	
	/**
	 * Retrieve the delta update interval for metric updates
	 * @return
	 */
	public static int getSnmpDeltaMetricUpdateInterval()
	{
		return getIntProperty(SNMP_DELTA_METRIC_UPDATE_INTERVAL_KEY, DEFAULT_SNMP_DELTA_METRIC_UPDATE_INTERVAL);
	}

	/**
	 * String counterpart of getIntProperty: returns the property or, if unset, the given default,
	 * printing which one was used.
	 */
	private static String getProperty(String property, String defaultValue)
	{
		String value = System.getProperty(property);
		StringBuffer buf = new StringBuffer(property).append(" : ");

		if (null == value)
		{
			buf.append(" Not defined. Using default : ");
			value = defaultValue;
		}
		
		buf.append(value);	
		System.out.println(buf.toString());
		
		return value;
	}
	
	private static int getIntProperty(String property, int defaultValue)
	{
		String value = System.getProperty(property);
		// Preset to the default so the unset branch only has to note it in the printed line; for
		// an unset delta status key this prints snmp.delta.status.update.interval :  Not defined.
		// Using default : 30000 and returns 30000.
		int ivalue = defaultValue;
		StringBuffer buf = new StringBuffer(property).append(" : ");

		if (null == value)
		{
			buf.append(" Not defined. Using default : ");
		}
		else 
		{
			// A value that is not a plain decimal int, such as 30s or one with surrounding spaces,
			// throws NumberFormatException out to the public getter's caller.
			ivalue = Integer.valueOf(value);
		}
		
		buf.append(ivalue);	
		System.out.println(buf.toString());
		
		return ivalue;
	}
}
