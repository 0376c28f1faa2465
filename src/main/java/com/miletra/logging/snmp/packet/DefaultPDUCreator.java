/*
 * Builds a bare v1 trap PDU, holding only the base fields and the specific trap number, with no
 * varbinds. It skips the type check and so accepts any non-null component, with getTrap falling
 * back to the unknown trap when the type has none.
 */
package com.miletra.logging.snmp.packet;

import com.miletra.logging.IncompatibleComponentException;
import com.miletra.logging.InsufficientTrapInformationException;
import com.miletra.logging.domain.LoggableComponent;
import com.miletra.logging.domain.Trap;

import org.snmp4j.PDUv1;

public class DefaultPDUCreator extends BasePDUCreator {

	protected static DefaultPDUCreator instance = new DefaultPDUCreator();
	
	public static DefaultPDUCreator getInstance() {
		return instance;
	}

	private DefaultPDUCreator() {
		
	}

	@Override
	public String getCreatorName() {
		return "DefaultPDUCreator";
	}

	public PDUv1 createPDU(LoggableComponent component) throws IncompatibleComponentException, InsufficientTrapInformationException {

		if (component == null) {
			throw new InsufficientTrapInformationException("Unable to create PDU with a NULL component.");
		}
		
		PDUv1 pdu = createBasePDU();
			
		Trap trap = getTrap(component);
		String trapString = trap.getTrap();
		pdu.setSpecificTrap(Integer.parseInt(trapString));
		
		return pdu;
	}

}
