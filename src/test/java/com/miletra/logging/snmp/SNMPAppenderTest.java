/*
 * Logs a plain log4j message and checks the specific-trap-0 trap the SNMP appender sends: its
 * enterprise, generic trap 6, community, host name and the prefixed text at .10.
 */
package com.miletra.logging.snmp;

import static org.junit.Assert.assertEquals;

import com.miletra.logging.TrapReceiver;

import java.net.InetAddress;
import java.util.function.Predicate;

import org.apache.log4j.Logger;
import org.junit.Test;

public class SNMPAppenderTest extends TrapReceiver {

	@Test
	public void plainMessageGoesOutAsBasicTrapRepeatCountTimesToBothDestinations() throws Exception {
		String text = "config reloaded " + System.nanoTime();
		Logger.getLogger(SNMPBasicLogger.class).info(text);

		Predicate<Received> sent = trap(0, ".10", "### SNMP alert ### " + text);
		Received trap = await(sent, 5000);
		assertEquals(EOID, trap.pdu.getEnterprise().toString());
		assertEquals(6, trap.pdu.getGenericTrap());
		assertEquals("test-community", trap.community);
		assertEquals(InetAddress.getLocalHost().getHostName(), trap.get(".7"));
		assertEquals("7", trap.get(".8"));
		assertEquals("TEST", trap.get(".9"));

		// The pause lets later copies arrive before counting; each destination must then hold the
		// message exactly twice.
		Thread.sleep(300);
		assertEquals(2, received(sent.and(r -> r.port == PORT_ONE)).size());
		assertEquals(2, received(sent.and(r -> r.port == PORT_TWO)).size());
	}
}
