/*
 * Runs a demo of the SNMP loggers. main creates five simulated apps keyed App0 to App4 and runs
 * each on its own thread. It starts a monitor thread that logs each running app's status every 400
 * ms, and a daemon thread that logs a SequenceGap metric for a random app every 5 s. After 10 s it
 * halts the apps, shuts down the four logger singletons and waits another 10 s. Every later step
 * reads the map filled by createApplications, so that method must run first.
 */
package com.miletra.logging.snmp.driver;

import com.miletra.logging.core.domain.BasicAppStatus;
import com.miletra.logging.core.domain.BasicMetric;
import com.miletra.logging.core.domain.Metric;
import com.miletra.logging.core.domain.MetricCategory;
import com.miletra.logging.domain.AppStatusComponent;
import com.miletra.logging.domain.ComponentStatus;
import com.miletra.logging.domain.MetricComponent;
import com.miletra.logging.snmp.SNMPAlarmLogger;
import com.miletra.logging.snmp.SNMPBasicLogger;
import com.miletra.logging.snmp.SNMPMetricLogger;
import com.miletra.logging.snmp.SNMPStatusLogger;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;

import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;

public class SNMPLogDriver {

	public static final Logger logger = LogManager.getLogger(SNMPLogDriver.class);

	/**
	 * Also seeds and bounds the random index in MetricSimulator, so the map must hold at least
	 * this many apps.
	 */
	private int numberOfApplications = 5;

	private static final SNMPBasicLogger basicLogger = SNMPBasicLogger.getInstance();
	private static final SNMPStatusLogger statusLogger = SNMPStatusLogger.getInstance();
	private static final SNMPAlarmLogger alarmLogger = SNMPAlarmLogger.getInstance();
	private static final SNMPMetricLogger metricLogger = SNMPMetricLogger.getInstance();

	private Map<String, LogSimulatorApp> map = new HashMap<String, LogSimulatorApp>();
	
	public void createApplications() {
		for (int i = 0; i < numberOfApplications; i++ ) {
			String appName = "App"+i;
			// Key and name are both "App"+i, the address is the index, and the seed is 5000+i, so
			// App2 uses seed 5002.
			LogSimulatorApp app = new LogSimulatorApp(appName, appName, String.valueOf(i), 5000+i);
			map.put(appName, app);
		}
	}
	
	public void launchApplications() {
		// Takes a snapshot of the map values on each call; the order follows HashMap iteration.
		LogSimulatorApp[] apps = map.values().toArray(new LogSimulatorApp[]{});
		for (int i = 0; i < apps.length; i++ ) {
			Thread th = new Thread(apps[i], apps[i].getName());
			th.start();
		}
	}
	
	public void haltApplications() {
		LogSimulatorApp[] apps = map.values().toArray(new LogSimulatorApp[]{});
		for (int i = 0; i < apps.length; i++ ) {
			apps[i].halt();
		}
	}

	public Thread monitorApplications() {
		// Not a daemon thread; it ends by itself once every app has been halted.
		Thread monitorThread = new Thread(new MonitorApplications(), "Monitor");
		monitorThread.start();
		return monitorThread;
	}

	public Thread startMetricSimulator() {
		Thread metricSimulatorThread = new Thread(new MetricSimulator(), "MetricSimulator");
		// A daemon, so it does not keep the program running once main is done.
		metricSimulatorThread.setDaemon(true);
		metricSimulatorThread.start();
		return metricSimulatorThread;
	}
	
	public class MonitorApplications implements Runnable {
		public void run() {
			int numberOfAppsRunning = 0;
			// The snapshot is taken once, so apps added after the thread starts are not watched.
			LogSimulatorApp[] apps = map.values().toArray(new LogSimulatorApp[]{});
			while (true) {
				numberOfAppsRunning = 0;
				for (int i = 0; i < apps.length; i++ ) {
					if (apps[i].isRunning()) {
						numberOfAppsRunning++;
						// The status text is built but not printed; the apps print their own status.
						StringBuffer buf = new StringBuffer();
						ComponentStatus status = apps[i].getComponentStatus();
						buf.append("Application ").append(apps[i].getName()).append(" is ");
						buf.append(status);
						buf.append(System.getProperty("line.separator"));
						
						// Log the status
						BasicAppStatus appStatus = new BasicAppStatus(apps[i]);
						statusLogger.info(new AppStatusComponent(appStatus));
					}
				}
				// Reached only after haltApplications, when every app reports that it is not
				// running.
				if (numberOfAppsRunning == 0) {
					System.out.println("No apps running");
					break;
				}
				try { Thread.sleep(400); } catch (Exception ignore) {}
			}
		}
	}
	
	public class MetricSimulator implements Runnable {
		
		private MetricCategory category = MetricCategory.DEFAULT_ABSOLUTE_METRIC;
		
		public MetricSimulator() {
			// Registering the category here means the logger knows it before the first metric is
			// logged.
			init();
		}
		
		private void init() {
			metricLogger.registerMetricCategory(category);
		}
		
		public void run() {
			LogSimulatorApp[] apps = map.values().toArray(new LogSimulatorApp[]{});
			// Seeded with the app count (5), so the index sequence repeats on every run, and
			// nextInt(5) yields 0 to 4, matching the apps array.
			Random rand = new Random(numberOfApplications);
			while (true) {
				int index = rand.nextInt(numberOfApplications);
				System.out.println("### Simulating Metric : "+index);
				String key = apps[index].getKey();
				// A new metric is built each time, for example with key "App3-SequenceGap", so
				// each one carries a single increment.
				Metric metric = new BasicMetric(key+"-SequenceGap", "SequenceGap", apps[index], category);
				// Each simulated metric stands for one sequence gap.
				metric.incrementMetricValue();
				metricLogger.info(new MetricComponent(metric));
				try { Thread.sleep(5000); } catch (Exception e) {
				}
			}
		}
	}
	
	public static void main(String[] args) {
		logger.info("SNMPLogDriver starting.");
		
		SNMPLogDriver driver = new SNMPLogDriver();
		
		driver.createApplications();
		
		driver.launchApplications();
		
		driver.monitorApplications();
		
		driver.startMetricSimulator();
		
		logger.info("SNMPLogDriver stopping.");
		
		try { Thread.sleep(10000);
		} catch (Exception e) {
			
		}
		
		// Halting first stops new alarms before the loggers shut down, and it lets the monitor
		// loop see no running apps and end.
		driver.haltApplications();
		
		basicLogger.shutdown();
		statusLogger.shutdown();
		alarmLogger.shutdown();
		metricLogger.shutdown();
		
		System.out.println("Waiting for the SNMPLogger to shutdown.");
		// Gives the loggers time to shut down before main returns; the daemon metric thread does
		// not keep the JVM alive after that.
		try { Thread.sleep(10000);
		} catch (Exception e) {
			
		}
		
	}
	
}
