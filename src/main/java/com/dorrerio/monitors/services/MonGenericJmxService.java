/*
 * Declares JMX monitor operations: saving a JMXMonDTO, making a connection that yields MBeans,
 * reading attributes of named MBeans, reloading a configured monitor and downloading an MBean
 * file. Results are JSONObject, Object[] or JMXMonDTO values.
 */
package com.dorrerio.monitors.services;

import com.dorrerio.monitors.dto.JMXMonDTO;
import com.dorrerio.monitors.dto.JmxConnectionDTO;

import java.util.List;

import org.json.simple.JSONObject;

public interface MonGenericJmxService {
	
	JSONObject saveJMXConfiguration(JMXMonDTO jmxMonDTO , String userName,String deleteFlag,String projectName,String jmxPage,String monName, boolean checkFlag);
	
	JSONObject makeJmxConnectionAndGetMbeans(String jmxMonIP, JmxConnectionDTO jmxConnectionDTO, String programMode, String testRunId, String usrnm, String projectName, String jmxJsonArr);
	
	/**
	 * Returns an untyped Object[], so callers must know each element's type and cast it.
	 */
	Object[] getMbeanAttributes(String userName, List<String> mbeanNames, String mbeanAttributeFlag, String jmxMonIP, String projectName);
    
    JMXMonDTO editConfiguredJMXMon(String user_name,String project_name,String monitorName,String edit,String jmxURL,String programMode);
    JSONObject downloadMbeanFile(String userName, String testrun, String projectName, String fileLocation, String serverName, String fileName, String mbeanName);
    
    
}
