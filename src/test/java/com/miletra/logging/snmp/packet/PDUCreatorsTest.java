/*
 * Calls the PDU creators directly. Each of the four tested must throw
 * IncompatibleComponentException for a component type it does not build, long text must be cut to
 * 4096 characters in the PDU, and DefaultPDUCreator must fall back to a fixed enterprise OID when
 * its config gives no Eoid.
 */
package com.miletra.logging.snmp.packet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.miletra.logging.IncompatibleComponentException;
import com.miletra.logging.TrapReceiver.Device;
import com.miletra.logging.config.SNMPAppenderConfig;
import com.miletra.logging.core.domain.BasicAlarm;
import com.miletra.logging.core.domain.BasicAppStatus;
import com.miletra.logging.domain.AlarmComponent;
import com.miletra.logging.domain.AppStatusComponent;
import com.miletra.logging.domain.BasicComponent;
import com.miletra.logging.domain.LoggableComponent;
import com.miletra.logging.domain.Severity;

import java.util.Arrays;

import org.apache.log4j.LogManager;
import org.junit.BeforeClass;
import org.junit.Test;
import org.snmp4j.PDUv1;

public class PDUCreatorsTest {

	private static final Device device = new Device("creator-host", false);

	@BeforeClass
	public static void configure() {
		// log4j builds the appender, which initializes the creators with its config
		LogManager.getRootLogger();
	}

	/**
	 * Passes only when createPDU throws IncompatibleComponentException; a returned PDU fails with
	 * the creator name and the component, and any other exception propagates out of the test.
	 */
	private static void rejects(PDUCreator creator, LoggableComponent component) throws Exception {
		try {
			creator.createPDU(component);
			fail(creator.getCreatorName() + " took " + component);
		} catch (IncompatibleComponentException expected) {
		}
	}

	@Test
	public void eachCreatorRejectsAnotherType() throws Exception {
		AppStatusComponent status = new AppStatusComponent(new BasicAppStatus(device));
		rejects(BasicPDUCreator.getInstance(), status);
		rejects(AlarmPDUCreator.getInstance(), status);
		rejects(MetricPDUCreator.getInstance(), status);
		// StatusPDUCreator gets a BasicComponent and the others an AppStatusComponent, so each is
		// handed a type other than the one it builds.
		rejects(StatusPDUCreator.getInstance(), new BasicComponent("Title", "text"));
	}

	@Test
	public void longStringsAreCut() throws Exception {
		char[] chars = new char[5000];
		Arrays.fill(chars, 'x');
		String text = new String(chars);

		PDUv1 pdu = BasicPDUCreator.getInstance().createPDU(new BasicComponent("Title", text));
		// 5000 characters go in, and the binding at index 3 of the basic PDU, like index 9 of the
		// alarm PDU below, must hold exactly 4096.
		assertEquals(4096, pdu.get(3).getVariable().toString().length());
		pdu = AlarmPDUCreator.getInstance().createPDU(new AlarmComponent(new BasicAlarm("A-1", "Long", Severity.Info, device, text)));
		assertEquals(4096, pdu.get(9).getVariable().toString().length());
	}

	@Test
	public void defaultEnterpriseIsUnderThePrivateEnterpriseArc() throws Exception {
		DefaultPDUCreator creator = DefaultPDUCreator.getInstance();
		// The configured config is saved and restored in finally, so the singleton keeps its
		// configured Eoid for whatever uses it after this test.
		SNMPAppenderConfig shipped = creator.config;
		try {
			// A config that never sets an Eoid, then one whose Eoid is null
			SNMPAppenderConfig config = new SNMPAppenderConfig();
			creator.init(config);
			assertEquals("1.3.6.1.4.1.14455.200", creator.createPDU(new BasicComponent("Title", "text")).getEnterprise().toString());
			config.setEoid(null);
			creator.init(config);
			assertEquals("1.3.6.1.4.1.14455.200", creator.createPDU(new BasicComponent("Title", "text")).getEnterprise().toString());
		} finally {
			creator.init(shipped);
		}
	}
}
