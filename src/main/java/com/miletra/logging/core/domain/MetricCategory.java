/*
 * Names a metric category by key and pairs it with a Threshold, a cumulative flag and a Severity
 * that defaults to Major. Four shared constants cover the absolute/relative and cumulative
 * combinations; being single static instances, a setSeverity call on one of them is seen by every
 * metric that uses it. Equality and hashing rest on the key only.
 */
package com.miletra.logging.core.domain;

import com.miletra.logging.domain.Severity;
import com.miletra.logging.domain.Threshold;

/**
 * 
 * Note that a {@link Metric} has a {@link MetricCategory}, and that in turn has a {@link Threshold}.
 * A MetricCategory collects Key/Severity/Threshold/Cumulative?. 
 * 
 * @see Metric
 * @see Threshold
 * 
 */
public class MetricCategory {
    
    private String key = null;
    /**
     * This fresh Threshold survives only through the private constructor; both public constructors
     * replace it with the argument, which may be null.
     */
    private Threshold threshold = new Threshold();
    private boolean cumulative = false;
    private Severity severity = Severity.Major;

    
    /** ===============================================================================================
     * Default Metric Categories!
     * */
    public static final MetricCategory DEFAULT_ABSOLUTE_METRIC = new MetricCategory("DefaultAbsoluteMetric", Threshold.DEFAULT_ABSOLUTE_THRESHOLD);
    /**
     * The relative pair uses DEFAULT_RELATIVE_THRESHOLD; the cumulative pair below also pass true,
     * while the two non-cumulative ones keep the false field default.
     */
    public static final MetricCategory DEFAULT_RELATIVE_METRIC = new MetricCategory("DefaultRelativeMetric", Threshold.DEFAULT_RELATIVE_THRESHOLD);
    public static final MetricCategory DEFAULT_ABSOLUTE_CUMULATIVE_METRIC = new MetricCategory("DefaultAbsoluteCumulativeMetric", Threshold.DEFAULT_ABSOLUTE_THRESHOLD, true);
    public static final MetricCategory DEFAULT_RELATIVE_CUMULATIVE_METRIC = new MetricCategory("DefaultRelativeCumulativeMetric", Threshold.DEFAULT_RELATIVE_THRESHOLD, true);

    
    /**
     * We should NEVER have a default MetricCategory!  All MetricCategory creation
     * should be done in the overloaded constructor.
     * 
     */
    @SuppressWarnings("unused")
    private MetricCategory() {
    }

    public MetricCategory(String key, Threshold threshold) {
        this.key = key;
        this.threshold = threshold;
    }

    /**
     * Runs the two-argument constructor first, so key and threshold are set before cumulative;
     * severity is left at Major.
     */
    public MetricCategory(String key, Threshold threshold, boolean cumulative) {
        this(key, threshold);
        
        this.cumulative = cumulative;
    }

    public String getKey() {
        return key;
    }

    public Threshold getThreshold() {
        return threshold;
    }

    public boolean isCumulative() {
        return cumulative;
    }

    public Severity getSeverity() {
        return severity;
    }

    public void setSeverity(Severity severity) {
        this.severity = severity;
    }

    /* (non-Javadoc)
     * @see java.lang.Object#hashCode()
     */
    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        // Key "X" gives 31 + "X".hashCode(); a null key gives 31, and two categories with equal
        // keys compare equal even if their thresholds differ.
        result = prime * result + ((key == null) ? 0 : key.hashCode());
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
        if (!(obj instanceof MetricCategory))
            return false;
        MetricCategory other = (MetricCategory) obj;
        if (key == null) {
            if (other.key != null)
                return false;
        } else if (!key.equals(other.key))
            return false;
        return true;
    }

    @Override
    public String toString() {
        StringBuffer buffer = new StringBuffer("");

        buffer.append("[").append(key).append("]");
        // threshold is dereferenced and must be non-null here; a null key prints as "null".
        buffer.append("[").append(threshold.toString()).append("]");
        buffer.append("[Cumulative?=").append(cumulative).append("]");
        
        return buffer.toString();
    }
}
