/*
 * Keeps one tracker per metric in the shared tracker map and decides, for each incoming reading,
 * whether that tracker's delta trigger should fire. The first reading of a metric creates its
 * tracker and registers the metric's category in a concurrent cache keyed by category key. Each
 * reading is then checked under the tracker's own lock by checkTriggerActivation, which compares
 * it with the category threshold and updates the cached metric for the next reading. A single
 * instance is built lazily and runs on its own thread.
 */
package com.miletra.logging.snmp;

import com.miletra.logging.config.SNMPLoggerEnvConfig;
import com.miletra.logging.core.domain.CoreComponent;
import com.miletra.logging.core.domain.Metric;
import com.miletra.logging.core.domain.MetricCategory;
import com.miletra.logging.domain.ComponentTracker;
import com.miletra.logging.domain.LoggableComponent;
import com.miletra.logging.domain.MetricComponent;
import com.miletra.logging.domain.Threshold;

import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.LinkedBlockingQueue;

import org.apache.log4j.LogManager;

public class SNMPMetricLogger extends SNMPLogger 
{
	/**
	 * Set only by getInstance; the constructor is protected, so outside code reaches the logger
	 * through getInstance.
	 */
	protected static SNMPMetricLogger instance = null;
	protected BlockingQueue<LoggableComponent> deltaQueue = new LinkedBlockingQueue<LoggableComponent>();
	/**
	 * Keyed by category key; whichever category is stored first for a key supplies the threshold
	 * and cumulative flag for every metric that shares that key.
	 */
	protected Map<String, MetricCategory> metricCategoryCache = new ConcurrentHashMap<String, MetricCategory>();
	
	protected SNMPMetricLogger()
	{
		super();
		this.name = "SNMPMetricLogger";
		this.snmpTrapLogger = LogManager.getLogger(SNMPMetricLogger.class);
		this.deltaUpdateInterval = SNMPLoggerEnvConfig.getSnmpDeltaMetricUpdateInterval();
		this.fullUpdateInterval = SNMPLoggerEnvConfig.getSnmpFullMetricUpdateInterval();
		this.isDeltaTracker = true;
		this.isFullTracker = false;
	}

	/**
	 * Synchronized so that concurrent first calls create exactly one instance and start exactly
	 * one thread, named after the logger, running it.
	 */
	public static synchronized SNMPMetricLogger getInstance() 
	{
		if (instance == null)
		{
			instance = new SNMPMetricLogger();
			
			Thread thread = new Thread(instance, instance.name);
			thread.start();
		}
		
		return instance;
	}
	
	@Override
	protected void process(LoggableComponent component, ConcurrentHashMap<CoreComponent, ComponentTracker> trackerMap)
	{
		Metric metric = (Metric)component.getCoreComponent();
		ComponentTracker tracker = null;
		
		synchronized(trackerMap)
		{
			// Trackers are keyed by the metric itself, so readings that are equal as map keys
			// share one tracker and one cached metric.
			tracker = trackerMap.get(metric);
			
			if (tracker == null)
			{
				tracker = new ComponentTracker(component);
				
				// If an entry already exists, that tracker is used instead of the new one, so
				// every reading for the metric updates the same cached values.
				ComponentTracker result = trackerMap.putIfAbsent(metric, tracker);
				
				if (result == null)
				{
					if (localLogger.isTraceEnabled())
						localLogger.trace("### Metric Created in Cache : " + metric.toString());
			
					MetricCategory category = metric.getCategory();
					
					// The lookup and the registration run under one cache lock, so two new metrics
					// of the same category do not both register it.
					synchronized(metricCategoryCache)
					{
						if (this.getMetricCategoryFromCache(category.getKey()) == null)
							this.registerMetricCategory(category);
					}
				}
				else
					tracker = result;
			}
			else
				if (localLogger.isTraceEnabled())
					localLogger.trace("### Metric Found in Cache : " + tracker.getComponent().toString() +
							" : Looked up using : " + metric.toString());
		
		} 
		
		// Holding the tracker lock while comparing and updating the cached metric meets the
		// locking rule of checkTriggerActivation; without it, two readings could update the cached
		// value at the same time.
		synchronized(tracker)
		{
			MetricComponent trackedComponent = (MetricComponent)tracker.getComponent();
			Metric cachedMetric = (Metric)trackedComponent.getCoreComponent();
			
			if (checkTriggerActivation(cachedMetric, metric))
			{
				if (localLogger.isDebugEnabled())
					localLogger.debug("### Metric Delta Trigger Activated : " + cachedMetric.toString());
				
				tracker.activateDeltaTrigger();
			}
			else
			{
				if (localLogger.isDebugEnabled())
					localLogger.debug("### Metric Delta Trigger NOT Activated : " + cachedMetric.toString());
			}
		}
	}
	
	/***
	 *  This method is to be called when protected locks have been applied. Caller must apply the correct locking strategy or errors can occur.
	 * 
	 */
	protected boolean checkTriggerActivation(Metric cachedMetric, Metric metric)
	{
		boolean activateTrigger = false;
		// The category comes from the cache, not from the reading, so the threshold used is that
		// of the first registered category with this key.
		MetricCategory category = getMetricCategoryFromCache(metric.getCategory().getKey());

		if (category == null)
		{
			// The category was not registered first; register it now and carry on.
			localLogger.warn("### Metric Category NOT found in cache. Creating...: " + metric.getMetricValue());
			category = metric.getCategory();
			registerMetricCategory(category);
		}
		
		// The text is replaced on every reading, whether or not the trigger fires, so the next
		// trap carries the newest text.
		cachedMetric.setText(metric.getText()); // Ensure the latest text is sent in the trap.
		
		if (localLogger.isDebugEnabled())
			localLogger.debug("### Current Metric : " + metric.toString() + " ### CachedMetric : " + cachedMetric.toString());
		
		long cachedValue = cachedMetric.getMetricValue();
		long currentValue = metric.getMetricValue();
        Threshold threshold = category.getThreshold();

        // Only Relative is handled on its own; every other threshold category falls to the
        // absolute comparison.
        switch(threshold.getCategory())
        {
        case Relative:
			long deltaValue = currentValue - cachedValue ;

			if (deltaValue < 0)
				 {
					// A current value below the cached value is treated as no change.
					deltaValue = 0;
					localLogger.warn("### Avoided negative delta. : Current=[" + currentValue + "] Cached=[" + cachedValue + "]");
				}
			
			if (localLogger.isTraceEnabled())
			{
				localLogger.trace("### Comparing Relative/Delta : [" + deltaValue + "] against : " + threshold.toString());
			}
			
			// The test is strictly greater: with threshold 10, cached 100 and current 115 the
			// delta 15 fires, but current 110 gives delta 10 and does not.
			activateTrigger = deltaValue > threshold.getThreshold();

	        break;
	    	
		default:
			// Absolute
			if (localLogger.isTraceEnabled())
			{
				localLogger.trace("### Comparing Absolute value : [" + currentValue + "] against : " + threshold.toString());
			}
			
			activateTrigger = currentValue > threshold.getThreshold();
			break;
        }
        
        // Important step: Set the cached value for next iteration
        
        if (category.isCumulative()) // Cumulative could be true for both Absolute or Relative metrics
		{
			cachedMetric.setMetricValue(currentValue);

			if (localLogger.isTraceEnabled())
				localLogger.trace("### Updated with cumulative value in cache : " + cachedMetric.toString());
		}
		// On a metric's first report the cached metric is the reading itself, which holds its value
		// already, so nothing is added.
		else if (cachedMetric != metric)
		{
			cachedMetric.incrementMetricValue(currentValue);

			if (localLogger.isTraceEnabled())
				localLogger.trace("### Updated with incremented value in cache : " + cachedMetric.toString());
		}
        
        return activateTrigger;
	}
	
	/**
	 * If a category with the same key is already in the cache, it is kept as is and only a warning
	 * is logged.
	 */
	public void registerMetricCategory(MetricCategory metricCategory)
	{
		String key = metricCategory.getKey();
		
		MetricCategory category = getMetricCategoryFromCache(key);
		
		if (category == null)
		{
			synchronized(metricCategoryCache)
			{
				metricCategoryCache.put(metricCategory.getKey(), metricCategory);
			}
		}
		else
			localLogger.warn("MetricCategory already registered : " + category);
	}
	
	public MetricCategory getMetricCategoryFromCache(String key)
	{
		return metricCategoryCache.get(key);
	}

	@Override
	protected boolean isLoggable(LoggableComponent component) throws Exception 
	{
		// Only MetricComponent instances count as loggable here, which is what lets process cast
		// the core component to Metric.
		return (component instanceof MetricComponent);
	}

}
