/*
 * Holds the settings of one SNMP appender as a mutable bean: every field starts with a default,
 * setters overwrite it without any checks, and getters return the current value. The two update
 * intervals take their defaults from the SNMPLoggerEnvConfig constants, not from system
 * properties, so -D overrides reach them only if a caller copies those values in through the
 * setters. toString renders every field, including those without getters, as bracketed name=value
 * pairs for logging.
 */
package com.miletra.logging.config;

public class SNMPAppenderConfig 
{
	/**
	 * Environment, instance and text stay null until set, so their getters can return null.
	 */
	private String environment = null;
	private String managedObjectName = "UnknownManagedObject";
	private String instance = null;

	/**
	 * Destination strings take the form transport:host/port; both destinations default to the same
	 * local address on port 162, the usual SNMP trap port.
	 */
	public static final String DEFAULT_SNMPDESTINATION = "udp:127.0.0.1/162";
    private String snmpDestinationOne = DEFAULT_SNMPDESTINATION; 
	private String snmpDestinationTwo = DEFAULT_SNMPDESTINATION;

	public static final String DEFAULT_EOID = "1.3.6.1.4.1.14455.200";
	private String eoid = DEFAULT_EOID; 

	/**
	 * Starts at 600000 and 30000, the same values SNMPLoggerEnvConfig falls back to when its
	 * properties are unset.
	 */
	private int fullUpdateInterval = SNMPLoggerEnvConfig.DEFAULT_SNMP_FULL_UPDATE_INTERVAL;
	private int deltaUpdateInterval = SNMPLoggerEnvConfig.DEFAULT_SNMP_DELTA_UPDATE_INTERVAL;

	/**
	 * These repeat, timing and timeout defaults carry no unit check here; any int, including zero
	 * or negative, is stored as given.
	 */
	private int repeatCount = 1;
	private int repeatTime = 3000;
	private int minimumTime = 30;
	private int snmpTimeout = 5000;

    private String text = null;
    private String communityTarget = "community-placeholder";
	private String genericTrap = "6";

    /**
     * Setters store the argument as is, so passing null replaces a default such as the destination
     * or EOID with null, which toString then prints as null.
     */
    public void setInstance(String inInstance)
   {
	   instance = inInstance;
   }

   public void setEnvironment(String inEnvironment)
   {
	   environment = inEnvironment;
   }

   public void setSnmpDestinationOne(String inSnmpDestinationOne)
   {
	   snmpDestinationOne = inSnmpDestinationOne;
   }

   public void setSnmpDestinationTwo(String inSnmpDestinationTwo)
   {
	   snmpDestinationTwo = inSnmpDestinationTwo;
   }

   public void setManagedObjectName(String inManagedObjectName)
   {
	   managedObjectName = inManagedObjectName;
   }

   public void setEoid(String inEoid)
   {
	   eoid = inEoid;
   }

   public void setCommunityTarget(String inCommunityTarget)
   {
	   communityTarget = inCommunityTarget;
   }

   public void setFullUpdateInterval(int inFullUpdateInterval)
   {
	   fullUpdateInterval = inFullUpdateInterval;
   }

   public void setDeltaUpdateInterval(int inDeltaUpdateInterval)
   {
	   deltaUpdateInterval = inDeltaUpdateInterval;
   }	   

   public void setRepeatCount(int inRepeatCount)
   {
	   repeatCount = inRepeatCount;
   }

   public void setRepeatTime(int inRepeatTime)
   {
	   repeatTime = inRepeatTime;
   }
   
   public void setMinimumTime(int inMinimumTime)
   {
	   minimumTime = inMinimumTime;
   }

   public void setSnmpTimeout(int inSnmpTimeout)
   {
	   snmpTimeout = inSnmpTimeout;
   }   

   public void setGenericTrap(String inGenericTrap)
   {
	   genericTrap = inGenericTrap;
   }

   public void setText(String inText)
   {
	   text = inText;
   }

   public String getSnmpDestinationOne()
   {
        return snmpDestinationOne;
   }

   public String getSnmpDestinationTwo()
   {
	   return snmpDestinationTwo;
   }

   public String getCommunityTarget()
   {
	   return communityTarget;
   }

   public String getInstance()
   {
	   return instance;
   }

     public String getEnvironment()
   {
	   return environment;
   }

   public String getEoid()
   {
	   return eoid;
   }

   public String getGenericTrap()
   {
	   return genericTrap;
   }

   public int getFullUpdateInterval()
   {
	   return fullUpdateInterval;
   }

   public int getRepeatCount()
   {
	   return repeatCount;
   }

   public String getText()
   {
	   return text;
   }

   public int getMinimumTime()
   {
	   return minimumTime;
   }  

   public int getRepeatTime()
   {
	   return repeatTime;
   }

   /*
    * Output a listing of this configuration
    */
   @Override
   public String toString()
   {
	   // StringBuffer.append prints null fields as the text null, so a fresh config starts
	   // SNMPAppenderConfig=[Environment=null][ManagedObjectName=UnknownManagedObject][Instance=null]
	   // and ends [Text=null].
	   StringBuffer buffer = new StringBuffer("SNMPAppenderConfig=");

	   buffer.append("[Environment=").append(environment).append("]");
	   buffer.append("[ManagedObjectName=").append(managedObjectName).append("]");
	   buffer.append("[Instance=").append(instance).append("]");
	   buffer.append("[SnmpDestinationOne=").append(snmpDestinationOne).append("]");
	   buffer.append("[SnmpDestinationTwo=").append(snmpDestinationTwo).append("]");
	   buffer.append("[EOID=").append(eoid).append("]");
	   buffer.append("[GenericTrap=").append(genericTrap).append("]");
	   buffer.append("[CommunityTarget=").append(communityTarget).append("]");
	   buffer.append("[FullUpdateInterval=").append(fullUpdateInterval).append("]");
	   buffer.append("[DeltaUpdateInterval=").append(deltaUpdateInterval).append("]");
	   buffer.append("[RepeatCount=").append(repeatCount).append("]");
	   buffer.append("[RepeatTime=").append(repeatTime).append("]");
	   buffer.append("[MinimumTime=").append(minimumTime).append("]");
	   buffer.append("[SnmpTimeout=").append(snmpTimeout).append("]");
	   buffer.append("[Text=").append(text).append("]");
   
	   return buffer.toString();
   }
 
}
