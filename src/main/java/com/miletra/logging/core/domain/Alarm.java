package com.miletra.logging.core.domain;

import com.miletra.logging.domain.Severity;

/**
 * A monitoring alarm raised against a {@link ManagedObject}.
 * <br>
 * See {@link BasicAlarm} for the basic implementation.
 * 
 * @see com.miletra.logging.core.domain.CoreComponent
 * @see com.miletra.logging.core.domain.BasicAlarm
 * @see com.miletra.logging.core.domain.ManagedObject
 * @see com.miletra.logging.domain.Severity
 * 
 */
public interface Alarm extends CoreComponent {
    
    /**
     * Returns the unique ID of the alarm.
     * @return the unique ID
     */
    public String getUniqueId();
    
    /**
     * Returns the Severity of the Alarm
     * @return the severity
     */
    public Severity getSeverity();
    
    /**
     * Sets the Severity of the Alarm
     * @param severity
     */
    public void setSeverity(Severity severity);
    
    /**
     * Returns the title of the Alarm.
     * @return the title
     */
    public String getAlarmTitle();
    
    /**
     * Sets the Title of the Alarm
     * @param title
     */
    public void setAlarmTitle(String title);
    
    /**
     * Add line to alarm details.  
     * @param details
     */
    public void addAlarmDetails(String details);

    /**
     * Returns the alarm details as an array of strings
     * @return String[] containing Alarm Details
     */
    public String[] getAlarmDetails();
}
