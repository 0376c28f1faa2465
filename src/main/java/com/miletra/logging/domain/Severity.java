/*
 * Enumerates alarm severities from Critical ("0") to ClearAll ("5"), plus Unknown ("9"). toString
 * brackets the code and the name, so Major prints as "[1-Major]".
 */
package com.miletra.logging.domain;

/**
 * Enum severities
 */
public enum Severity {

	Critical("0", "Critical"),
	Major("1", "Major"),
	Minor("2", "Minor"),
	Info("3", "Info"),
	Clear("4", "Clear"),
	ClearAll("5", "ClearAll"),
	Unknown("9", "Unknown");
	
	/**
	 * Both initial values are replaced by each constant's constructor.
	 */
	protected String severity = "9";
	protected String desc = "";
	
	Severity(String severity, String desc) {
		this.severity = severity;
		this.desc = desc;
	}
	public String getSeverityValue() {
		return this.severity;
	}
	
	public String getSeverityDescription() {
		return this.desc;
	}
	
	@Override
	public String toString() {
		StringBuffer sb = new StringBuffer();
		sb.append("[").append(severity).append("-").append(desc).append("]");
		return sb.toString();
	}
}
