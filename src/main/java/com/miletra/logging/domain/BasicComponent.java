package com.miletra.logging.domain;

/**
 * A loggable component that just contains some text (info)
 */
public class BasicComponent extends BaseLoggableComponent {

	private String text = null;
	
	/**
	 * Leaves text null and keeps the default title.
	 */
	@SuppressWarnings("unused")
	protected BasicComponent() {			
	}
	
	/**
	 * Titled messages are non-trackable; the message-only constructor keeps the default trackable
	 * flag and the "No Title" title.
	 */
	public BasicComponent(String title, String message) {
		this.title = title;
		this.text = message;
		// these do not need to go through the tracker processing;
		this.trackable = false;
	}
	
	public BasicComponent(String message) {
		this.text = message;
	}
	
	public String getText() {
		return this.text;
	}
	
	@Override
	public ComponentType getType() {
		return ComponentType.BASIC;
	}
	
	/** We don't know the status here */
	public ComponentStatus getStatus() {
		// A plain text message carries no status, so it always reports UP.
		return ComponentStatus.UP;
	}
	
	/**
	 * Assume always eligible
	 */
	@Override
	public boolean isFullUpdateEligible() {
		return true;
	}
	
	@Override
	public Object clone() throws CloneNotSupportedException {
		BasicComponent cloned = (BasicComponent)super.clone();
		// Strings are immutable, so sharing the reference is enough.
		cloned.text = this.text;
		return cloned;
	}
	
	@Override
	public String toString() {
		StringBuffer sb = new StringBuffer("BasicComponent=");
		sb.append("[Title=").append(this.title).append("]");
		sb.append("[Text=").append(this.text).append("]");
		return sb.toString();
	}

}
