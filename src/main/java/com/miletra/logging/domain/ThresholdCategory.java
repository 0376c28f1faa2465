package com.miletra.logging.domain;

/**
 * Enum threshold categories
 */
public enum ThresholdCategory {

	/**
	 * An Absolute threshold is compared with the reading itself, a Relative one with the rise of
	 * the reading over the cached value.
	 */
	Absolute,
	Relative;
	
}
