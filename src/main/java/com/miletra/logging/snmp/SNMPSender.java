/*
 * Sends each loggable component as an SNMP trap to two destinations taken from the appender
 * config, both using the same community string. The constructor initializes the PDU creator
 * factory with the config and then builds two UDP transports, targets and Snmp sessions. send
 * picks a creator by component type, builds the PDU and hands it to sendTrap, which alternates
 * between the two destinations with configured delays. Send failures are printed and swallowed;
 * only initialization throws.
 */
package com.miletra.logging.snmp;

import com.miletra.logging.AppenderInitializationException;
import com.miletra.logging.IncompatibleComponentException;
import com.miletra.logging.InsufficientTrapInformationException;
import com.miletra.logging.config.SNMPAppenderConfig;
import com.miletra.logging.domain.ComponentType;
import com.miletra.logging.domain.LoggableComponent;
import com.miletra.logging.snmp.packet.PDUCreator;
import com.miletra.logging.snmp.packet.PDUCreatorFactory;

import java.io.IOException;

import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;
import org.snmp4j.CommunityTarget;
import org.snmp4j.PDU;
import org.snmp4j.Snmp;
import org.snmp4j.TransportMapping;
import org.snmp4j.smi.Address;
import org.snmp4j.smi.GenericAddress;
import org.snmp4j.smi.OctetString;
import org.snmp4j.transport.DefaultUdpTransportMapping;

public class SNMPSender 
{
	private SNMPAppenderConfig config = null;
	private Address targetAddressOne = null;
	private Address targetAddressTwo = null;
	private CommunityTarget communityTargetOne = null;
	private CommunityTarget communityTargetTwo = null;
	private Snmp snmpOne = null;
	private Snmp snmpTwo = null;
	
    protected static final Logger logger = LogManager.getLogger(SNMPSender.class);
	
	/**
	 * Private so that every sender is built with a config, which initSnmp and sendTrap read.
	 */
	private SNMPSender(){}
	
	public SNMPSender(SNMPAppenderConfig config) throws AppenderInitializationException
	{
		this.config = config;
		
		// The creator factory is set up from the same config before the sessions exist, so send
		// can find initialized creators.
		PDUCreatorFactory.getInstance().init(config);
		initSnmp();
	}
	
	public void initSnmp() throws AppenderInitializationException
	{
		try
		{
			/*** configure and initialize SNMP4j */
			TransportMapping transportOne = new DefaultUdpTransportMapping();
			TransportMapping transportTwo = new DefaultUdpTransportMapping();
			targetAddressOne = GenericAddress.parse(config.getSnmpDestinationOne());
			targetAddressTwo = GenericAddress.parse(config.getSnmpDestinationTwo());
			// Both targets get the same community string, so the two destinations differ only in
			// address.
			communityTargetOne = new CommunityTarget(targetAddressOne, new OctetString(config.getCommunityTarget()));
			communityTargetTwo = new CommunityTarget(targetAddressTwo, new OctetString(config.getCommunityTarget()));

			/*** SNMP manager initialization */
			snmpOne = new Snmp(transportOne);
			snmpTwo = new Snmp(transportTwo);
			System.out.println("SNMPSender Initialized.");
		}
		catch (IOException ioe)
		{
			ioe.printStackTrace();
			
			throw new AppenderInitializationException("SNMP Initialization Failed", ioe);
		}
	}

	/**
	 * A null component, a type with no creator or an uninitialized creator each print a message
	 * and return; PDU creation errors are printed too, so the caller never learns that a trap was
	 * not sent.
	 */
	public void send(LoggableComponent component)
	{
		if (component == null)
		{
			System.err.println("Unable to create PDU with a NULL component.");
			return;
		}

		ComponentType componentType = component.getType();
		PDUCreator creator = PDUCreatorFactory.getInstance().findCreator(componentType);

		if (creator == null)
		{
			System.err.println("No PDU Creator available for component : " + component.toString());
			return;
		}
		else
		{				
			if (!creator.isInitialized())
			{
				System.err.println("Creator not initialized for : " + component.toString());
				return;
			}
		}

		try
		{
			PDU pdu = creator.createPDU(component);
			
			sendTrap(pdu);
		} 
		catch (IncompatibleComponentException e)
		{
			e.printStackTrace();
			System.err.println("Incompatible Component : " + e.toString());
		} 
		catch (InsufficientTrapInformationException e)
		{
			e.printStackTrace();
			System.err.println("Insufficient Trap Information : " + e.toString());
		}
	}
	
	/**
	 * The delay is in milliseconds. An interrupt is printed and set again on the thread, so the
	 * caller can see it.
	 */
	protected static void addDelay(int delay)
	{
		try
		{
			Thread.sleep(delay);
		}
		catch (InterruptedException ie)
		{
			ie.printStackTrace();
			Thread.currentThread().interrupt();
		}
	}
	
	protected void sendTrap(PDU pdu)
	{
		try
		{
			if (logger.isDebugEnabled())
				logger.debug("### sendTrap=" + pdu.toString());
			
			// Each round sends to destination one, waits getMinimumTime ms, sends to destination
			// two, then waits getRepeatTime ms; a repeat count of 3 gives six sends, and 0 or less
			// sends nothing. An IOException ends all remaining rounds.
			for (int i=0; i < this.config.getRepeatCount(); i++)
			{
				snmpOne.send(pdu, communityTargetOne, null, null);
				
				// Send the trap to the second destination as well
				
				addDelay(this.config.getMinimumTime());
				
				snmpTwo.send(pdu, communityTargetTwo, null, null);
				
				addDelay(this.config.getRepeatTime());
			}
		}
		catch (IOException ioe)
		{
			ioe.printStackTrace();
		}
	}

}
