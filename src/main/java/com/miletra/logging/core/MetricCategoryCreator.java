package com.miletra.logging.core;

import com.miletra.logging.core.domain.MetricCategory;
import com.miletra.logging.domain.Severity;
import com.miletra.logging.domain.Threshold;
import com.miletra.logging.domain.ThresholdCategory;

import org.apache.log4j.Logger;

/**
 * Utility class to create the different metric categories
 */
public class MetricCategoryCreator 
{
	private static Logger logger = Logger.getLogger(MetricCategoryCreator.class.getName());

	/**
	 * The class holds no state, so the single eager instance can be shared by all callers.
	 */
	private static MetricCategoryCreator instance = new MetricCategoryCreator();  
	
	protected MetricCategoryCreator()
	{
	}
	
	public static MetricCategoryCreator getInstance()
	{
		return instance;
	}
	
	/***
	 * Create a metric with an absolute threshold.
	 * 
	 * @param key
	 * @param threshold
	 * @param severity
	 * @return
	 */
	public MetricCategory createAbsoluteMetric(String key, long threshold, Severity severity)
	{
		// Non-cumulative form, built with the two-argument MetricCategory constructor.
		MetricCategory category = new MetricCategory(key, new Threshold(threshold, ThresholdCategory.Absolute));
		category.setSeverity(severity);
		return category;
	}
	
	/***
	 * Create a metric with a relative threshold.
	 * 
	 * @param key
	 * @param threshold
	 * @param severity
	 * @return
	 */
	public MetricCategory createRelativeMetric(String key, long threshold, Severity severity)
	{
		// Differs from createAbsoluteMetric only in using ThresholdCategory.Relative.
		MetricCategory category = new MetricCategory(key, new Threshold(threshold, ThresholdCategory.Relative));
		category.setSeverity(severity);
		return category;
	}
	
	/***
	 * Create a cumulative metric with an absolute threshold.
	 * 
	 * @param key
	 * @param threshold
	 * @param severity
	 * @return
	 */
	public MetricCategory createAbsoluteCumulativeMetric(String key, long threshold, Severity severity)
	{
		// The trailing true marks the category cumulative. Otherwise it matches
		// createAbsoluteMetric.
		MetricCategory category = new MetricCategory(key, new Threshold(threshold, ThresholdCategory.Absolute), true);
		category.setSeverity(severity);
		return category;
	}

	/***
	 * Create a cumulative metric with a relative threshold.
	 * 
	 * @param key
	 * @param threshold
	 * @param severity
	 * @return
	 */
	public MetricCategory createRelativeCumulativeMetric(String key, long threshold, Severity severity)
	{
		// Cumulative counterpart of createRelativeMetric, again marked by the trailing true.
		MetricCategory category = new MetricCategory(key, new Threshold(threshold, ThresholdCategory.Relative), true);
		category.setSeverity(severity);
		return category;
	}	
}
