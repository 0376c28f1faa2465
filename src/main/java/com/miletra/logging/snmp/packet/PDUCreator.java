package com.miletra.logging.snmp.packet;

import com.miletra.logging.IncompatibleComponentException;
import com.miletra.logging.InsufficientTrapInformationException;
import com.miletra.logging.domain.LoggableComponent;

import org.snmp4j.PDUv1;

/**
 * The PDUCreator interface is essentially a factory used to create 
 * an instance of PDU (Protocol Data Unit) to be sent to an SNMP Collector.
 * 
 */
public interface PDUCreator {
	
	/**
	 * Returns a PDU to be sent out by an Appender
	 */
	public PDUv1 createPDU(LoggableComponent component) throws IncompatibleComponentException, InsufficientTrapInformationException;
	
	/**
	 * Returns the name of the creator. For 
	 * debugging purposes.
	 */
	public String getCreatorName();
	
	/**
	 * Returns true if the instance is initialized.
	 * In case of multi-threaded initialization this method can be used to wait for initialization to complete.
	 */
	public boolean isInitialized();
}
