package com.miletra.logging.snmp;

import static org.junit.Assert.assertFalse;

import com.miletra.logging.TrapReceiver;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class SNMPBasicLoggerTest extends TrapReceiver {

	@Test
	public void textGoesOutAtOnceAsBasicTrap() throws Exception {
		String text = "link flapping on port 3 " + System.nanoTime();
		SNMPBasicLogger.getInstance().info(text);
		await(trap(0, ".10", "### SNMP alert ### " + text), 3000);
	}

	@Test
	public void shutdownSendsWhatIsQueuedAndStopsTheReporters() throws Exception {
		// Its worker never runs, so only shutdown can send the text
		SNMPBasicLogger basic = new SNMPBasicLogger() {};
		String text = "queued at shutdown " + System.nanoTime();
		basic.info(text);
		basic.shutdown();
		await(trap(0, ".10", "### SNMP alert ### " + text), 3000);

		SNMPStatusLogger status = new SNMPStatusLogger() {{ name = "StoppingStatusLogger"; }};
		Thread worker = new Thread(status);
		worker.start();
		Thread.sleep(500);
		List<Thread> reporters = new ArrayList<Thread>();
		for (Thread thread : Thread.getAllStackTraces().keySet()) {
			if (thread.getName().startsWith("StoppingStatusLogger-")) {
				reporters.add(thread);
			}
		}
		assertFalse(reporters.isEmpty());

		status.shutdown();
		worker.join(2000);
		assertFalse(worker.isAlive());
		for (Thread reporter : reporters) {
			reporter.join(5000);
			assertFalse(reporter.getName(), reporter.isAlive());
		}
	}
}
