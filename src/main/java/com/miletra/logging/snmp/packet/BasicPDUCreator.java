package com.miletra.logging.snmp.packet;

import com.miletra.logging.IncompatibleComponentException;
import com.miletra.logging.InsufficientTrapInformationException;
import com.miletra.logging.domain.ComponentType;
import com.miletra.logging.domain.LoggableComponent;
import com.miletra.logging.domain.Trap;

import org.snmp4j.PDUv1;

/**
 * Builds a trap for BASIC components with only the base fields and no varbinds.
 */
public class BasicPDUCreator extends BasePDUCreator {

	protected static BasicPDUCreator instance = new BasicPDUCreator();
	
	public static BasicPDUCreator getInstance() {
		return instance;
	}

	private BasicPDUCreator() {
		
	}

	@Override
	public String getCreatorName() {
		return "BasicPDUCreator";
	}

	public PDUv1 createPDU(LoggableComponent component) throws IncompatibleComponentException, InsufficientTrapInformationException {

		// Null is rejected before the type check would dereference it.
		if (component == null) {
			throw new InsufficientTrapInformationException("Unable to create PDU with a NULL component.");
		}
		
		if (component.getType() != ComponentType.BASIC) {
			throw new IncompatibleComponentException("Not a BASIC Loggable Component");
		}
			
		PDUv1 pdu = createBasePDU();
			
		Trap trap = getTrap(component);
		String trapString = trap.getTrap();
		// The trap string must parse as an integer.
		pdu.setSpecificTrap(new Integer(trapString));
		
		return pdu;
	}

}
