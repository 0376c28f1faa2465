/*
 * Turns a THRESHOLD component that wraps a Metric into a v1 trap PDU. Varbinds .7 to .12 carry
 * host, config and managed object details. Varbinds .13 to .18 carry the metric name, report
 * frequency in seconds, current value, category threshold, comparator id and upper-case severity,
 * with a title at .19 and a summary text at .20. The update intervals are read from
 * SNMPLoggerEnvConfig when the shared instance is built, and init must run before createPDU so
 * that config and the host fields are set.
 */
package com.miletra.logging.snmp.packet;

import com.miletra.logging.IncompatibleComponentException;
import com.miletra.logging.InsufficientTrapInformationException;
import com.miletra.logging.config.SNMPLoggerEnvConfig;
import com.miletra.logging.core.domain.ManagedObject;
import com.miletra.logging.core.domain.Metric;
import com.miletra.logging.core.domain.MetricCategory;
import com.miletra.logging.domain.ComponentType;
import com.miletra.logging.domain.LoggableComponent;
import com.miletra.logging.domain.MetricComponent;
import com.miletra.logging.domain.Trap;
import com.miletra.logging.snmp.domain.SNMPPositions;

import org.snmp4j.PDUv1;

public class MetricPDUCreator extends BasePDUCreator {

	protected static MetricPDUCreator instance = new MetricPDUCreator();
	
	public static MetricPDUCreator getInstance() {
		return instance;
	}

	/**
	 * Runs once, when the static instance is created, so the intervals are read at class
	 * initialization and do not change afterwards.
	 */
	private MetricPDUCreator() {
		// overridding with the config parameters.
		deltaUpdateInterval = SNMPLoggerEnvConfig.getSnmpDeltaMetricUpdateInterval();
		fullUpdateInterval = SNMPLoggerEnvConfig.getSnmpFullMetricUpdateInterval();
	}

	@Override
	public String getCreatorName() {
		return "MetricPDUCreator";
	}

	// Uses the MetricCategory of the metric, or the default absolute one when it has none
    public PDUv1 createPDU(LoggableComponent component) throws IncompatibleComponentException, InsufficientTrapInformationException {
    		
		StringBuffer managedObjectName_sb = new StringBuffer("Unknown");
		String managedObjectType = "Unknown";
		String managedObjectDeploymentInfo = "Unknown";

		// Metric components travel with type THRESHOLD; this check guards the cast just below.
		if (component.getType() != ComponentType.THRESHOLD) {
			throw new IncompatibleComponentException("Not a THRESHOLD Loggable Component");
		}
			
		MetricComponent metricComponent = (MetricComponent)component;
		Metric metric = (Metric)metricComponent.getCoreComponent();
 
		if (metric == null) {
			throw new InsufficientTrapInformationException("Metric is null. PDU Creation failed.");
		}
		
		ManagedObject managedObject = metric.getManagedObject();
		if (managedObject != null) {
			managedObjectType = managedObject.getManagedObjectType();
			managedObjectName_sb = new StringBuffer(managedObject.getManagedObjectName());
			if (managedObject.qualifyManagedObjectWithEnvironment()) {
				managedObjectName_sb.append(this.config.getEnvironment());

			}
			managedObjectDeploymentInfo = managedObject.getManagedObjectDeploymentInfo();

		}
		
		// The intervals are in milliseconds and integer division drops the remainder, so 60000
		// gives 60 and 1500 gives 1.
		int frequencyInSeconds = 0;
		if (component.isDelta()) {
			// Set the delta frequency.
			frequencyInSeconds = deltaUpdateInterval/1000; 
		} else {
			// This is a absolute metric.
			frequencyInSeconds = fullUpdateInterval/1000; 
		}
		
		PDUv1 pdu = createBasePDU();

		Trap trap = getTrap(component);
		String trapString = trap.getTrap();
		pdu.setSpecificTrap(Integer.parseInt(trapString));
		
		pdu.add(createVarBind(trapString, SNMPPositions.POSITION_07, this._hostName));
		pdu.add(createVarBind(trapString, SNMPPositions.POSITION_08, config.getInstance()));
		pdu.add(createVarBind(trapString, SNMPPositions.POSITION_09, config.getEnvironment()));
		pdu.add(createVarBind(trapString, SNMPPositions.POSITION_10, managedObjectType));
		pdu.add(createVarBind(trapString, SNMPPositions.POSITION_11, managedObjectName_sb.toString()));
		pdu.add(createVarBind(trapString, SNMPPositions.POSITION_12, managedObjectDeploymentInfo));
		
		// The fallback keeps the threshold and severity lookups below from running on a null
		// category.
		MetricCategory metricCategory = metric.getCategory();
		if (metricCategory == null) {
			// assume an absolute metric with the default values
			metricCategory = MetricCategory.DEFAULT_ABSOLUTE_METRIC;
			System.err.println("Metric Category is null. Assuming Absolute/non-cumulative metric.");
		}
		
		pdu.add(createVarBind(trapString, SNMPPositions.POSITION_13, metric.getMetricName()));
		// Sent as UnsignedInteger32 through the int overload, while the other values go out as
		// strings.
		pdu.add(createVarBind(trapString, SNMPPositions.POSITION_14, frequencyInSeconds));	
		pdu.add(createVarBind(trapString, SNMPPositions.POSITION_15, Long.toString(metric.getMetricValue())));
		pdu.add(createVarBind(trapString, SNMPPositions.POSITION_16, Long.toString(metricCategory.getThreshold().getThreshold())));
		pdu.add(createVarBind(trapString, SNMPPositions.POSITION_17, metric.getComparatorId()));
		pdu.add(createVarBind(trapString, SNMPPositions.POSITION_18, metricCategory.getSeverity().getSeverityDescription().toUpperCase()));

		StringBuffer metricTitle = new StringBuffer();
		// Key "App3-SequenceGap" with name "SequenceGap" gives "App3-SequenceGap [SequenceGap]
		// Threshold Exceeded".
		metricTitle.append(metric.getMetricKey()).append(" [").append(metric.getMetricName()).append("] ");
		metricTitle.append("Threshold Exceeded");
		pdu.add(createVarBind(trapString, SNMPPositions.POSITION_19, metricTitle.toString()));
		
		StringBuffer text = new StringBuffer();
		text.append(" ").append(managedObjectType).append("_");
		// Unlike .11, the environment is always appended here. Type "UnknownType", name "App3" and
		// environment "QA" start the text as " UnknownType_App3QA [Metric=SequenceGap]".
		text.append(managedObject != null ? managedObject.getManagedObjectName() : managedObjectName_sb.toString()).append(this.config.getEnvironment());
		text.append(" [Metric=").append(metric.getMetricName()).append("]");
		text.append("[Threshold=").append(metricCategory.getThreshold().getThreshold()).append("]");
		text.append("[CurrentValue=").append(metric.getMetricValue()).append("]");
		
		// The metric's own text, when present, follows the summary after a space.
		if (metric.getText() != null) {
			text.append(" ").append(metric.getText());
		}
		// Text longer than 4096 characters is cut to its first 4096.
		pdu.add(createVarBind(trapString, SNMPPositions.POSITION_20, text.length() <= MAX_TRAPSTRING_SIZE ? text.toString() : text.substring(0, MAX_TRAPSTRING_SIZE)));

				
        return pdu;
    }
    
}
