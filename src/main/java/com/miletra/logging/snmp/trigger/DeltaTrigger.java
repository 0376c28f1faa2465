package com.miletra.logging.snmp.trigger;

import com.miletra.logging.domain.LoggableComponent;
import com.miletra.logging.snmp.SNMPLogger;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;

/**
 * The Delta Trigger polls a queue of delta components
 * and prints each component it receives.
 * 
 *
 */
public class DeltaTrigger implements Runnable {

	protected Logger snmpTrapLogger = LogManager.getLogger(SNMPLogger.class);
	protected BlockingQueue<LoggableComponent> deltaQueue = null;
	private int pollTimeout = 5000;
	private volatile boolean keepRunning = true;
	
	/**
	 * Private to prevent the default constructor from being
	 * accessed.
	 */
	@SuppressWarnings("unused")
	private DeltaTrigger() {
	}
	
	public DeltaTrigger(Logger snmpLogger, BlockingQueue<LoggableComponent> deltaQueue) {
		this.snmpTrapLogger = snmpLogger;
		this.deltaQueue = deltaQueue;
	}
	
	@Override
	public void run() {
		LoggableComponent component = null;
		
		while (keepRunning) {
			try {
				// The bounded wait lets the loop recheck keepRunning at least every 5000 ms even
				// when the queue is empty.
				component = deltaQueue.poll(pollTimeout, TimeUnit.MILLISECONDS);
			} catch (InterruptedException e) {
				// Ignore - It is OK. Loop again
				component = null;
			}
			
			// A timed-out poll returns null, which simply starts another wait.
			if (component == null) {
				// Method timed out. Continue
				continue;
			}
			
			// Components taken from the queue are only printed to standard output.
			System.out.println("############ DeltaTrigger Logging ############ " + component.toString());
		}
	}
	
	/**
	 * The thread stops only after the current poll returns, which can take up to pollTimeout
	 * milliseconds.
	 */
	public void shutdown() {
		keepRunning = false;
	}

}
