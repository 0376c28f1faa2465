package com.miletra.logging.core.domain;

/**
 * Base for alarms, metrics and app statuses, each tied to one ManagedObject. The shown
 * implementations base equals and hashCode on a single identifying field.
 */
public interface CoreComponent {
    
    public ManagedObject getManagedObject();
    
    public void setManagedObject(ManagedObject managedObject);
    
    /**
     * The Java interface doesn't force you to override hashCode, but we
     * want to make sure this is being done.  If you implement this 
     * interface, even if you are wrapping an object that you're
     * being passed that has hashCode(), we want to make sure you look at
     * this and verify that the code is fit for YOUR purposes.
     */
    public int hashCode();
    
    /**
     * The Java interface doesn't force you to override equals, but we
     * want to make sure this is being done.  If you implement this 
     * interface, even if you are wrapping an object that you're
     * being passed that has equals(), we want to make sure you look at
     * this and verify that the code is fit for YOUR purposes.
     */
    public boolean equals(Object obj);
    
}
