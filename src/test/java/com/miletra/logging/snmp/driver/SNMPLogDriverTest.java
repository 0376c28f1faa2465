/*
 * Runs the SNMPLogDriver simulator end to end, creating, launching and monitoring its applications
 * and starting the metric simulator, then waits for an alarm trap, delta and full status traps,
 * and a metric trap from objects named with an "App" prefix. Last, it halts the applications and
 * checks that the monitor thread ends.
 */
package com.miletra.logging.snmp.driver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.miletra.logging.TrapReceiver;

import org.junit.Test;

public class SNMPLogDriverTest extends TrapReceiver {

	private static boolean fromApp(Received r, int specificTrap) {
		// String.valueOf turns a missing .11 into the text "null", so a trap without that position
		// fails the prefix test instead of throwing.
		return r.pdu.getSpecificTrap() == specificTrap && String.valueOf(r.get(".11")).startsWith("App");
	}

	@Test
	public void simulatorSendsAlarmStatusAndMetricTraps() throws Exception {
		SNMPLogDriver driver = new SNMPLogDriver();
		driver.createApplications();
		driver.launchApplications();
		Thread monitor = driver.monitorApplications();
		// It must not keep the program running once main is done
		assertTrue(driver.startMetricSimulator().isDaemon());

		Received alarm = await(r -> fromApp(r, 5), 10000);
		assertEquals("UnknownType", alarm.get(".10"));
		assertTrue(Integer.parseInt(alarm.get(".13")) >= 100);
		assertEquals("MAJOR", alarm.get(".14"));
		assertEquals("Alarm Test", alarm.get(".15"));
		assertTrue(alarm.get(".16").startsWith("System went down at "));
		assertEquals("Alarm Details Text Two", alarm.get(".17"));
		assertEquals("Alarm Details Text Four", alarm.get(".19"));
		assertEquals(null, alarm.get(".20"));

		// A change goes out at the next delta pass, every status at the next full pass
		Received delta = await(r -> fromApp(r, 3) && "1".equals(r.get(".14")), 5000);
		// The expected ending follows .13: "Up." when it is "1", otherwise "Down.".
		assertTrue(delta.get(".15").endsWith("TEST is " + ("1".equals(delta.get(".13")) ? "Up." : "Down.")));
		await(r -> fromApp(r, 3) && "3".equals(r.get(".14")), 5000);

		Received metric = await(r -> fromApp(r, 4), 5000);
		assertEquals("SequenceGap", metric.get(".13"));
		assertTrue(Long.parseLong(metric.get(".15")) >= 1);
		assertEquals("MAJOR", metric.get(".18"));

		driver.haltApplications();
		monitor.join(3000);
		assertFalse(monitor.isAlive());
	}
}
