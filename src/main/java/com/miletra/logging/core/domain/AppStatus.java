package com.miletra.logging.core.domain;

import com.miletra.logging.domain.ComponentStatus;

/**
 * This interface represents the component status of a managed object.
 */
public interface AppStatus extends CoreComponent {

    /**
     * Status held by this record, which need not match the managed object's current
     * getComponentStatus().
     */
    public ComponentStatus getStatus();
        
    public void setStatus(ComponentStatus status);
    
}
