/*
 * Turns an ALARM component into an SNMP v1 trap PDU. After checking the type and the wrapped
 * Alarm, it fills varbinds .7 to .15 with host, config instance and environment, managed object
 * details, id, upper-case severity and title. It then fills .16 to .19 with alarm details. One
 * shared instance is exposed through getInstance, and the inherited init must run with a config
 * first, because the base PDU and varbinds read config and the host fields.
 */
package com.miletra.logging.snmp.packet;

import com.miletra.logging.IncompatibleComponentException;
import com.miletra.logging.InsufficientTrapInformationException;
import com.miletra.logging.core.domain.Alarm;
import com.miletra.logging.core.domain.ManagedObject;
import com.miletra.logging.domain.AlarmComponent;
import com.miletra.logging.domain.ComponentType;
import com.miletra.logging.domain.LoggableComponent;
import com.miletra.logging.domain.Trap;
import com.miletra.logging.snmp.domain.SNMPPositions;

import org.snmp4j.PDUv1;

public class AlarmPDUCreator extends BasePDUCreator {

	protected static AlarmPDUCreator instance = new AlarmPDUCreator();

	/**
	 * Details start at position .16, and at most four are sent, ending at .19.
	 */
	private int ALARMDETAILTRAPS_BASE = 16;
	private int ALARMDETAILTRAPS_MAX = 4;
	 	
	public static AlarmPDUCreator getInstance() {
		return instance;
	}

	private AlarmPDUCreator() {

	}

	@Override
	public String getCreatorName() {
		return "AlarmPDUCreator";
	}

	public PDUv1 createPDU(LoggableComponent component) throws IncompatibleComponentException, InsufficientTrapInformationException {

		// These defaults are sent when the alarm has no managed object.
		StringBuffer managedObjectName_sb = new StringBuffer("Unknown");
		String managedObjectType = "Unknown";
		String managedObjectDeploymentInfo = "Unknown";

		// The type check guards the cast to AlarmComponent just below.
		if (component.getType() != ComponentType.ALARM) {
			throw new IncompatibleComponentException("Not an ALARM Loggable Component");
		}

		AlarmComponent alarmComponent = (AlarmComponent)component;
		Alarm alarm = (Alarm)alarmComponent.getCoreComponent();

		if (alarm == null) {
			throw new InsufficientTrapInformationException("Alarm is null. PDU Creation failed.");
		}

		ManagedObject managedObject = alarm.getManagedObject();
		if (managedObject != null) {
			managedObjectType = managedObject.getManagedObjectType();
			managedObjectName_sb = new StringBuffer(managedObject.getManagedObjectName());
			// The environment is appended with no separator, so name "App1" with environment "QA"
			// becomes "App1QA".
			if (managedObject.qualifyManagedObjectWithEnvironment()) {
				managedObjectName_sb.append(this.config.getEnvironment());

			}
			managedObjectDeploymentInfo = managedObject.getManagedObjectDeploymentInfo();

		}

		PDUv1 pdu = createBasePDU();	

		Trap trap = getTrap(component);
		String trapString = trap.getTrap();
		// The trap string must parse as an int, and it also forms part of every varbind OID below.
		pdu.setSpecificTrap(Integer.parseInt(trapString));

		pdu.add(createVarBind(trapString, SNMPPositions.POSITION_07, this._hostName));
		pdu.add(createVarBind(trapString, SNMPPositions.POSITION_08, config.getInstance()));
		pdu.add(createVarBind(trapString, SNMPPositions.POSITION_09, config.getEnvironment()));
		pdu.add(createVarBind(trapString, SNMPPositions.POSITION_10, managedObjectType));
		pdu.add(createVarBind(trapString, SNMPPositions.POSITION_11, managedObjectName_sb.toString()));
		pdu.add(createVarBind(trapString, SNMPPositions.POSITION_12, managedObjectDeploymentInfo));
		pdu.add(createVarBind(trapString, SNMPPositions.POSITION_13, alarm.getUniqueId()));
		pdu.add(createVarBind(trapString, SNMPPositions.POSITION_14, alarm.getSeverity().getSeverityDescription().toUpperCase()));
		pdu.add(createVarBind(trapString, SNMPPositions.POSITION_15, alarm.getAlarmTitle()));

		// Only the first ALARMDETAILTRAPS_MAX details are sent, each truncated to fit a trap string;
		// missing ones are sent as empty strings.
		String[] alarmDetails = alarm.getAlarmDetails();
		for (int i = 0; i < ALARMDETAILTRAPS_MAX; i++ ) {
			// i = 0 gives positions[16], which is ".16", and i = 3 gives ".19".
			int trapIndex = ALARMDETAILTRAPS_BASE + i;
			String alarmDetailString = "";
			if (i < alarmDetails.length) {
				// A 5000-character detail is cut to its first 4096 characters.
				alarmDetailString = alarmDetails[i].length() <= MAX_TRAPSTRING_SIZE ? alarmDetails[i] : alarmDetails[i].substring(0, MAX_TRAPSTRING_SIZE);
			}
			pdu.add(createVarBind(trapString, SNMPPositions.positions[trapIndex], alarmDetailString));
		}

		return pdu;
	}

}
