package com.miletra.logging.snmp.packet;

import com.miletra.logging.config.SNMPAppenderConfig;
import com.miletra.logging.config.SNMPLoggerEnvConfig;
import com.miletra.logging.domain.LoggableComponent;
import com.miletra.logging.domain.Trap;

import java.net.InetAddress;
import java.net.UnknownHostException;

import org.snmp4j.PDU;
import org.snmp4j.PDUv1;
import org.snmp4j.smi.IpAddress;
import org.snmp4j.smi.OID;
import org.snmp4j.smi.OctetString;
import org.snmp4j.smi.UnsignedInteger32;
import org.snmp4j.smi.VariableBinding;

/**
 * Shared base for the PDU creators. init must run first, because config and the host fields stay
 * null until then.
 */
public abstract class BasePDUCreator implements PDUCreator {

	// So that all the creators can have access to this:
	// The SNMP config for each appender, the host name & IP 
	protected SNMPAppenderConfig config = null;

	protected String _hostName = null;
	protected String _hostIP = null;

	protected boolean initialized = false;

	/**
	 * Defaults in milliseconds: 30 seconds for delta updates and 10 minutes for full updates.
	 */
	protected int deltaUpdateInterval = SNMPLoggerEnvConfig.DEFAULT_SNMP_DELTA_UPDATE_INTERVAL;
	protected int fullUpdateInterval = SNMPLoggerEnvConfig.DEFAULT_SNMP_FULL_UPDATE_INTERVAL;

	/**
	 * Upper bound on the length of any string varbind.
	 */
	protected final int MAX_TRAPSTRING_SIZE = 4096;

	protected BasePDUCreator() {

	}

	// Do all my initializations
	public void init(SNMPAppenderConfig config) {

		// The SNMP configuration for this appender, set once and used for each PDU
		this.config = config;

		// Determine my info
		// Host name and host IP are constant. Do these once
		try {
			InetAddress addr = InetAddress.getLocalHost();
			InetAddress[] iAddr = InetAddress.getAllByName(InetAddress.getLocalHost().getHostAddress());
			// Get hostname
			_hostName = addr.getHostName();
			_hostIP = iAddr[0].toString().substring(1);

		} catch (UnknownHostException ue) {
			// On failure, _hostName and _hostIP stay null.
			ue.printStackTrace(); // not much else we can do
		}

		// Check for a null eoid and set it to the default if it is
		if (config.getEoid() == null) {
			// take the default eoid
			config.setEoid(SNMPAppenderConfig.DEFAULT_EOID);
		}

		// Left false when the host lookup failed, so the sender skips this creator.
		initialized = (_hostIP != null);
		
		
	}

	// The base PDU shared by all the traps: Basic, Alarm, Status, Threshold
	protected PDUv1 createBasePDU() {
		PDUv1 pdu = new PDUv1();
		pdu.setType( PDU.V1TRAP );

		// Set the enterprise OID from the config
		pdu.setEnterprise( new OID( this.config.getEoid() ) );
		// Depends on init having set _hostIP.
		pdu.setAgentAddress( new IpAddress( _hostIP ) ); 

		// Set the generic trap from the config
		pdu.setGenericTrap( Integer.parseInt(this.config.getGenericTrap()) );

		return pdu;
	}	

	// Use the eoid and generic trap from the config
	protected VariableBinding createVarBind(String trapNumber, String OIDPiece, String varbindData) {
		// The OID is eoid.genericTrap.trapNumber followed by the position. With the default eoid,
		// generic trap 6, trap "5" and ".7", it is 1.3.6.1.4.1.14455.200.6.5.7.
		VariableBinding varbind = new VariableBinding(new OID(this.config.getEoid() + "." + this.config.getGenericTrap() + "." + trapNumber + OIDPiece), // OID of the variable 
				new OctetString(varbindData));     // Value associated with variable 
		return varbind;
	}

	// Use the eoid and generic trap from the config
	protected VariableBinding createVarBind(String trapNumber, String OIDPiece, int varbindData) {
		// Integer values are sent as UnsignedInteger32 rather than OctetString.
		VariableBinding varbind = new VariableBinding(new OID(this.config.getEoid() + "." + this.config.getGenericTrap() + "." + trapNumber + OIDPiece),  // OID of the variable 
				new UnsignedInteger32(varbindData));     // Value associated with variable 
		return varbind;
	}

	// Falls back to the unknown trap when the component's type has none
	protected Trap getTrap(LoggableComponent lc) {

		// Lookup an appropriate trap number based on the LoggableComponent's type
		Trap trap = lc.getType().getTrap();
		// Component types that have no trap of their own are sent as the unknown trap.
		if (trap == null) {
			trap = Trap.UnknownTrap;
		}
		return trap;
	}

	public boolean isInitialized() {
		return initialized;
	}
	
}
