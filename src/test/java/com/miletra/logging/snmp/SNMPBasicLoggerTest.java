/*
 * Tests SNMPBasicLogger's queue and shutdown: text logged on the singleton goes out as a
 * specific-trap-0 trap, shutdown on a logger whose worker never ran still sends the queued text,
 * shutdown of an SNMPStatusLogger ends its worker and its reporter threads, and shutdown returns
 * even when another thread took a queued item first.
 */
package com.miletra.logging.snmp;

import static org.junit.Assert.assertFalse;

import com.miletra.logging.TrapReceiver;
import com.miletra.logging.domain.LoggableComponent;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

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

		// The instance initializer sets name so the reporter threads, whose names start with it
		// and a dash, can be found among all live threads.
		SNMPStatusLogger status = new SNMPStatusLogger() {{ name = "StoppingStatusLogger"; }};
		Thread worker = new Thread(status);
		worker.start();
		// The half-second wait gives the worker time to start its reporters before the thread
		// scan.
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

	@Test
	public void shutdownDoesNotWaitForWhatTheWorkerTookFirst() throws Exception {
		final CountDownLatch workerTook = new CountDownLatch(1);
		final SNMPBasicLogger basic = new SNMPBasicLogger() {
			@Override
			protected void processImmediately(LoggableComponent component) {
				// In the thread named Worker the override only releases the latch and sends
				// nothing; the stopper thread must still finish within 3000 ms.
				if (Thread.currentThread().getName().equals("Worker")) {
					workerTook.countDown();
					return;
				}
				// While shutdown handles the first text, the worker starts and takes the second
				new Thread(this, "Worker").start();
				try { workerTook.await(2, TimeUnit.SECONDS); } catch (InterruptedException e) {}
			}
		};
		basic.info("first");
		basic.info("second");
		Thread stopper = new Thread(() -> basic.shutdown());
		stopper.start();
		stopper.join(3000);
		assertFalse(stopper.isAlive());
	}
}
