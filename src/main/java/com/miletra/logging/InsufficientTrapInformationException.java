/*
 * Checked exception carrying only what Exception holds: each constructor forwards the optional
 * message and cause unchanged.
 */
package com.miletra.logging;

public class InsufficientTrapInformationException extends Exception 
{
	/**
	 * Default constructor
	 */
	public InsufficientTrapInformationException()
	{
		super();
	}

	public InsufficientTrapInformationException(String exception)
	{
		super(exception);
	}

	public InsufficientTrapInformationException(String message, Throwable cause)
	{
		super(message, cause);
	}
}
