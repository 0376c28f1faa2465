/*
 * Checked exception whose constructors pass an optional message and cause straight to Exception,
 * so callers must catch or declare it.
 */
package com.miletra.logging;

public class AppenderInitializationException extends Exception 
{
	/**
	 * Default constructor
	 */
	public AppenderInitializationException()
	{
		super();
	}

    public AppenderInitializationException(String exception)
    {
        super(exception);
    }

    public AppenderInitializationException(String message, Throwable cause)
    {
        super(message, cause);
    }
}
