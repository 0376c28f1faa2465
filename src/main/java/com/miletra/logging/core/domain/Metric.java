package com.miletra.logging.core.domain;

/**
 * A monitored value compared against the threshold of its {@link MetricCategory}.
 */
public interface Metric extends CoreComponent {
    
    /**
     * Returns the key identifying this metric.
     * @return the metric key
     */
    public String getMetricKey();
    
    /**
     * BasicMetric equality and hashing use only the metric key, not this name. Threshold checks
     * are strict: with a category threshold of 10, a value of 10 is not exceeded and 11 is.
     */
    public String getMetricName();

    /**
     * Returns the comparator id of this metric.
     * @return the comparator id
     */
    public int getComparatorId();
    
	/**
	 * Gets the current value of the Metric.
	 * 
	 * @return the current value
	 */
	public long getMetricValue();
	
	
	/**
	 * Sets the given metric's value to the parameter value.
	 * @param value
	 */
	public void setMetricValue(long value);
	
	/**
	 * Returns true if the metric's current value is higher than the
	 * threshold of its category, false otherwise.
	 *     
	 * @return true if the threshold is exceeded
	 */
	public boolean isThresholdExceeded();
	
	
    /**
     * Increments the current value of the metric by the default increment.
     *  
     *  If you want to increase the metric value by another amount, use
     *  {@link Metric#incrementMetricValue(long valueToAdd)}.
     *  
     * @return true if the threshold is exceeded after the increment
     */
    public boolean incrementMetricValue();
    
    /**
     * Increments the current value of the metric by the given amount.
     * See also {@link Metric#incrementMetricValue()}.
     * 
     * @return true if the threshold is exceeded after the increment
     */
    public boolean incrementMetricValue(long valueToAdd);

    /**
     * Returns the Metric's MetricCategory
     * @return the category
     */
	public MetricCategory getCategory();

	/**
	 * Returns the PollPeriod for this Metric.
	 * 
	 * @return the poll period
	 */
	public int getPollPeriod();
    
    /**
     * @return the text
     * @see com.miletra.logging.core.domain.BasicMetric#getText()
     */
    public String getText();

    /**
     * @param text
     * @see com.miletra.logging.core.domain.BasicMetric#setText(java.lang.String)
     */
    public void setText(String text);

}
