package com.miletra.logging;

import static org.junit.Assert.fail;

import com.miletra.logging.core.domain.ManagedObject;
import com.miletra.logging.domain.ComponentStatus;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Predicate;

import org.junit.BeforeClass;
import org.snmp4j.CommandResponder;
import org.snmp4j.CommandResponderEvent;
import org.snmp4j.PDUv1;
import org.snmp4j.Snmp;
import org.snmp4j.smi.Address;
import org.snmp4j.smi.OID;
import org.snmp4j.smi.UdpAddress;
import org.snmp4j.smi.Variable;
import org.snmp4j.transport.DefaultUdpTransportMapping;

/**
 * Base for the tests that receive traps: listens on the two loopback destinations of the test
 * log4j.properties and keeps every trap that arrives.
 */
public abstract class TrapReceiver {

	public static final String EOID = "1.3.6.1.4.1.55555.1";
	public static final int PORT_ONE = 16201;
	public static final int PORT_TWO = 16202;

	private static final List<Received> traps = new CopyOnWriteArrayList<Received>();
	private static boolean listening = false;

	@BeforeClass
	public static synchronized void listen() throws IOException {
		if (!listening) {
			listen(PORT_ONE);
			listen(PORT_TWO);
			listening = true;
		}
	}

	private static void listen(final int port) throws IOException {
		Snmp snmp = new Snmp(new DefaultUdpTransportMapping(new UdpAddress("127.0.0.1/" + port)));
		snmp.addCommandResponder(new CommandResponder() {
			public <A extends Address> void processPdu(CommandResponderEvent<A> event) {
				traps.add(new Received(port, new String(event.getSecurityName()), (PDUv1) event.getPDU()));
			}
		});
		snmp.listen();
	}

	/**
	 * One trap as it arrived at one destination
	 */
	public static class Received {
		public final int port;
		public final String community;
		public final PDUv1 pdu;
		public final long time = System.currentTimeMillis();

		Received(int port, String community, PDUv1 pdu) {
			this.port = port;
			this.community = community;
			this.pdu = pdu;
		}

		/** The value at a position such as ".13", or null when the trap has none */
		public String get(String position) {
			Variable variable = pdu.getVariable(new OID(EOID + ".6." + pdu.getSpecificTrap() + position));
			return variable == null ? null : variable.toString();
		}

		@Override
		public String toString() {
			StringBuffer sb = new StringBuffer("Received=");
			sb.append("[Port=").append(port).append("]");
			sb.append("[Pdu=").append(pdu).append("]");
			return sb.toString();
		}
	}

	/** Traps of that specific trap whose value at the position is the given one */
	public static Predicate<Received> trap(int specificTrap, String position, String value) {
		return r -> r.pdu.getSpecificTrap() == specificTrap && value.equals(r.get(position));
	}

	public static List<Received> received(Predicate<Received> predicate) {
		List<Received> found = new ArrayList<Received>();
		for (Received r : traps) {
			if (predicate.test(r)) {
				found.add(r);
			}
		}
		return found;
	}

	/** Waits for the first trap that matches, failing after the timeout */
	public static Received await(Predicate<Received> predicate, long timeout) throws InterruptedException {
		long end = System.currentTimeMillis() + timeout;
		while (System.currentTimeMillis() < end) {
			List<Received> found = received(predicate);
			if (!found.isEmpty()) {
				return found.get(0);
			}
			Thread.sleep(20);
		}
		fail("No such trap within " + timeout + " ms");
		return null;
	}

	/**
	 * A managed object of the caller's own, as a program using the library writes one
	 */
	public static class Device implements ManagedObject {
		private final String name;
		private final boolean qualify;
		public ComponentStatus status = ComponentStatus.UP;

		public Device(String name, boolean qualify) {
			this.name = name;
			this.qualify = qualify;
		}

		public String getManagedObjectKey() { return name; }
		public String getManagedObjectType() { return "Router"; }
		public String getManagedObjectName() { return name; }
		public boolean qualifyManagedObjectWithEnvironment() { return qualify; }
		public String getManagedObjectDeploymentInfo() { return "rack-" + name; }
		public ComponentStatus getComponentStatus() { return status; }

		@Override
		public int hashCode() { return name.hashCode(); }

		@Override
		public boolean equals(Object obj) {
			return obj instanceof Device && name.equals(((Device) obj).name);
		}
	}
}
