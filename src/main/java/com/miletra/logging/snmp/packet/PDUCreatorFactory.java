package com.miletra.logging.snmp.packet;

import com.miletra.logging.config.SNMPAppenderConfig;
import com.miletra.logging.domain.ComponentType;

import java.util.HashMap;
import java.util.Map;

/**
 * The PDUCreatorFactory is responsible for maintaining the list of different PDU V1 Creators
 * for different component types.
 * 
 */
public class PDUCreatorFactory {

	protected static PDUCreatorFactory instance = new PDUCreatorFactory();
	protected Map<ComponentType, PDUCreator> creators = null;
	
	protected PDUCreatorFactory() {
		// Prevent Instantiation
		creators = new HashMap<ComponentType, PDUCreator>();
	}
	
	public static PDUCreatorFactory getInstance() {
		return instance;
	}
	
	/**
	 * Initializes the factory class with references for
	 * the required PDU v1 Creators
	 */
	public void init(SNMPAppenderConfig config) {
		// Initialize All Creators
		DefaultPDUCreator.getInstance().init(config);
		// Each creator is initialized before it is put in the map, so findCreator only returns
		// creators that have seen the config. Calling init again re-initializes them and replaces
		// the same entries.
		BasicPDUCreator.getInstance().init(config);
		StatusPDUCreator.getInstance().init(config);
		MetricPDUCreator.getInstance().init(config);
		AlarmPDUCreator.getInstance().init(config);
		
		// Add Creators to the Map
		creators.put(ComponentType.BASIC, BasicPDUCreator.getInstance());
		creators.put(ComponentType.STATUS, StatusPDUCreator.getInstance());
		creators.put(ComponentType.THRESHOLD, MetricPDUCreator.getInstance());
		creators.put(ComponentType.ALARM, AlarmPDUCreator.getInstance());
		// RELATIONSHIP and UNKNOWN have no dedicated creator, so both map to the
		// DefaultPDUCreator.
		creators.put(ComponentType.RELATIONSHIP, DefaultPDUCreator.getInstance());
		creators.put(ComponentType.UNKNOWN, DefaultPDUCreator.getInstance());
		
		System.out.println("PDUCreatorFactory initialized.");
	}
	
	/**
	 * Before init has run the map is empty, so every type falls back to the DefaultPDUCreator,
	 * with a console message each time.
	 */
	public PDUCreator findCreator(ComponentType componentType) {
		PDUCreator creator = null;
		creator = creators.get(componentType);
		if (creator == null) {
			creator = DefaultPDUCreator.getInstance();
			System.out.println("### Unable to find creator for : " + componentType.toString() +
					" - Returning DefaultPDUCreator.");
		}
		return creator;
	}
	
}
