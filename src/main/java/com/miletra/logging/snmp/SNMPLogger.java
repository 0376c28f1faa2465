/*
 * Abstract base for the SNMP loggers. Callers queue components through info, and one run loop
 * polls the queue. It either hands each component to the tracker map of its managed object or
 * writes it at once to the log4j trap logger. Subclasses decide which components are accepted, how
 * tracked ones are processed, and which tracker flags are set. Those flags control whether run
 * starts delta and full reporter threads over the shared tracker map. Shutdown stops the
 * reporters, drains what is queued, and then ends the loop.
 */
package com.miletra.logging.snmp;

import com.miletra.logging.config.SNMPLoggerEnvConfig;
import com.miletra.logging.core.domain.CoreComponent;
import com.miletra.logging.core.domain.ManagedObject;
import com.miletra.logging.domain.BasicComponent;
import com.miletra.logging.domain.ComponentTracker;
import com.miletra.logging.domain.LoggableComponent;
import com.miletra.logging.snmp.trigger.DeltaReporter;
import com.miletra.logging.snmp.trigger.FullReporter;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.apache.log4j.Level;
import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;

/**
 * Primary logger that pushes components to underlying queue
 */
public abstract class SNMPLogger implements Runnable {
	
	protected Logger snmpTrapLogger = LogManager.getLogger(SNMPLogger.class);

	/**
	 * Unbounded, so put in enqueue never waits for space.
	 */
	private BlockingQueue<LoggableComponent> queue = new LinkedBlockingQueue<LoggableComponent>();
	
	protected String name = "SNMPLogger";
	/**
	 * Volatile so that a shutdown called from another thread is seen by the run loop.
	 */
	private volatile boolean keepRunning = true;
	/**
	 * Poll wait in milliseconds; the loop wakes at least this often to recheck keepRunning.
	 */
	private int pollTimeout = 300;

	// Used for local diagnostic messages
	protected static final Logger localLogger = Logger.getLogger(SNMPLogger.class.getPackage().getName());
	
	protected FullReporter fullReporter = null;
	protected DeltaReporter deltaReporter = null;
	/**
	 * Reporter intervals in milliseconds; the status and the metric loggers set their own.
	 */
	protected int deltaUpdateInterval = SNMPLoggerEnvConfig.DEFAULT_SNMP_DELTA_UPDATE_INTERVAL;
	protected int fullUpdateInterval = SNMPLoggerEnvConfig.DEFAULT_SNMP_FULL_UPDATE_INTERVAL;
	
	protected boolean isDeltaTracker = true;
	protected boolean isFullTracker = true;
	
	/** Map of managed object to its component tracker map */
	protected ConcurrentHashMap<ManagedObject, ConcurrentHashMap<CoreComponent, ComponentTracker>> componentTrackerMap = 
    	    new ConcurrentHashMap<ManagedObject, ConcurrentHashMap<CoreComponent, ComponentTracker>>();

	protected SNMPLogger() {
	}
	

	/**
	 * Main Runner
	 */
	public void run() {
		
		LoggableComponent component = null;
		System.out.println("SNMPLogger starting.");
		
		// Reporters are started here, so the flags and intervals must be set before the thread
		// starts.
		if (this.isDeltaTracker) {
			System.out.println(name+" - Starting Delta Reporter.");
			this.startDeltaReporter();
		}
		if (this.isFullTracker) {
			System.out.println(name+" - Starting Full Update Reporter.");
			this.startFullUpdateReporter();
		}
				
		while (keepRunning) {
			try {
				try {
					// A timed poll, rather than a blocking take, lets the loop notice keepRunning
					// turning false within pollTimeout.
					component = queue.poll(pollTimeout, TimeUnit.MILLISECONDS);
					if (component != null) {
						if (this.isTrackingLogger()) {
							this.processLoggableComponent(component);
						} else {
							this.processImmediately(component);
						}
					}
				} catch (InterruptedException ie) {
		    		// Retry on the next poll
		    	}
			} catch (Exception e) {
				// Any other exception is printed and the loop continues, so one failing component
				// does not stop the thread.
				e.printStackTrace();
			}
		}
	}
	
	protected void startDeltaReporter() {
		// Both reporters receive the same tracker map object this logger fills, so they see
		// entries as components arrive.
		this.deltaReporter = new DeltaReporter(this.snmpTrapLogger, this.componentTrackerMap, this.deltaUpdateInterval);
		new Thread(this.deltaReporter, name+"-DeltaReporter").start();
	}
	
	protected void startFullUpdateReporter() {
		this.fullReporter = new FullReporter(this.snmpTrapLogger, this.componentTrackerMap, this.fullUpdateInterval);
		new Thread(this.fullReporter, name+"-FullReporter").start();
	}

	/**
	 * Pre-Shutdown
	 */
	protected void preShutdown() throws Exception {
		if (this.fullReporter != null) {
			this.fullReporter.shutdown();
		}
		if (this.deltaReporter != null) {
			this.deltaReporter.shutdown();
		}
	}
	
	/**
	 * Main component processor
	 * Hands the component to the tracker map of its managed object
	 */
	private void processLoggableComponent(LoggableComponent component) {
		
		// Expects the component to wrap a core component. One without a managed object is logged
		// as a warning and dropped.
		ManagedObject managedObject = component.getCoreComponent().getManagedObject();
		if (managedObject == null) {
			localLogger.warn("Managed Object is null while trying to get the tracker map : "+component.toString());
			return;
		}
		
		ConcurrentHashMap<CoreComponent, ComponentTracker> trackerMap = this.fetchOrCreateCoreTrackerMap(managedObject);
		if (trackerMap == null) {
			localLogger.warn("Tracker Map is null while processing component : "+component.toString());
			return;
		}
		if (this.localLogger.isTraceEnabled()) {
			this.localLogger.trace("Processing Loggable Component : "+component.toString());
		} 
		this.process(component, trackerMap);
	}
		

	/**
	 * Fetch or create core tracker map based on the managed object
	 */
	protected ConcurrentHashMap<CoreComponent, ComponentTracker> fetchOrCreateCoreTrackerMap(ManagedObject managedObject) {
		ConcurrentHashMap<CoreComponent, ComponentTracker> trackerMap = null;
		
		// The lock makes the lookup and insert one step. clear locks on the same map, so creation
		// and removal cannot interleave.
		synchronized(this.componentTrackerMap) {
			trackerMap = this.componentTrackerMap.get(managedObject);
			if (trackerMap == null) {
				trackerMap = new ConcurrentHashMap<CoreComponent, ComponentTracker>();
				// Under the lock nothing else can insert first, so the new map is the one stored
				// and returned.
				this.componentTrackerMap.putIfAbsent(managedObject, trackerMap);
			}
		}
		
		return trackerMap;
	}
	

	/**
	 * Flush whatever is in the queue immediately
	 */
	public void flush() {
		// The size is read once, so items added during the flush are left for the run loop. A null
		// from a queue already emptied by the run loop is skipped.
		int size = queue.size();
		LoggableComponent component = null;
		for (int index=0; index<size; index++) {
			try {
				component = queue.poll(0, TimeUnit.MILLISECONDS);
				if (component != null) {
					if (this.isTrackingLogger()) {
						this.processLoggableComponent(component);
					} else {
						this.processImmediately(component);
					}
				}
			} catch (InterruptedException e) {
				// Ignored; move on to the next entry
			} 
		}
	}
	
	
	/**
	 * Shutdown the SnmpLogger cleanly
	 */
	public void shutdown() {
		try {
			// Reporters stop before the flush, which then runs on the caller's thread.
			this.preShutdown();
		} catch (Exception e) {
			// Ignored
		}
		System.out.println("### Shutting down : "+this.name);
		this.flush();
		// The run loop exits after its current poll returns, at most pollTimeout later.
		this.keepRunning = false;
	}
	
	
	/**
	 * Enqueue the component for later processing
	 */
	protected void enqueue(LoggableComponent component) {
		try {
			queue.put(component);
		} catch (InterruptedException e) {
			e.printStackTrace();
		} 
	}
	
	
	/**
	 * Queue a loggable component at the info level
	 */
	public void info(LoggableComponent component) {
		try {
			// Components that isLoggable rejects, or whose check throws, are dropped without
			// notice. Accepted ones are set to INFO before queuing.
			if (this.isLoggable(component)) {
				component.setLoggingLevel(Level.INFO);
				this.enqueue(component);
			}
		} catch (Exception e) {
			// Ignored
		}
	}

	protected void processImmediately(LoggableComponent component) {
		this.snmpTrapLogger.info(component);		
	}
	
    /**
     * Log a string at the info level
     */
    public void info(String text) {
    	// Plain text becomes a titled basic component, so it is kept only by loggers whose
    	// isLoggable accepts basic components.
    	info(new BasicComponent("No Title", text));
    }
    
	protected abstract void process(LoggableComponent component, ConcurrentHashMap<CoreComponent, ComponentTracker> trackerMap);
	protected abstract boolean isLoggable(LoggableComponent loggableComponent) throws Exception;
	
	public void clear(ManagedObject managedObject) {
		ConcurrentHashMap<CoreComponent, ComponentTracker> trackerMap = null;
		// Untracked loggers keep no tracker maps, so there is nothing to clear.
		if (!this.isTrackingLogger()) {
			return;
		}
		
		synchronized(this.componentTrackerMap) {
			trackerMap = this.componentTrackerMap.remove(managedObject);
			if (trackerMap != null) {
				if (this.localLogger.isTraceEnabled()) {
					this.localLogger.trace("Cleared cached log entries for : "+managedObject.toString());
				} 
			} else {
				if (this.localLogger.isTraceEnabled()) {
					this.localLogger.trace("No cached log entries found for clearing : "+managedObject.toString());
				} 				
			}
		}
	}
	
	/**
	 * Return whether this implementation is a tracking logger or not
	 */
	
	protected boolean isTrackingLogger() {
		// True when either reporter flag is set. run and flush use it to choose between tracker
		// processing and direct logging.
		return this.isDeltaTracker || this.isFullTracker;
	}
	
}
