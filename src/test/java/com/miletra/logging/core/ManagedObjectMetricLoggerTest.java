/*
 * Drives ManagedObjectMetricLogger with BasicMetric readings for Device objects and waits for the
 * specific-trap-4 traps they produce, matched on the reading at .15 and the object name at .11.
 * Categories come from MetricCategoryCreator or the MetricCategory defaults, and the tests cover
 * summing, keeping the latest reading, a relative rise and clearing an object.
 */
package com.miletra.logging.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.miletra.logging.TrapReceiver;
import com.miletra.logging.core.domain.BasicMetric;
import com.miletra.logging.core.domain.MetricCategory;
import com.miletra.logging.domain.Severity;

import org.junit.Test;

public class ManagedObjectMetricLoggerTest extends TrapReceiver {

	private final ManagedObjectMetricLogger logger = ManagedObjectMetricLogger.getInstance();
	private final MetricCategoryCreator creator = MetricCategoryCreator.getInstance();

	/**
	 * The metric name is the device name, a dash and the metric name, which is how the trap text
	 * at .19 begins.
	 */
	private BasicMetric log(Device device, String name, MetricCategory category, long value) {
		BasicMetric metric = new BasicMetric(device.getManagedObjectName() + "-" + name, name, device, category);
		metric.setMetricValue(value);
		logger.log(metric);
		return metric;
	}

	private static Received await(Device device, String value) throws InterruptedException {
		// Devices here do not qualify with the environment, so .11 is matched against the bare
		// name; matching both positions skips traps of other devices and other readings.
		return await(trap(4, ".15", value).and(r -> device.getManagedObjectName().equals(r.get(".11"))), 3500);
	}

	@Test
	public void absoluteMetricTrapCarriesTheReadingAndTheCategorySeverity() throws Exception {
		Device device = new Device("broker-" + System.nanoTime(), false);
		String key = "QueueDepth-" + device.getManagedObjectName();
		MetricCategory category = creator.createAbsoluteMetric(key, 40, Severity.Critical);
		logger.registerMetricCategory(category);
		assertSame(category, logger.getMetricCategoryFromCache(key));

		// 50 is over the threshold of 40, so a trap is expected, with 40 at .16 and 50 in the text
		// at .20.
		log(device, "QueueDepth", category, 50);
		Received trap = await(device, "50");
		assertEquals("QueueDepth", trap.get(".13"));
		assertEquals("2", trap.get(".14"));
		assertEquals("40", trap.get(".16"));
		assertEquals("0", trap.get(".17"));
		assertEquals("CRITICAL", trap.get(".18"));
		assertEquals(device.getManagedObjectName() + "-QueueDepth [QueueDepth] Threshold Exceeded", trap.get(".19"));
		assertEquals(" Router_" + device.getManagedObjectName() + "TEST [Metric=QueueDepth][Threshold=40][CurrentValue=50] ", trap.get(".20"));

		// A non-cumulative category sums the readings
		log(device, "QueueDepth", category, 45);
		await(device, "95");
	}

	@Test
	public void cumulativeCategoriesKeepTheLatestReading() throws Exception {
		Device device = new Device("feed-" + System.nanoTime(), false);
		logger.registerMetricCategory(MetricCategory.DEFAULT_ABSOLUTE_METRIC);
		log(device, "Readings", MetricCategory.DEFAULT_ABSOLUTE_CUMULATIVE_METRIC, 100);
		await(device, "100");
		log(device, "Readings", MetricCategory.DEFAULT_ABSOLUTE_CUMULATIVE_METRIC, 120);
		await(device, "120");

		// A relative one triggers on a rise over its threshold
		MetricCategory category = creator.createRelativeCumulativeMetric("Backlog-" + device.getManagedObjectName(), 20, Severity.Minor);
		log(device, "Backlog", category, 100);
		// The rise from 100 to 130 is 30, above the threshold of 20, so the trap carries 130 with
		// the category's Minor severity.
		log(device, "Backlog", category, 130);
		assertEquals("MINOR", await(device, "130").get(".18"));
	}

	@Test
	public void clearForgetsTheMetricsOfTheObject() throws Exception {
		Device device = new Device("cache-" + System.nanoTime(), false);
		MetricCategory category = creator.createAbsoluteMetric("Misses-" + device.getManagedObjectName(), 10, Severity.Major);
		log(device, "Misses", category, 50);
		await(device, "50");

		logger.clear(device);
		log(device, "Misses", category, 45);
		// Once cleared, the 45 is not added to the earlier 50, so the trap carries 45 rather than
		// 95.
		await(device, "45");
	}
}
