/*
 * Converts a BASIC component into a v1 trap PDU, exposed as one shared instance. The inherited
 * init must have run so that config and the host name are set.
 */
package com.miletra.logging.snmp.packet;

import com.miletra.logging.IncompatibleComponentException;
import com.miletra.logging.InsufficientTrapInformationException;
import com.miletra.logging.domain.BasicComponent;
import com.miletra.logging.domain.ComponentType;
import com.miletra.logging.domain.LoggableComponent;
import com.miletra.logging.domain.Trap;
import com.miletra.logging.snmp.domain.SNMPPositions;

import org.snmp4j.PDUv1;

/**
 * Builds the v1 trap for BASIC components: host, instance and environment at .7 to .9, then the
 * text at .10.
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

		// Checked before the type test so that getType is never called on null.
		if (component == null) {
			throw new InsufficientTrapInformationException("Unable to create PDU with a NULL component.");
		}
		
		if (component.getType() != ComponentType.BASIC) {
			throw new IncompatibleComponentException("Not a BASIC Loggable Component");
		}
			
		PDUv1 pdu = createBasePDU();
			
		Trap trap = getTrap(component);
		String trapString = trap.getTrap();
		// The trap number is parsed as an int here and reused as an OID piece in each varbind.
		pdu.setSpecificTrap(Integer.parseInt(trapString));
		
		pdu.add(createVarBind(trapString, SNMPPositions.POSITION_07, this._hostName));
		pdu.add(createVarBind(trapString, SNMPPositions.POSITION_08, config.getInstance()));
		pdu.add(createVarBind(trapString, SNMPPositions.POSITION_09, config.getEnvironment()));
		
		// The config's text prefix goes ahead of the message, e.g. "### SNMP alert ### config reloaded".
		String text = config.getText() + ((BasicComponent)component).getText();
		// The prefix counts toward the 4096 limit, so a long prefix leaves less room for the
		// message.
		pdu.add(createVarBind(trapString, SNMPPositions.POSITION_10, text.length() <= MAX_TRAPSTRING_SIZE ? text : text.substring(0, MAX_TRAPSTRING_SIZE)));
		
		return pdu;
	}

}
