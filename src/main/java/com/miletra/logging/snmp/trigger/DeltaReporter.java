package com.miletra.logging.snmp.trigger;

import com.miletra.logging.core.domain.CoreComponent;
import com.miletra.logging.core.domain.ManagedObject;
import com.miletra.logging.domain.ComponentTracker;
import com.miletra.logging.domain.LoggableComponent;

import java.util.concurrent.ConcurrentHashMap;

import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;

/**
 * The class is used to handle the processing for the 
 * delta updates to the collector. The trackers
 * are checked at a particular interval. When a tracker's
 * delta trigger is active, a SNMP trap is sent out.
 * 
 */
public class DeltaReporter extends BaseReporter {
	
	protected Logger logger = LogManager.getLogger(DeltaReporter.class);
	
	public DeltaReporter(Logger snmpLogger, 
			ConcurrentHashMap<ManagedObject, ConcurrentHashMap<CoreComponent, ComponentTracker>> trackerMap,
			int interval) {
		super(snmpLogger, trackerMap, interval);
	}
	
	/**
	 * The process method gets called for each of the Component Tracker.
	 */
	@Override
	protected void process(ComponentTracker tracker) {
		String threadName = Thread.currentThread().getName();
		
		// Only trackers with an active delta trigger are reported. All others are skipped on this
		// pass.
		if (tracker.isDeltaTriggerActive()) {
			if (logger.isTraceEnabled()) {
				StringBuffer sb = new StringBuffer("[Delta] Reporting for : ");
				sb.append(tracker.toString());
				logger.trace(sb.toString());
			}
		} else {
			if (logger.isTraceEnabled()) {
				logger.trace(threadName + " - No Change in trigger state : " + tracker.toString());
			}
			
			return;
		}
		
		/*
		 * Need to clone the component and then send the cloned
		 * object for logging.
		 */
		LoggableComponent clone = null;
		LoggableComponent comp = tracker.getComponent();

		try {
			// The delta flag is set on the clone, so the tracked component's own flag is left
			// untouched.
			clone = (LoggableComponent) comp.clone();
			
			clone.setDelta(true);

			if (logger.isTraceEnabled()) {
				logger.trace("##### Cloned Component=" + clone.toString());
			}
			
			snmpTrapLogger.info(clone);
			
			// Clear the delta flag once the clone has been sent for logging.
			tracker.clearDeltaTrigger();
		} catch (CloneNotSupportedException e) {
			e.printStackTrace();
			logger.error("Unable to clone the delta component", e);
		}
	}
}
