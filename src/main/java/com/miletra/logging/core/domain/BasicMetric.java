/*
 * Keeps a long counter for one managed object and checks it against the threshold held by its
 * MetricCategory, whose default is the shared DEFAULT_ABSOLUTE_METRIC. Callers set or increment
 * the value, and both the check and the increment read the category's threshold on every call
 * rather than caching it. Identity rests on the key alone.
 */
package com.miletra.logging.core.domain;

/**
 * 
 * Each metric is associated with a {@link MetricCategory}, which carries its
 * Threshold. The metric's current value is compared against that threshold.
 * 
 * @see MetricCategory
 */
public class BasicMetric implements Metric {
    
    private String key = null;
    private String name = null;
    private MetricCategory category = MetricCategory.DEFAULT_ABSOLUTE_METRIC;
    /**
     * -1 stays until setPollPeriod is called; no constructor sets it.
     */
    private int pollPeriod = -1;
    private String text = "";
    private ManagedObject managedObject = null;
    private int comparatorId = 0;
	private long metricValue = 0;

    /**
     * We should NEVER have a default Metric!  All Metric creation
     * should be done in the overloaded constructor.
     * 
     */
    @SuppressWarnings("unused")
    private BasicMetric() {
    }
	
	/**
	 * category is stored as given; the threshold methods dereference it, so it must be non-null
	 * for them to work.
	 */
	public BasicMetric(String key, String name, ManagedObject moi, MetricCategory category) {
		this.key = key;
		this.name = name;
		this.managedObject = moi;
		this.category = category;
		
	    // Explicitly 0 the value...
	    this.metricValue = 0;
	}
	
    public BasicMetric(String key, String name, ManagedObject moi) {
		this(key, name, moi, MetricCategory.DEFAULT_ABSOLUTE_METRIC);
    }

	/**
	 * The int argument widens into the same long field that setMetricValue(long) writes.
	 */
	public void setMetricValue(int metricValue) {
		this.metricValue = metricValue;
	}

	public String getMetricKey() {
		return this.key;
	}

	public String getMetricName() {
		return this.name;
	}
	
	public MetricCategory getCategory() {
	    return category;
	}

	public int getComparatorId() {
		return comparatorId;
	}
	
	public long getMetricValue() {
	    return metricValue;
	}

	public void setMetricValue(long metricValue) {
		this.metricValue = metricValue;
	}

	public boolean isThresholdExceeded() {
        // Strictly greater: with threshold 10, a value of 10 gives false and 11 gives true.
        return (this.metricValue > category.getThreshold().getThreshold());
    }

	public boolean incrementMetricValue() {
	    return this.incrementMetricValue(1);
    }

	public boolean incrementMetricValue(long valueToAdd) {
		boolean thresholdExceeded = false;
		
	    // Adds before comparing, so the result reflects the new value; a negative valueToAdd
	    // lowers it, and the long sum wraps on overflow. From 9 with threshold 10, adding 1
	    // returns false and adding 2 returns true.
	    metricValue += valueToAdd;
	    
	    if (metricValue > category.getThreshold().getThreshold()) {
	    	thresholdExceeded = true;
	    }
	        
	    return thresholdExceeded; 
    }

	public long getThreshold() {
	    return category.getThreshold().getThreshold();
	}

	public String getText() {
	    return text;
	}

	public void setText(String text) {
	    this.text = text;
	}

	public int getPollPeriod() {
	    return pollPeriod;
	}

	public void setPollPeriod(int pollPeriod) {
	    this.pollPeriod = pollPeriod;
	}

	public ManagedObject getManagedObject() {
	    return managedObject;
	}

    public void setManagedObject(ManagedObject managedObject) {
        this.managedObject = managedObject;
    }

    /* (non-Javadoc)
     * @see java.lang.Object#hashCode()
     */
    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        // Only key feeds hash and equals, so metrics sharing a key are equal even with different
        // values, names or categories.
        result = prime * result + ( (key == null) ? 0 : key.hashCode() );
        return result;
    }
    
    /* (non-Javadoc)
     * @see java.lang.Object#equals(java.lang.Object)
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        if (!(obj instanceof BasicMetric))
            return false;
        BasicMetric other = (BasicMetric) obj;
        if (key == null) {
            if (other.key != null)
                return false;
        } else if (!key.equals(other.key))
            return false;
        return true;
    }

    @Override
    public String toString() {
        StringBuffer buf = new StringBuffer();

        buf.append("[MetricKey=").append(key).append("]");
        buf.append("[Name=").append(name).append("]");
        buf.append("[Category=").append(category).append("]");
        buf.append("[ComparatorId=").append(comparatorId).append("]");
        buf.append("[CurrentMetricValue=").append(metricValue).append("]");
        buf.append("[Text=").append(text).append("]");
        buf.append("[PollPeriod (seconds)=").append(pollPeriod).append("]");
        // managedObject is dereferenced and must be non-null; the other fields are appended
        // directly and may be null.
        buf.append("[ManagedObject=").append(managedObject.toString()).append("]");

        return buf.toString();
    }
}
