package com.miletra.logging.core.domain;

import com.miletra.logging.domain.ComponentStatus;

/**
 * The ManagedObject interface is used for any subsystem being monitored.
 * Each managed object carries a key, type, name, deployment info and
 * its current ComponentStatus.
 * 
 * @see ComponentStatus
 * @see BasicMetric
 * 
 */

public interface ManagedObject {


    /**
     * Returns a unique key for the managed object.  For example, if you're maintaining 
     * status for data centers, you might have the following "keys":  "DC1", "DC2", "DC3", "DC4", etc.
     * If you are maintaining status on each server in the given data center, you might have keys
     * such as : "WebServer11", "WebServer12"...
     * 
     * @return the managed object key
     */
    public String getManagedObjectKey();
    
    /**
     * Each Managed Object must be of a specific type: 
     *      Server, Application, Router, Network, etc
     * 
     * @return the managed object type
     */
    public String getManagedObjectType();
    
    
    /**
     * Unlike the key, the name is not required to be unique. BasicAppStatus equality and hashing
     * delegate to this interface's equals and hashCode. Implementations must therefore keep the
     * two consistent, and must not change their result while a status sits in a hash-based
     * collection.
     */
    public String getManagedObjectName();
    
    /**
     * Returns true if the system environment should be used to qualify
     * the Managed Object's qualified key.
     * 
     * @return true if the key should be qualified with the environment
     */
    public boolean qualifyManagedObjectWithEnvironment();
    
    /**
     * Returns the deployment info string of the managed object.
     * 
     * @return the deployment info
     */
    public String getManagedObjectDeploymentInfo();
    
    /**
     * Returns the current ComponentStatus of the managed object.
     * 
     * @see ComponentStatus
     * @return the component status
     */
    public ComponentStatus getComponentStatus();
    
	/**
	 * The Java interface doesn't force you to override equals, but we
	 * want to make sure this is being done.  If you implement this 
	 * interface, even if you are wrapping an object that you're
	 * being passed that has equals(), we want to make sure you look at
	 * this and verify that the code is fit for YOUR purposes.
	 * 
	 * @param obj
	 * @return true if equal
	 */
	public boolean equals(Object obj);

	/**
	 * For similar reasons to the above equals(), implementations are
	 * expected to provide a proper hashCode().
	 * 
	 * @return the hash code
	 */
	public int hashCode();
	
}
