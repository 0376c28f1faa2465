/*
 * Pairs a managed object with a component status, taking the initial status from the object at
 * construction and then holding it as a separate value that only setStatus changes. Equality and
 * hashing use the managed object alone.
 */
package com.miletra.logging.core.domain;

import com.miletra.logging.domain.ComponentStatus;

public class BasicAppStatus implements AppStatus {
    
    private ManagedObject managedObject;
    
    private ComponentStatus status;
    
    @SuppressWarnings("unused")
    private BasicAppStatus() {        
    }

    /**
     * moi must be non-null; its status is read once here, so later changes in the managed object
     * are not reflected until setStatus is called.
     */
    public BasicAppStatus(ManagedObject moi) {
        this.managedObject = moi;
        status = moi.getComponentStatus();
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        BasicAppStatus clone = (BasicAppStatus) super.clone();
        clone.managedObject = this.managedObject;
        clone.status = this.status;

        return clone;
    }
    
    /**
     * Returns true for every instance; no field affects it.
     */
    public boolean isFullUpdateEligible() {
        return true;
    }
    
    public ManagedObject getManagedObject() {
        return managedObject;
    }

    public void setManagedObject(ManagedObject managedObject) {
        this.managedObject = managedObject;
    }

    public ComponentStatus getStatus() {
        return status;
    }

    public void setStatus(ComponentStatus status) {
        this.status = status;
    }

    /* (non-Javadoc)
     * @see java.lang.Object#hashCode()
     */
    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        // Hashes only managedObject, so two statuses for the same object collide and compare equal
        // whatever their status values; a null object gives 31.
        result = prime * result
                + ((managedObject == null) ? 0 : managedObject.hashCode());
        return result;
    }

    /* (non-Javadoc)
     * @see java.lang.Object#equals(java.lang.Object)
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        if (!(obj instanceof BasicAppStatus))
            return false;
        BasicAppStatus other = (BasicAppStatus) obj;
        if (managedObject == null) {
            if (other.managedObject != null)
                return false;
        } else if (!managedObject.equals(other.managedObject))
            return false;
        return true;
    }

    @Override
    public String toString() {
        StringBuffer sb = new StringBuffer("BasicAppStatus=");
        
        // Both managedObject and status are dereferenced and must be non-null here.
        sb.append("ManagedObject=[").append(managedObject.toString()).append("]");
        sb.append("Status=[").append(status.toString()).append("]");
        
        return sb.toString();
    }
}
