package com.miletra.logging.snmp.trigger;

import com.miletra.logging.core.domain.CoreComponent;
import com.miletra.logging.core.domain.ManagedObject;
import com.miletra.logging.domain.ComponentTracker;
import com.miletra.logging.domain.LoggableComponent;

import java.util.concurrent.ConcurrentHashMap;

import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;

/**
 * The job of the FullReporter is to send an SNMP
 * event information at a configured interval. 
 * 
 */
public class FullReporter extends BaseReporter {

	protected Logger logger = LogManager.getLogger(FullReporter.class);

	public FullReporter(Logger snmpLogger,
			ConcurrentHashMap<ManagedObject, ConcurrentHashMap<CoreComponent, ComponentTracker>> trackerMap, 
			int interval) {
		super(snmpLogger, trackerMap, interval);
	}

	@Override
	protected void process(ComponentTracker tracker) {
		if (logger.isTraceEnabled()) {
			StringBuffer sb = new StringBuffer("[Full] Reporting for : ");
			sb.append(tracker.toString());
			logger.trace(sb.toString());
		}
		
		/*
		 * Need to clone the component and then send the cloned
		 * object for logging.
		 */
		LoggableComponent clone = null;
		LoggableComponent comp = tracker.getComponent();
		
		// Unlike deltas, full updates have no trigger. Every eligible tracker is sent on every
		// pass, and ineligible ones are skipped each time.
		if (!comp.isFullUpdateEligible()) {
			// Log detailed message for future problem triage or investigation
			if (logger.isTraceEnabled()) {
				logger.trace("### Full Update NOT Eligible : " + comp.toString());
			}
			return;
		}
		
		try {
			clone = (LoggableComponent) comp.clone();
			
			// With delta false, StatusPDUCreator reports the full update interval in ".14". The
			// tracked component itself is not changed.
			clone.setDelta(false);

			if (logger.isTraceEnabled()) {
				logger.trace("##### Cloned Full Component=" + clone.toString());
			}
			
			snmpTrapLogger.info(clone);
		} catch (CloneNotSupportedException e) {
			e.printStackTrace();
			logger.error("Exception while cloning the FULL component", e);
		}
	}

}
