/*
 * Checked exception that adds no state of its own; each constructor forwards its message and cause
 * to Exception.
 */
package com.miletra.logging;

public class IncompatibleComponentException extends Exception 
{
	/**
	 * Default constructor
	 */
	public IncompatibleComponentException()
	{
		super();
	}

	public IncompatibleComponentException(String exception)
	{
		super(exception);
	}

	public IncompatibleComponentException(String message, Throwable cause)
	{
		super(message, cause);
	}
}
