package com.miletra.logging.domain;

/**
 * Value object for Threshold
 * 
 * This value object is not tied to any specific threshold or configuration; just
 * something that is different and may be used to control some aspect of an application
 */
public class Threshold {

	private long threshold = 0;
	private ThresholdCategory category = ThresholdCategory.Absolute;
	
	/**
	 * Shared mutable instances: setThreshold on a default changes it for every holder.
	 */
	public static final Threshold DEFAULT_ABSOLUTE_THRESHOLD = new Threshold();
	public static final Threshold DEFAULT_RELATIVE_THRESHOLD = new Threshold(0, ThresholdCategory.Relative);
	
	public Threshold() {
	};
	
	public Threshold(long threshold, ThresholdCategory category) {
		// Negative values clamp to zero, for example -5 becomes 0, so a threshold is never
		// negative.
		if (threshold >= 0) {
			this.threshold = threshold;
		} else {
			this.threshold = 0;
		}
		// Stored as given; a null category makes toString throw.
		this.category = category;
	}
	
	public ThresholdCategory getCategory() {
		return this.category;
	}
	
	public Threshold(long threshold) {
		this(threshold, ThresholdCategory.Absolute);
	}
	
	public long getThreshold() {
		return this.threshold;
	}
	
	public void setThreshold(long threshold) {
		// Same clamping as the constructor: negatives become zero.
		if (threshold >= 0) {
			this.threshold = threshold;
		} else {
			this.threshold = 0;
		}
	}
	
	@Override
	public String toString() {
		StringBuffer sb = new StringBuffer("");
		sb.append("[").append(threshold).append("]");
		sb.append("[").append(this.category.toString()).append("]");
		return sb.toString();
	}
}
