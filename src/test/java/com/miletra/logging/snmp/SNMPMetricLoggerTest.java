/*
 * Calls SNMPMetricLogger.checkTriggerActivation directly with a cached metric and a new reading,
 * checking when it reports a trigger and what value it leaves in the cache, for an absolute
 * non-cumulative category and a relative cumulative one.
 */
package com.miletra.logging.snmp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.miletra.logging.core.MetricCategoryCreator;
import com.miletra.logging.core.domain.BasicMetric;
import com.miletra.logging.core.domain.Metric;
import com.miletra.logging.core.domain.MetricCategory;
import com.miletra.logging.domain.Severity;

import org.junit.Test;

public class SNMPMetricLoggerTest {

	private final SNMPMetricLogger logger = SNMPMetricLogger.getInstance();

	private static Metric reading(MetricCategory category, long value) {
		// The managed object is left null; the tests read back only the trigger result and the
		// cached value.
		Metric metric = new BasicMetric("rule-" + category.getKey(), "Rule", null, category);
		metric.setMetricValue(value);
		return metric;
	}

	@Test
	public void absoluteTriggersOnlyOverTheThresholdAndSumsReadings() {
		MetricCategory category = MetricCategoryCreator.getInstance().createAbsoluteMetric("RuleAbsolute", 40, Severity.Major);
		Metric cached = reading(category, 40);

		// The first report is its own cache
		assertFalse(logger.checkTriggerActivation(cached, cached));
		assertEquals(40, cached.getMetricValue());
		// 41 is over the threshold of 40, so it triggers, and the non-cumulative cache becomes 40
		// + 41 = 81.
		assertTrue(logger.checkTriggerActivation(cached, reading(category, 41)));
		assertEquals(81, cached.getMetricValue());
	}

	@Test
	public void relativeTriggersOnlyOnARiseOverTheThreshold() {
		MetricCategory category = MetricCategoryCreator.getInstance().createRelativeCumulativeMetric("RuleRelative", 20, Severity.Major);
		Metric cached = reading(category, 100);

		// 120 is a rise of exactly 20, which is not over the threshold, so there is no trigger.
		assertFalse(logger.checkTriggerActivation(cached, reading(category, 120)));
		assertTrue(logger.checkTriggerActivation(cached, reading(category, 141)));
		assertEquals(141, cached.getMetricValue());
		// A fall counts as no change
		assertFalse(logger.checkTriggerActivation(cached, reading(category, 10)));
		assertEquals(10, cached.getMetricValue());
	}
}
