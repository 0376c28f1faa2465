package com.miletra.logging.snmp.packet;

import com.miletra.logging.IncompatibleComponentException;
import com.miletra.logging.InsufficientTrapInformationException;
import com.miletra.logging.config.SNMPLoggerEnvConfig;
import com.miletra.logging.core.domain.AppStatus;
import com.miletra.logging.core.domain.ManagedObject;
import com.miletra.logging.domain.AppStatusComponent;
import com.miletra.logging.domain.ComponentType;
import com.miletra.logging.domain.LoggableComponent;
import com.miletra.logging.domain.Trap;
import com.miletra.logging.snmp.domain.SNMPPositions;

import org.snmp4j.PDUv1;

/**
 * This class is responsible for creating the PDU for the STATUS 
 * type component.
 * 
 */
public class StatusPDUCreator extends BasePDUCreator {
	
	protected static StatusPDUCreator instance = new StatusPDUCreator();
	
	public static StatusPDUCreator getInstance() {
		return instance;
	}
	
	/**
	 * The intervals are read once, when the eager singleton is built at class load. Later changes
	 * to the env config are not seen.
	 */
	private StatusPDUCreator() {
		// To Prevent instantiation
		deltaUpdateInterval = SNMPLoggerEnvConfig.getSnmpDeltaStatusUpdateInterval();
		fullUpdateInterval = SNMPLoggerEnvConfig.getSnmpFullStatusUpdateInterval();
	}

	public String getCreatorName() {
		return "StatusPDUCreator";
	}
	
	/** 
	 * Creates the PDU for the traps that are used to log Status (INFO Messages)
	 * to an SNMP collector.
	 * 
	 */
	public PDUv1 createPDU(LoggableComponent component) 
			throws IncompatibleComponentException, InsufficientTrapInformationException {
		// This check guards the casts below, which assume that a STATUS component is an
		// AppStatusComponent whose core component is an AppStatus. Any other pairing fails with a
		// ClassCastException.
		if (component.getType() != ComponentType.STATUS) {
			throw new IncompatibleComponentException(
				"Not a STATUS Loggable Component");
		}
		
		AppStatusComponent statusComponent = (AppStatusComponent) component;
		AppStatus appStatus = (AppStatus) statusComponent.getCoreComponent();
		ManagedObject managedObject = appStatus.getManagedObject();
		
		PDUv1 pdu = createBasePDU();
		Trap trap = getTrap(component);
		
		String specificTrap = trap.getTrap();
		// The trap string must be a decimal integer or this throws NumberFormatException. The same
		// string is passed to every createVarBind call below.
		pdu.setSpecificTrap(Integer.parseInt(specificTrap));
		
		//-------------------------------------------------------------------------------
		// Additional Header Fields for the PDU V1 Traps
		//
		// specificTrap : set based on the ComponentType/AppSeverity
		// ".7"  :: Host name
		// ".8"  :: Instance
		// ".9"  :: Environment
		// ".10" :: Managed object type
		// ".11" :: Managed object name
		// ".12" :: Managed object deployment info
		// ".13" :: Status
		// ".14" :: Update period in seconds
		// ".15" :: Details      
		//-------------------------------------------------------------------------------
		
		pdu.add(createVarBind(specificTrap, SNMPPositions.POSITION_07, _hostName));
		pdu.add(createVarBind(specificTrap, SNMPPositions.POSITION_08, config.getInstance()));
		pdu.add(createVarBind(specificTrap, SNMPPositions.POSITION_09, config.getEnvironment()));
		pdu.add(createVarBind(specificTrap, SNMPPositions.POSITION_10, managedObject.getManagedObjectType()));
		
		/*
		 *  Append the 'Environment' to the ".11" field 
		 *  which is the Managed Object Name
		 */
		StringBuffer managedObjectName = new StringBuffer(managedObject.getManagedObjectName());
		// The environment is appended with no separator, e.g. name "Gateway" with environment
		// "PROD" gives "GatewayPROD".
		if (managedObject.qualifyManagedObjectWithEnvironment()) {
			managedObjectName.append(config.getEnvironment());
		}
		pdu.add(createVarBind(specificTrap, SNMPPositions.POSITION_11, managedObjectName.toString()));
		pdu.add(createVarBind(specificTrap, SNMPPositions.POSITION_12, managedObject.getManagedObjectDeploymentInfo()));
		
		// -- Use the correct status values when creating an event.
		pdu.add(createVarBind(specificTrap, SNMPPositions.POSITION_13, appStatus.getStatus().getStatusValue()));
		
		/*
		 *  Encode the 'Status Update Period' as a VarBind here
		 */
		int frequency = 0;
		// The component's delta flag, set by the reporters, picks which interval goes in ".14".
		// Integer division turns milliseconds into whole seconds, e.g. 90500 becomes 90, and
		// anything under 1000 becomes 0.
		if (component.isDelta()) {
			frequency = deltaUpdateInterval / 1000;
		} else {
			frequency = fullUpdateInterval / 1000;
		}
		// Update Frequency in Seconds
		pdu.add(createVarBind(specificTrap, SNMPPositions.POSITION_14, frequency));
		
		//-------------------------------------------------------------------------------
		// Prepare the Last String VarBind Value. This goes in as ".15", field in the PDU v1
		//-------------------------------------------------------------------------------
		String title = "";
		// The empty title makes the text start with a space, e.g. " Queue_GatewayPROD is Up.". The
		// environment is always appended here, even when ".11" leaves it out.
		StringBuffer text = new StringBuffer(title);
		text.append(" ").append(managedObject.getManagedObjectType()).append("_");
		text.append(managedObject.getManagedObjectName());
		text.append(config.getEnvironment()).append(" is ");
		text.append(appStatus.getStatus().getStatusDescription()).append(".");
		pdu.add(createVarBind(specificTrap, SNMPPositions.POSITION_15, text.toString()));
		
		return pdu;
	}
}
