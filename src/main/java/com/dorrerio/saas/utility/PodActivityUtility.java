package com.dorrerio.saas.utility;

import com.dorrerio.configdb.crudFactory.CrudRepository;
import com.dorrerio.configdb.crudImpl.MongoCrudRepository;
import com.dorrerio.gui.server.acl.selfservices.model.K8sClusterPod;
import com.dorrerio.saas.constant.K8sConstant;
import com.dorrerio.saas.dao.SelfServiceQueries;
import com.dorrerio.saas.dao.impl.SelfServiceQueriesImpl;
import com.dorrerio.saas.dto.AccountDetailsDTO;
import com.dorrerio.saas.dto.SaasReq;
import com.dorrerio.saas.dto.TestRunDTO;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.HashMap;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.codehaus.jackson.map.DeserializationConfig;
import org.codehaus.jackson.map.ObjectMapper;
import org.json.simple.JSONArray;

import com.dorrerio.accesscontrol.util.SAASConfig;
import pac1.Bean.SAASUtil;

/**
 * Runs a background loop that stops this pod once it has been inactive for the configured
 * threshold. Activity is measured from the last login and from the end of the test run.
 */
public class PodActivityUtility {

    /**
     * This single shared DAO instance is used only by updatePodLoginStamp. Monitoring reads pod
     * state through SAAS calls instead.
     */
    private static final SelfServiceQueries query = new SelfServiceQueriesImpl();
    private static final Logger logger = LogManager.getLogger(PodActivityUtility.class);
    /**
     * The flag is always true, so the loop ends only on interruption or on an exception that
     * escapes checkPodActivity.
     */
    private static final boolean monitorPods = true;

    /**
     * Each call starts another monitoring thread, so this is meant to be called once.
     */
    public static void launchPodActivity() {
        try {
            logger.info("Starting pod activity monitoring in a new thread.");

            Thread monitoringThread = new Thread(() -> {
                try {
                    monitorPodActivity();
                    logger.info("Pod activity monitoring thread started successfully.");
                } catch (Exception monitorError) {
                    logger.error("Error in pod activity monitoring thread: {}", monitorError.getMessage(), monitorError);
                }
            });

            // As a daemon, the thread does not keep the JVM alive at shutdown.
            monitoringThread.setDaemon(true);
            monitoringThread.start();

        } catch (Exception e) {
            logger.error("Failed to start pod activity monitoring thread: {}", e.getMessage(), e);
        }
    }

    /**
     * Periodically monitors pod activity and takes action when inactivity is detected.
     */
    public static void monitorPodActivity() {
        try {
            while (monitorPods) {
                long nextCheckDelay = checkPodActivity();

                // Ensure the delay is valid (non-negative)
                if (nextCheckDelay < 0) {
                    logger.warn("Next check delay was negative ({} ms). Setting to default value.", nextCheckDelay);
                    nextCheckDelay = SaasConfigUtility.getPodInactivityThreshold();
                }
                logger.info("Sleeping for {} milliseconds before checking pod activity again.", nextCheckDelay);
                Thread.sleep(nextCheckDelay); // Pause execution for determined time
            }
        } catch (InterruptedException e) {
            // The interrupt flag is restored and the loop ends, so monitoring stops for good.
            logger.error("Pod monitoring thread interrupted.", e);
            Thread.currentThread().interrupt();
        } catch (Exception e) {
            logger.error("Unexpected error in pod activity monitoring.", e);
        }
    }

    /**
     * Retrieves the hostname of the current server.
     *
     * @return The hostname of the server or null if retrieval fails.
     */
    public static String getHostName() {
        // The local host name is used as the pod name in the SAAS lookups. On failure this returns
        // null, and that null is sent as the podName parameter.
        try {
            InetAddress address = InetAddress.getLocalHost();
            String hostName = address.getHostName();
            logger.info("Retrieved hostname: {}", hostName);
            return hostName;
        } catch (Exception e) {
            logger.error("Error occurred while retrieving the hostname.", e);
            return null;
        }
    }

    /**
     * Checks the activity of a pod and triggers necessary actions if needed.
     *
     * @return Time in milliseconds remaining before the next activity check.
     */
    public static long checkPodActivity() {
        try {
            // Failures from this call, including a JSON parse error, reach the catch below, and
            // the next check waits a full threshold.
            K8sClusterPod pod = fetchPodDetails();

            if (pod == null) {
                logger.warn("No pod details found. Returning default inactivity threshold.");
                return SaasConfigUtility.getPodInactivityThreshold();
            }

            // Status 5 marks a stopped pod
            if (pod.getStatus() == 5) {
                logger.warn("Pod with DNS '{}' is already in stopped state.", pod.getDnsName());
                return SaasConfigUtility.getPodInactivityThreshold();
            }

            // Fetch test run details
            TestRunDTO testRun = fetchTestRunDetails(pod.getDnsName());
            if (testRun == null) {
                logger.warn("No test run details found for pod DNS: {}", pod.getDnsName());
                return SaasConfigUtility.getPodInactivityThreshold();
            }

            // Handle CMT (Continuous Monitoring Test)
            if (testRun.isCmt()) {
                int count = fetchSVServiceCount(pod.getDnsName());
                if (count == 0) {
                    logger.info("No SV services running for Continuous Monitoring Test. Marking pod '{}' as inactive.", pod.getDnsName());
                    return handleInactivePod(pod, testRun);
                } else {
                    logger.info("Continuous Monitoring Test has {} SV service(s) running for pod '{}'. Skipping inactivity handling.", count, pod.getDnsName());
                    return SaasConfigUtility.getPodInactivityThreshold();
                }
            }

            // Check if the test is idle or not running
            if (!isTestRunning(testRun)) {
                logger.info("Test is not running for pod DNS '{}'. Handling inactivity.", pod.getDnsName());
                return handleInactivePod(pod, testRun);
            }

            logger.info("Pod with DNS '{}' is active. Skipping inactivity handling.", pod.getDnsName());

        } catch (Exception e) {
            logger.error("Error during pod activity check: {}", e.getMessage(), e);
        }

        // Reached both for an active pod and after any exception, so the next check is one full
        // threshold away.
        return SaasConfigUtility.getPodInactivityThreshold();
    }

    private static int fetchSVServiceCount(String dnsName) throws Exception {
        logger.info("Initiating fetch for SV service count using DNS name: {}", dnsName);

        // Only the size of the returned array is used. The request body is sent as shown.
        Object rawResponse = SAASUtil.saasCallForNodeController(dnsName, "/ProductUI/productSummary/NetOceanWebService/netoceanServices", "Post", null, "{\n" + "  \"keyword\": \"\",\n" + "  \"isRtc\": \"true\",\n" + "  \"perm\": {\n" + "    \"All\": {\n" + "      \"All\": 6\n" + "    }\n" + "  }\n" + "}", ArrayList.class); // Expecting a JSON array

        if (rawResponse == null) {
            logger.warn("Empty or null response received for DNS name: {}", dnsName);
            return -1;
        }

        logger.debug("Raw response received for {}: {}", dnsName, rawResponse);

        // Any non-list response yields -1, just like a null one.
        if (!(rawResponse instanceof ArrayList)) {
            logger.error("Unexpected response type received from SAAS call for DNS: {}", dnsName);
            return -1;
        }

        ArrayList<?> list = (ArrayList<?>) rawResponse;
        int count = list.size();

        logger.info("Successfully fetched {} SV service(s) for DNS: {}", count, dnsName);
        return count;
    }

    /**
     * Fetches the details of the current pod.
     *
     * @return The {@link K8sClusterPod} object containing pod details or null if not found.
     * @throws Exception If an error occurs during API call.
     */
    public static K8sClusterPod fetchPodDetails() throws Exception {
        HashMap<String, Object> params = new HashMap<>();
        params.put("podName", getHostName());
        logger.info("Fetching pod details with params: {}", params);

        String response;

        try {
            response = SAASUtil.saasCall("/DashboardServer/v2/saas/selfService/getK8sPods", "Get", params, null, String.class);
        } catch (Exception e) {
            logger.error("Error calling SAAS API: ", e);
            // The exception is wrapped so that checkPodActivity's catch handles it, and the loop
            // keeps running.
            throw new Exception("Error fetching pod details", e);
        }

        if (response != null) {
            logger.debug("Pod details response: {}", response);
            return new Gson().fromJson(response, K8sClusterPod.class);
        }

        // This is a second host name lookup and can log a different value than the one sent.
        logger.error("No pod details found for pod: {}", getHostName());
        return null;
    }

    /**
     * Retrieves details of the test run using the provided DNS name.
     *
     * @param dnsName The DNS name of the server hosting the test.
     * @return A {@link TestRunDTO} object containing the test run details or null if not found.
     * @throws Exception If an error occurs during the API call.
     */
    private static TestRunDTO fetchTestRunDetails(String dnsName) throws Exception {
        logger.info("Fetching test run details for DNS name: {}", dnsName);
        // The cast depends on saasCallForNodeController returning a String when String.class is
        // requested.
        String response = SAASUtil.saasCallForNodeController(dnsName, "/DashboardServer/v2/web/dashboard/getDefaultTestRunForSaas", "Get", null, null, String.class);

        logger.debug("Test run details response: {}", response);
        if (response == null) {
            return null;
        }

        try {
            ObjectMapper mapper = new ObjectMapper();
            // Extra fields in the response are ignored rather than failing the parse.
            mapper.configure(DeserializationConfig.Feature.FAIL_ON_UNKNOWN_PROPERTIES, false);
            return mapper.readValue(response, TestRunDTO.class);
        } catch (IOException e) {
            logger.error("Error parsing test run response: {}", e.getMessage(), e);
            return null;
        }
    }

    /**
     * Determines if a test is currently running based on the provided test run details.
     *
     * @param testRun The test run details.
     * @return True if the test is running, false otherwise.
     */
    private static boolean isTestRunning(TestRunDTO testRun) {
        boolean running = "RU".equalsIgnoreCase(testRun.getTestMode());
        logger.info("Is test running: {}", running);
        return running;
    }

    /**
     * Handles logic for an inactive pod based on inactivity thresholds.
     * Stops the pod if it exceeds the inactivity threshold or calculates the remaining time.
     *
     * @param pod     The inactive pod.
     * @param testRun The test run details.
     * @return Time in milliseconds remaining before the next activity check.
     * @throws Exception If an error occurs while stopping the pod.
     */
    private static long handleInactivePod(K8sClusterPod pod, TestRunDTO testRun) throws Exception {
        // CMT pods stop on login time alone. Other pods stop only when both login time and time
        // since the test end reach the threshold. Otherwise this returns the time until the next
        // check.
        long now = System.currentTimeMillis();
        // The login stamp is refreshed by updatePodLoginStamp, so any login pushes the stop back
        // by a full threshold.
        long loginTimeElapsed = now - pod.getLoginTimeStamp();
        long testRunTimeElapsed = 0;

        if (testRun.isCmt()) {
            if (loginTimeElapsed >= SaasConfigUtility.getPodInactivityThreshold()) {
                logger.info("Stopping pod with ID: {}", pod.getPodId());
                stopPod(pod);
                // After a stop request the next check waits a full threshold.
                return SaasConfigUtility.getPodInactivityThreshold();
            }
        } else {
            // The test end time is read as epoch milliseconds. An end time of 0 makes the elapsed
            // time roughly equal to now, which is always above the threshold.
            testRunTimeElapsed = (testRun != null) ? (now - testRun.getTestEndTime()) : Long.MAX_VALUE;

            logger.info("Evaluating pod inactivity for pod ID: {} - Login time elapsed: {}, Test run time elapsed: {}", pod.getPodId(), loginTimeElapsed, testRunTimeElapsed);

            // A recent login keeps the pod running even after its test has ended long ago.
            if (loginTimeElapsed >= SaasConfigUtility.getPodInactivityThreshold() && testRunTimeElapsed >= SaasConfigUtility.getPodInactivityThreshold()) {
                logger.info("Pod inactive based on both login and test end timeout. Stopping pod with ID: {}", pod.getPodId());
                stopPod(pod);
                return SaasConfigUtility.getPodInactivityThreshold();
            }
        }
        // In the CMT branch testRunTimeElapsed stays 0, so the test timer always has the full
        // threshold left. Only the login timer then matters.
        long remainingLoginTime = SaasConfigUtility.getPodInactivityThreshold() - loginTimeElapsed;
        long remainingTestTime = SaasConfigUtility.getPodInactivityThreshold() - testRunTimeElapsed;
        // For non-CMT pods the next check wakes at the later expiry. With a 30-minute threshold, a
        // login 10 minutes ago and a test end 5 minutes ago, the next check is in 25 minutes. If
        // the test had ended 40 minutes ago, the next check is in 20 minutes.
        long remainingTime = testRun.isCmt() ? remainingLoginTime : Math.max(remainingLoginTime, remainingTestTime);

        logger.info("Pod '{}' is still active. Remaining time before inactivity threshold: {} ms", pod.getDnsName(), remainingTime);
        return remainingTime;
    }

    /**
     * Stops a pod by sending a request to the SAAS service.
     *
     * @param pod The pod to be stopped.
     * @throws Exception If an error occurs during the request.
     */
    private static void stopPod(K8sClusterPod pod) throws Exception {
        logger.info("Stopping pod: {}", pod.getPodId());

        // Flagged as coming from the pod, with operation "stopPod" on the "Pod" stack.
        SaasReq req = new SaasReq();
        req.setClusterName(pod.getK8sclusterName());
        req.setAccountName(pod.getAccountName());
        req.setAccountID(pod.getAccountId());
        req.setProjectName(pod.getProjectName());
        req.setProjectID(pod.getProjectId());
        req.setPodId(pod.getPodId());
        req.setK8sStack("Pod");
        req.setRequestFromPod(true);
        req.setOperation("stopPod");

        // The response is ignored. A thrown exception goes up to checkPodActivity.
        SAASUtil.saasCall("/DashboardServer/v2/saas/selfService/k8sServices", "Post", null, req, String.class);
        logger.info("Pod stop request sent successfully for pod: {}", pod.getPodId());
    }

    /**
     * Inserts a SAAS config document only when the collection is empty, and never updates an
     * existing one. In NDE self-service mode it uses config_db with account data from the SAAS
     * API. Otherwise the database is per controller: "work" maps to config_db, and "ctrl2" would
     * map to config_db_ctrl2.
     */
    public static void updateSAASInfo(String controllerName) {
        try {

            String dbName = "config_db";
            CrudRepository crud = new MongoCrudRepository();

            logger.info("Starting to update SAAS info");

            if (SAASUtil.isSAASNDEMode() && SAASConfig.selfServiceEnabled().equals("1")) {
                String podName = getHostName();
                logger.info("Retrieved pod name: {}", podName);

                JSONArray jsonArray = crud.find(K8sConstant.saasCollectionName, dbName);
                if (jsonArray == null || jsonArray.isEmpty()) {
                    logger.info("No existing SAAS configuration found in the database. Fetching from SAAS API...");

                    HashMap<String, Object> tempMap = new HashMap<>();
                    tempMap.put("podName", podName);

                    AccountDetailsDTO result = SAASUtil.saasCall("/DashboardServer/v2/saas/selfService/getAccountDetails", "Get", tempMap, null, AccountDetailsDTO.class);

                    // On a null result nothing is inserted, and the next call tries the API again
                    // because the collection is still empty.
                    if (result != null) {
                        JsonObject saasInfoJson = new JsonObject();
                        saasInfoJson.addProperty("accountName", result.getAccountName());
                        saasInfoJson.addProperty("projectName", result.getProjectName());
                        saasInfoJson.addProperty("crIp", SAASConfig.saasCrIp());
                        saasInfoJson.addProperty("crPort", SAASConfig.saasCrPort());
                        saasInfoJson.addProperty("crProtocol", SAASConfig.saasCrProtocol());
                        saasInfoJson.addProperty("feedFrequency", SAASConfig.saasFeedFrequency());
                        saasInfoJson.addProperty("saasEnabled", SAASConfig.saasFlag());
                        saasInfoJson.addProperty("projectKey", result.getProjectKey());

                        logger.info("Inserting new SAAS info into the database.");
                        crud.insert(K8sConstant.saasCollectionName, saasInfoJson.toString(), dbName);
                    }
                }
            } else {

                if (!controllerName.equalsIgnoreCase("work")) {
                    dbName = dbName + "_" + controllerName;
                }

                JSONArray jsonArray = crud.find(K8sConstant.saasCollectionName, dbName);
                if (jsonArray == null || jsonArray.isEmpty()) {
                    logger.info("No existing SAAS configuration found in the database for controller {}. Inserting default configuration.", controllerName);

                    JsonObject saasInfoJson = new JsonObject();
                    // Collector connection fields are written only in SAAS mode, while saasEnabled
                    // is always written.
                    if (SAASUtil.isSAASMODE()) {

                        saasInfoJson.addProperty("crIp", SAASConfig.saasCrIp());

                        saasInfoJson.addProperty("crPort", SAASConfig.saasCrPort());

                        saasInfoJson.addProperty("crProtocol", SAASConfig.saasCrProtocol());
                    }
                    saasInfoJson.addProperty("saasEnabled", SAASConfig.saasFlag());

                    crud.insert(K8sConstant.saasCollectionName, saasInfoJson.toString(), dbName);
                }
            }

            // This is logged even when nothing was inserted. A null controllerName in the non-NDE
            // branch throws and is only logged.
            logger.info("SAAS info updated successfully for controller: {}", controllerName);

        } catch (Exception e) {
            logger.error("Error updating SAAS info for controller: {}", controllerName, e);
        }
    }

    /**
     * Reads the pod, sets the stamp and saves it back. This read-then-save is not atomic with
     * other writers of the same pod record.
     */
    public static void updatePodLoginStamp(String podName) {
        try {
            if (podName != null) {
                K8sClusterPod pod = query.getPodByPodName(podName);  // Fetch pod from the database by name
                logger.info("Retrieved pod details for pod: {}", podName);
                if (pod != null) {
                    pod.setLoginTimeStamp(System.currentTimeMillis());  // Set the current timestamp
                    query.savePod(pod);  // Update the pod details in the database
                    logger.info("Updated login timestamp for pod: {}", podName);
                } else {
                    logger.warn("Pod not found for pod name: {}", podName);
                }
            } else {
                logger.error("Pod name is null, unable to update login timestamp.");
            }
        } catch (Exception e) {
            logger.error("Error updating login timestamp for pod: {}", podName, e);
        }
    }
}
