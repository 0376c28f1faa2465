/*
 * Feeds BasicAppStatus reports for Device objects to ManagedObjectStatusLogger and watches the
 * specific-trap-3 traps named after each device at .11, matching delta-pass traps on .14 equal to
 * "1" and full-pass traps on "3". The tests check that only a change of status yields a delta
 * trap, that full passes repeat at a steady gap, and that clear stops further traps for the
 * object.
 */
package com.miletra.logging.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.miletra.logging.TrapReceiver;
import com.miletra.logging.config.SNMPLoggerEnvConfig;
import com.miletra.logging.core.domain.BasicAppStatus;
import com.miletra.logging.domain.ComponentStatus;

import java.util.function.Predicate;

import org.junit.Test;

public class ManagedObjectStatusLoggerTest extends TrapReceiver {

	private final ManagedObjectStatusLogger logger = ManagedObjectStatusLogger.getInstance();

	private static Predicate<Received> status(Device device, String interval) {
		return trap(3, ".11", device.getManagedObjectName()).and(r -> interval.equals(r.get(".14")));
	}

	@Test
	public void changedStatusGoesOutAtTheNextDeltaPass() throws Exception {
		Device device = new Device("switch-" + System.nanoTime(), false);
		logger.log(new BasicAppStatus(device));
		device.status = ComponentStatus.DOWN;
		// The second report carries DOWN after an UP one, so a delta trap is expected, with "0" at
		// .13.
		logger.log(new BasicAppStatus(device));

		Received trap = await(status(device, "1"), 3000);
		assertEquals("Router", trap.get(".10"));
		assertEquals("rack-" + device.getManagedObjectName(), trap.get(".12"));
		assertEquals("0", trap.get(".13"));
		assertEquals(" Router_" + device.getManagedObjectName() + "TEST is Down.", trap.get(".15"));
	}

	@Test
	public void statusReportersRunAtTheStatusIntervals() throws Exception {
		// The metric intervals are 2000 and the default 600000 ms
		assertEquals(2000, SNMPLoggerEnvConfig.getSnmpDeltaMetricUpdateInterval());
		assertEquals(600000, SNMPLoggerEnvConfig.getSnmpFullMetricUpdateInterval());

		Device device = new Device("gateway-" + System.nanoTime(), false);
		logger.log(new BasicAppStatus(device));

		Received first = await(status(device, "3"), 4000);
		assertEquals("1", first.get(".13"));
		// The 1000 ms filter skips the first pass, including its copy to the other destination;
		// the gap must then fall strictly between 2500 and 3500 ms.
		Received next = await(status(device, "3").and(r -> r.time > first.time + 1000), 4000);
		long gap = next.time - first.time;
		assertTrue("full passes " + gap + " ms apart", gap > 2500 && gap < 3500);
	}

	@Test
	public void sameStatusSendsNoDeltaAndClearForgetsTheObject() throws Exception {
		Device device = new Device("firewall-" + System.nanoTime(), false);
		logger.log(new BasicAppStatus(device));
		logger.log(new BasicAppStatus(device));

		Thread.sleep(1500);
		assertEquals(0, received(status(device, "1")).size());
		await(status(device, "3"), 3000);

		logger.clear(device);
		Thread.sleep(200);
		// Counted after a short pause so a trap already in flight is included; the count must stay
		// the same across 3500 ms, longer than the gap between full passes.
		int sent = received(trap(3, ".11", device.getManagedObjectName())).size();
		Thread.sleep(3500);
		assertEquals(sent, received(trap(3, ".11", device.getManagedObjectName())).size());
	}
}
