/*
 * Logs one alarm for a Device through the AlarmLogger singleton and checks, position by position,
 * the variables of the specific-trap-5 trap that reaches the loopback receivers. A second test
 * checks that a cloned BasicAlarm and its source keep separate detail lists.
 */
package com.miletra.logging.core;

import static org.junit.Assert.assertEquals;

import com.miletra.logging.TrapReceiver;
import com.miletra.logging.core.domain.BasicAlarm;
import com.miletra.logging.domain.Severity;

import java.net.InetAddress;
import java.util.Arrays;

import org.junit.Test;

public class AlarmLoggerTest extends TrapReceiver {

	@Test
	public void alarmGoesOutAtOnceWithItsFields() throws Exception {
		// The nanoTime suffix gives each run a name no earlier trap carries, so the await below
		// cannot match a trap left over from another test.
		Device router = new Device("edge-" + System.nanoTime(), true);
		AlarmLogger.getInstance().log(new BasicAlarm("A-17", "Link down", Severity.Critical, router, new String[] {"port 3", "carrier lost"}));

		// The object asks for the environment, so it is appended to its name
		Received trap = await(trap(5, ".11", router.getManagedObjectName() + "TEST"), 5000);
		assertEquals(InetAddress.getLocalHost().getHostName(), trap.get(".7"));
		assertEquals("7", trap.get(".8"));
		assertEquals("TEST", trap.get(".9"));
		assertEquals("Router", trap.get(".10"));
		assertEquals("rack-" + router.getManagedObjectName(), trap.get(".12"));
		assertEquals("A-17", trap.get(".13"));
		assertEquals("CRITICAL", trap.get(".14"));
		assertEquals("Link down", trap.get(".15"));
		assertEquals("port 3", trap.get(".16"));
		assertEquals("carrier lost", trap.get(".17"));
		// Only two details were given, so the positions after them, .18 and .19, must arrive as
		// empty strings rather than be absent, which would make get return null.
		assertEquals("", trap.get(".18"));
		assertEquals("", trap.get(".19"));

		// Alarms are not tracked, so there is nothing to clear
		AlarmLogger.getInstance().clear(router);
	}

	@Test
	public void aClonedAlarmKeepsItsOwnDetails() throws Exception {
		BasicAlarm alarm = new BasicAlarm("A-18", "Fan slow", Severity.Minor, new Device("fan", false), "fan 1");
		BasicAlarm clone = (BasicAlarm) alarm.clone();
		clone.addAlarmDetails("fan 2");
		alarm.addAlarmDetails("fan 3");
		assertEquals("[fan 1, fan 3]", Arrays.toString(alarm.getAlarmDetails()));
		assertEquals("[fan 1, fan 2]", Arrays.toString(clone.getAlarmDetails()));
	}
}
