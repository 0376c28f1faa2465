/*
 * Checks that each of the four MetricCategoryCreator factory methods yields a category with the
 * given key, threshold and severity, plus the threshold kind and cumulative flag its name implies,
 * and that the four MetricCategory defaults are distinct.
 */
package com.miletra.logging.core;

import static org.junit.Assert.assertEquals;

import com.miletra.logging.core.domain.MetricCategory;
import com.miletra.logging.domain.Severity;
import com.miletra.logging.domain.ThresholdCategory;

import java.util.Arrays;
import java.util.HashSet;

import org.junit.Test;

public class MetricCategoryCreatorTest {

	/**
	 * Every call in the first test passes key "Key" and threshold 25, so only the kind, the
	 * cumulative flag and the severity are passed in.
	 */
	private static void check(MetricCategory category, ThresholdCategory kind, boolean cumulative, Severity severity) {
		assertEquals("Key", category.getKey());
		assertEquals(25, category.getThreshold().getThreshold());
		assertEquals(kind, category.getThreshold().getCategory());
		assertEquals(cumulative, category.isCumulative());
		assertEquals(severity, category.getSeverity());
	}

	@Test
	public void createsEachKindWithItsThresholdCumulativeFlagAndSeverity() {
		MetricCategoryCreator creator = MetricCategoryCreator.getInstance();
		check(creator.createAbsoluteMetric("Key", 25, Severity.Critical), ThresholdCategory.Absolute, false, Severity.Critical);
		check(creator.createRelativeMetric("Key", 25, Severity.Minor), ThresholdCategory.Relative, false, Severity.Minor);
		check(creator.createAbsoluteCumulativeMetric("Key", 25, Severity.Info), ThresholdCategory.Absolute, true, Severity.Info);
		check(creator.createRelativeCumulativeMetric("Key", 25, Severity.Major), ThresholdCategory.Relative, true, Severity.Major);
	}

	@Test
	public void defaultsAreFourDistinctCategories() {
		// The set has size 4 only if no two defaults are equal under MetricCategory's equals and
		// hashCode, so this checks equality, not just identity.
		assertEquals(4, new HashSet<MetricCategory>(Arrays.asList(MetricCategory.DEFAULT_ABSOLUTE_METRIC, MetricCategory.DEFAULT_RELATIVE_METRIC,
				MetricCategory.DEFAULT_ABSOLUTE_CUMULATIVE_METRIC, MetricCategory.DEFAULT_RELATIVE_CUMULATIVE_METRIC)).size());
		assertEquals(ThresholdCategory.Relative, MetricCategory.DEFAULT_RELATIVE_CUMULATIVE_METRIC.getThreshold().getCategory());
		assertEquals(true, MetricCategory.DEFAULT_RELATIVE_CUMULATIVE_METRIC.isCumulative());
	}
}
