/*
 * log4j appender that turns every logging event into a loggable component and hands it to an SNMP
 * sender built from the appender's configuration. log4j calls the setters to fill the config, and
 * activateOptions must then run to create the sender that append uses. Messages that already are
 * components pass through unchanged.
 */
package com.miletra.logging.snmp;

import com.miletra.logging.AppenderInitializationException;
import com.miletra.logging.config.SNMPAppenderConfig;
import com.miletra.logging.domain.BasicComponent;
import com.miletra.logging.domain.LoggableComponent;

import org.apache.log4j.AppenderSkeleton;
import org.apache.log4j.spi.LoggingEvent;

public class SNMPAppender extends AppenderSkeleton {

	/**
	 * Created at construction so the setters can store values before activateOptions reads them.
	 */
	private SNMPAppenderConfig config = new SNMPAppenderConfig();
	private SNMPSender sender = null;
	
	@Override
	public void append(LoggingEvent loggingEvent) {
		
		LoggableComponent component = null; 
		
		if (loggingEvent.getMessage() instanceof LoggableComponent) {
			component = (LoggableComponent) loggingEvent.getMessage();
		} else {
			// Any other message, strings included, is wrapped as its toString text under a fixed
			// title.
			component = new BasicComponent("No title", loggingEvent.getMessage().toString());
		}
		this.sender.send(component);
	}

	@Override
	public void activateOptions() {
		System.out.println("SNMPAppender - activateOptions() : "+this.toString());
		try {
			// Supplies a default trap text only when none was configured.
			if (this.config.getText() == null) {
				this.config.setText("### SNMP alert ### ");
			}
			this.sender = new SNMPSender(this.config);
			
		} catch (AppenderInitializationException e) {
			e.printStackTrace();
			System.err.println("SNMPAppender - Initialization Failed : "+e.toString());		
			this.close();
		}
	}
	@Override
	public boolean requiresLayout() {
		System.out.println("SNMPAppender - requiredLayout?");		
		// Returning true tells log4j that this appender expects a layout.
		return true;
	}

	@Override
	public synchronized void close() {
		// A second close only prints a message and returns, leaving the state unchanged.
		if (this.closed) {
			System.err.println("SNMPAppender - close() : Already closed");
			return;
		}
		System.out.println("SNMPAppender - close() : "+this.name);
		this.closed = true;
	}

	
	/**
	 * Static helper that pauses the calling thread for the given number of milliseconds.
	 */
	public static void addDelay(int delay) {
		try {
			// Sleeps the calling thread; an interrupt is printed and set again on the thread.
			Thread.sleep(delay);
		} catch (InterruptedException ie) {
			ie.printStackTrace();
			Thread.currentThread().interrupt();
		}
	}
	
	/**
	 * Each setter below stores its value in the config. log4j's property configuration reaches
	 * them through bean-style setter names.
	 */
	public void setInstance(String instance) {
		config.setInstance(instance);
	}
	
	public void setEnvironment(String environment) {
		config.setEnvironment(environment);
	}
	
	public void setSnmpDestinationOne(String snmpDestinationOne) {
		config.setSnmpDestinationOne(snmpDestinationOne);
	}

	public void setSnmpDestinationTwo(String snmpDestinationTwo) {
		config.setSnmpDestinationTwo(snmpDestinationTwo);
	}
	
	public void setManagedObjectName(String managedObjectName) {
		config.setManagedObjectName(managedObjectName);
	}
	
	public void setEoid(String eoid) {
		config.setEoid(eoid);
	}
	
	public void setCommunityTarget(String communityTarget) {
		config.setCommunityTarget(communityTarget);
	}
	
	public void setFullUpdateInterval(int fullUpdateInterval) {
		config.setFullUpdateInterval(fullUpdateInterval);
	}
	
	public void setDeltaUpdateInterval(int deltaUpdateInterval) {
		config.setDeltaUpdateInterval(deltaUpdateInterval);
	}
	
	public void setRepeatCount(int repeatCount) {
		config.setRepeatCount(repeatCount);
	}
	
	public void setRepeatTime(int repeatTime) {
		config.setRepeatTime(repeatTime);
	}
	
	public void setMinimumTime(int minimumTime) {
		config.setMinimumTime(minimumTime);
	}
	
	public void setSnmpTimeout(int snmpTimeout) {
		config.setSnmpTimeout(snmpTimeout);
	}
	
	public void setGenericTrap(String genericTrap) {
		config.setGenericTrap(genericTrap);
	}
		
	public void setText(String text) {
		config.setText(text);
	}
	
	
	@Override
	public String toString() {
		// The text form is just the config's, which is why activateOptions prints the configured
		// settings.
		StringBuffer sb = new StringBuffer();
		sb.append(this.config.toString());
		return sb.toString();
	}	
	
}
