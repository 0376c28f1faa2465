package com.miletra.logging.domain;

import com.miletra.logging.core.domain.CoreComponent;

import org.apache.log4j.Level;

/**
 * Interface for all loggable components; this is abstraction that will be built upon  
 */
public interface LoggableComponent extends Cloneable {
	
	/**
	 * Extending Cloneable lets implementations call Object.clone without
	 * CloneNotSupportedException being thrown.
	 */
	public CoreComponent getCoreComponent();
	public ComponentType getType();
	public Level getLoggingLevel();
	public void setLoggingLevel(Level level);
	public boolean isDelta();
	public void setDelta(boolean delta);
	/**
	 * Implementations range from always true to a metric threshold check.
	 */
	public boolean isFullUpdateEligible();

	/**
	 * Make sure the requirements for cloning are implemented
	 */
	public Object clone() throws CloneNotSupportedException;
}
