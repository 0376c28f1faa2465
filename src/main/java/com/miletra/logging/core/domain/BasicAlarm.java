/*
 * Holds an alarm's ID, title, severity, detail lines and the managed object it concerns, with
 * identity resting on the unique ID alone. Every detail-taking constructor chains to the
 * four-argument form and then appends through addAlarmDetails, so detail lines keep insertion
 * order. Because equals and hashCode read only uniqueId, changing severity, title or details never
 * moves an alarm within a hash set or map.
 */
package com.miletra.logging.core.domain;

import com.miletra.logging.domain.Severity;

import java.util.ArrayList;
import java.util.List;

/**
 * Basic implementation of a monitoring {@link Alarm}. Alarms are identified
 * by their unique ID.
 * 
 */
public class BasicAlarm implements Alarm, Cloneable {

    protected String uniqueId = null;
    protected Severity severity = Severity.Unknown;
    protected String title = null;
    protected List<String> alarmTextList = new ArrayList<String>();
    
    // The managed object this alarm is raised against
    private ManagedObject managedObject = null;
    
    /**
     * Leaves uniqueId null; equals treats two such alarms as equal, and hashCode returns 31 for
     * them.
     */
    protected BasicAlarm() {
    }

    public BasicAlarm(String uniqueId, String title, Severity severity, ManagedObject managedObject) {
        this.uniqueId = uniqueId;
        this.title = title;
        this.severity = severity;
        this.managedObject = managedObject;
    }
   
    public BasicAlarm(String uniqueId, String title, Severity severity, ManagedObject managedObject, String details) {
        this(uniqueId, title, severity, managedObject);
        
        addAlarmDetails(details);
    }
    
    /**
     * Appends each array entry in order; a null array fails with NullPointerException at
     * details.length, while null entries are stored as-is.
     */
    public BasicAlarm(String uniqueId, String title, Severity severity, ManagedObject managedObject, String[] details) {
        this(uniqueId, title, severity, managedObject);

        for (int idx = 0; idx < details.length; idx++) {
            addAlarmDetails(details[idx]);
        }
    }

    public String getUniqueId() {
        return uniqueId;
    }
    
    public Severity getSeverity() {
        return this.severity;
    }
    
    public void setSeverity(Severity severity) {
        this.severity = severity;
    }
    
    public String getAlarmTitle() {
        return this.title;
    }
    
    public void setAlarmTitle(String title) {
        this.title = title;
    }
    
    public void addAlarmDetails(String details) {
        this.alarmTextList.add(details);
    }
    
    /**
     * Builds a fresh array on each call, so a caller editing it does not touch the stored list;
     * with no details it is empty, not null.
     */
    public String[] getAlarmDetails() {
        return this.alarmTextList.toArray(new String[0]);
    }

    public ManagedObject getManagedObject() {
        return managedObject;
    }

    public void setManagedObject(ManagedObject managedObject) {
        this.managedObject = managedObject;
    }
    
    @Override
    public Object clone() throws CloneNotSupportedException {
        // super.clone copies every field reference; the detail list is then replaced by a new
        // ArrayList, so details added to the clone leave this alarm's list unchanged, while
        // managedObject stays shared.
        BasicAlarm clone = (BasicAlarm) super.clone();
        clone.uniqueId = this.uniqueId;
        clone.managedObject = this.managedObject;
        clone.severity = this.severity;
        clone.title = this.title;
        clone.alarmTextList = new ArrayList<String>(this.alarmTextList);

        return clone;
    }

    /* (non-Javadoc)
     * @see java.lang.Object#hashCode()
     */
    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        // With uniqueId "A1" the result is 31 + "A1".hashCode(); a null ID gives 31, matching
        // equals, which also treats null IDs as equal.
        result = prime * result
                + ((uniqueId == null) ? 0 : uniqueId.hashCode());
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
        // Uses instanceof rather than getClass, so a subclass instance with the same uniqueId
        // compares equal to a BasicAlarm.
        if (!(obj instanceof BasicAlarm))
            return false;
        BasicAlarm other = (BasicAlarm) obj;
        if (uniqueId == null) {
            if (other.uniqueId != null)
                return false;
        } else if (!uniqueId.equals(other.uniqueId))
            return false;
        return true;
    }
    
    @Override
    public String toString() {
        StringBuffer sb = new StringBuffer("BasicAlarm=");
        
        // Every field is dereferenced here, so managedObject, uniqueId, severity and title must
        // all be non-null when this is called.
        sb.append("ManagedObject=[").append(managedObject.toString()).append("]");
        sb.append("UniqueId=[").append(uniqueId.toString()).append("]");
        sb.append("Severity=[").append(severity.toString()).append("]");
        sb.append("Title=[").append(title.toString()).append("]");
        sb.append("Details=[").append(alarmTextList.toString()).append("]");
        
        return sb.toString();
       
    }
}
