/*
 * Wraps a core Metric as a THRESHOLD component. Whether it is eligible for a full update depends
 * on its current value compared with the threshold of the metric's category.
 */
package com.miletra.logging.domain;

import com.miletra.logging.core.domain.Metric;

public class MetricComponent extends BaseLoggableComponent {

	@SuppressWarnings("unused")
	private MetricComponent() {
	}

	public MetricComponent(Metric component) {
		super(component);
	}
	
	@Override
	public ComponentType getType() {
		return ComponentType.THRESHOLD;
	}
	
	@Override
	public Object clone() throws CloneNotSupportedException {
		MetricComponent cloned = (MetricComponent)super.clone();
		cloned.coreComponent = this.coreComponent;
		return cloned;
	}
	
	/**
	 * Eligible when the current metric value exceeds its category threshold
	 */
	@Override
	public boolean isFullUpdateEligible() {
		// The public constructor only accepts a Metric, so this cast matches the wrapped
		// component. The comparison is strict: with a threshold of 50, a value of 50 is not
		// eligible and 51 is.
		Metric metric = (Metric)this.coreComponent;
		return metric.getMetricValue() > metric.getCategory().getThreshold().getThreshold();
	}
	
	@Override
	public String toString() {
		StringBuffer sb = new StringBuffer("MetricComponent=");
		sb.append(this.coreComponent.toString()).append(" ");
		return sb.toString();
	}

}
