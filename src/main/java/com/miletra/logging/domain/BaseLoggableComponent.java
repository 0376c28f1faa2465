/*
 * Holds the state shared by the loggable components: the wrapped core component, a log4j level
 * defaulting to INFO, a title, a delta flag and a trackable flag. Subclasses supply the type and
 * the full-update rule, and extend clone and toString.
 */
package com.miletra.logging.domain;

import com.miletra.logging.core.domain.CoreComponent;

import org.apache.log4j.Level;

/**
 * Base class for all loggable components 
 */
public abstract class BaseLoggableComponent implements LoggableComponent {

	protected Level level = Level.INFO; // Default
	protected CoreComponent coreComponent = null;
	protected String title = "No Title";
	
	protected boolean delta = false;
	/**
	 * Starts true; the alarm component and the titled basic component constructor set it to false.
	 */
	protected boolean trackable = true;
	
	protected BaseLoggableComponent() {
	
	}
	
	public BaseLoggableComponent(CoreComponent component) {
		this.coreComponent = component;
	}

	public CoreComponent getCoreComponent() {
		return this.coreComponent;
	}

	public Level getLoggingLevel() {
		return this.level;
	}
	
	public void setLoggingLevel(Level level) {
		this.level = level;
	}
	
	public boolean isDelta() {
		return delta;
	}

	public void setDelta(boolean delta) {
		this.delta = delta;
	}
	
	@Override
	public Object clone() throws CloneNotSupportedException {
		// Object.clone copies every field, so the clone already shares the title, level and core
		// component references with the original.
		BaseLoggableComponent cloned = (BaseLoggableComponent)super.clone();
		cloned.title = this.title;
		cloned.delta = this.delta;
		cloned.level = this.level;
		return cloned;
	}
	
	@Override
	public String toString() {
		StringBuffer sb = new StringBuffer("");
		sb.append("Title=[").append(this.title.toString()).append("] ");
		sb.append("IsDelta=[").append(this.delta).append("]");
		sb.append("LoggingLevel=[").append(this.level).append("]");
		return sb.toString();
	}

}
