/*
 * Runs a DeltaTrigger on its own thread over a queue, captures standard output to check that a
 * queued component is printed after the "DeltaTrigger Logging" prefix, then checks that shutdown
 * ends the thread.
 */
package com.miletra.logging.snmp.trigger;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.miletra.logging.domain.BasicComponent;
import com.miletra.logging.domain.LoggableComponent;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

import org.apache.log4j.Logger;
import org.junit.Test;

public class DeltaTriggerTest {

	@Test
	public void printsEachQueuedComponentUntilShutdown() throws Exception {
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		// System.out is swapped for an autoflushing capture stream and restored in finally, so
		// output after the test goes to the real console again.
		System.setOut(new PrintStream(printed, true));
		try {
			BlockingQueue<LoggableComponent> queue = new LinkedBlockingQueue<LoggableComponent>();
			DeltaTrigger trigger = new DeltaTrigger(Logger.getLogger(DeltaTriggerTest.class), queue);
			Thread thread = new Thread(trigger);
			thread.start();
			queue.put(new BasicComponent("Delta", "port 7 changed"));
			Thread.sleep(300);
			assertTrue(printed.toString().contains("DeltaTrigger Logging ############ BasicComponent=[Title=Delta][Text=port 7 changed]"));

			trigger.shutdown();
			thread.join(6000);
			assertFalse(thread.isAlive());
		} finally {
			System.setOut(out);
		}
	}
}
