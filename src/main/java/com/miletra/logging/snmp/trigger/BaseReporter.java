package com.miletra.logging.snmp.trigger;

import com.miletra.logging.core.domain.CoreComponent;
import com.miletra.logging.core.domain.ManagedObject;
import com.miletra.logging.domain.ComponentTracker;
import com.miletra.logging.snmp.SNMPLogger;

import java.util.concurrent.ConcurrentHashMap;

import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;

/**
 * This is the base reporter class that gets a hand off
 * from the snmp appender. This class is started in its own 
 * thread to handle reporting for the delta and/or full update.
 * 
 */
public abstract class BaseReporter implements Runnable {

	protected ConcurrentHashMap<ManagedObject, ConcurrentHashMap<CoreComponent, ComponentTracker>> 
		componentTrackerMap = new ConcurrentHashMap<ManagedObject, ConcurrentHashMap<CoreComponent, ComponentTracker>>();
	protected Logger snmpTrapLogger = LogManager.getLogger(SNMPLogger.class);
	protected volatile boolean keepRunning = true;
	protected int interval = 5000;  // interval in milliseconds, default set to 5 seconds.
	
	public BaseReporter(Logger snmpLogger, 
			ConcurrentHashMap<ManagedObject, ConcurrentHashMap<CoreComponent, ComponentTracker>> trackerMap,
			int interval) {
		this.snmpTrapLogger = snmpLogger;
		this.componentTrackerMap = trackerMap;
		this.interval = interval;
	}
	
	/**
	 * The loop checks this flag only between passes, so a stop takes effect after the current
	 * sleep and pass finish.
	 */
	public void shutdown() {
		keepRunning = false;
	}
	
	/**
	 * Sequentially iterates the map of different postings
	 * received by the appender and processes each one of them
	 * in this thread, once per interval.
	 * 
	 */
	public void run() {
		String threadName = Thread.currentThread().getName();
		System.out.println(threadName + " : Starting");
		
		try {
			while (keepRunning) {
				// Sleep a bit before processing the tracker
				try {
					// The first pass runs one full interval after start. An interrupt is
					// swallowed, so it shortens the sleep but never stops the thread.
					Thread.sleep(interval);
				} catch (Exception e) { /* Ignore */ }
				
				// Acquire Locks Before Copying the ConcurrentHashMap values
				ConcurrentHashMap<CoreComponent, ComponentTracker>[] trackerMap = 
					new ConcurrentHashMap[0];
				
				// The snapshot only excludes writers that also synchronize on this same map.
				// Entries added afterwards wait for the next pass.
				synchronized (componentTrackerMap) {
					trackerMap = componentTrackerMap
							.values()
							.toArray(new ConcurrentHashMap[0]);
				}
				
				// Handle each of the component tracker, one at a time
				// while keeping a Lock on the Tracker while it is being
				// processed. This ensures that no 'new' delta messages first 
				// go in, before the previous delta message is processed.
				for (int i = 0; i < trackerMap.length; i++) {
					ConcurrentHashMap<CoreComponent, ComponentTracker> dupMap = 
						trackerMap[i];

					// Similarly, acquire the lock before retrieving values
					ComponentTracker[] tracker = 
						new ComponentTracker[0];
					
					synchronized (dupMap) {
						tracker = dupMap.values()
								.toArray(new ComponentTracker[0]);
					}
					
					// Iterate through the ComponentTracker with acquiring locks
					for (int j=0;j<tracker.length;j++) {
						ComponentTracker t = tracker[j];
						// process runs under the tracker's monitor, so code that locks the same
						// tracker cannot change it mid-report.
						synchronized(t) {
							process(t);
						}
					}
				}
			}
			
			System.out.println(threadName + " : Stopping");
		} catch (Throwable t) {
			t.printStackTrace();
		}
	}
	
	/**
	 * The actual processing is handled by the derived classes 
	 */
	protected abstract void process(ComponentTracker tracker);
}
