package com.miletra.logging.core;

import com.miletra.logging.core.domain.ManagedObject;
import com.miletra.logging.core.domain.Metric;
import com.miletra.logging.core.domain.MetricCategory;
import com.miletra.logging.domain.MetricComponent;
import com.miletra.logging.snmp.SNMPMetricLogger;

import org.apache.log4j.Logger;

/**
 * Logger for metrics. This logger defines operations like "log" and "clear" which applied against metric(s)
 */
public class ManagedObjectMetricLogger 
{
	/**
	 * Shared SNMP metric logger, fetched once at class load. Every operation here forwards to it.
	 */
	private static final SNMPMetricLogger metricLogger = SNMPMetricLogger.getInstance(); 
	private static Logger logger = Logger.getLogger(ManagedObjectMetricLogger.class.getName());

	private static ManagedObjectMetricLogger instance = new ManagedObjectMetricLogger();  
	
	/**
	 * Protected so subclasses can extend it. getInstance always returns the single eager instance.
	 */
	protected ManagedObjectMetricLogger()
	{
	}
	
	public static ManagedObjectMetricLogger getInstance()
	{
		return instance;
	}
	
	/**
	 * Log a metric
	 * 
	 * @param metric
	 */
	public void log(Metric metric)
	{
		// The guard skips building the message string when debug is off.
		if (logger.isDebugEnabled())
			logger.debug("Logging Metric : "+metric.toString());
		
		metricLogger.info(new MetricComponent(metric));
	}
		
	/**
	 * Clear all metrics for a given managed object
	 * @param managedObject
	 */
	public void clear(ManagedObject managedObject)
	{
		if (logger.isDebugEnabled())
			logger.debug("Clearing metric/threshold entries for : "+managedObject.toString());
		
		metricLogger.clear(managedObject);
	}		
	
	/**
	 * Register a metric category
	 * 
	 * @param metricCategory
	 */
	public void registerMetricCategory(MetricCategory metricCategory)
	{
		if (logger.isDebugEnabled())
			logger.debug("Registering Metric Category : "+metricCategory.toString());
		
		// A category registered here can later be found by its key through
		// getMetricCategoryFromCache.
		metricLogger.registerMetricCategory(metricCategory);
	}
	
	/***
	 * Look for metrics based on a unique metric category key
	 * 
	 * @param key
	 * @return
	 */
	public MetricCategory getMetricCategoryFromCache(String key)
	{
		// Delegates straight to the SNMP logger's cache. Lookups write no debug output.
		return metricLogger.getMetricCategoryFromCache(key);
	}
}
