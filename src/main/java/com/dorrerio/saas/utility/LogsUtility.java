package com.dorrerio.saas.utility;

import com.dorrerio.acl.model.Project;
import com.dorrerio.acl.queries.ACLQueries;
import com.dorrerio.gui.server.acl.selfservices.model.K8sClusterPod;
import com.dorrerio.gui.server.acl.selfservices.model.K8sDeployment;
import com.dorrerio.gui.server.acl.selfservices.model.K8sEvent;
import com.dorrerio.saas.dao.SelfServiceQueries;
import com.dorrerio.saas.dao.impl.SelfServiceQueriesImpl;

import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

import com.dorrerio.accesscontrol.util.SAASConfig;

/**
 * Utility class for handling log file operations related to SaaS Kubernetes clusters and pods.
 */
public class LogsUtility {

    // Logger instance for logging
    private static final Logger logger = LogManager.getLogger(LogsUtility.class);

    /**
     * Constructs the log file path for a specific pod based on cluster, account, and project names.
     * 
     * @param clusterName The name of the Kubernetes cluster
     * @param accountName The name of the account
     * @param projectName The name of the project
     * @return The constructed log path
     */
    private static String getPodLogsPath(String clusterName, String accountName, String projectName) {
        // Every path segment is lower-cased, so directories on disk must be lower case. For
        // example, cluster "Dev", account "AcctA" and project "Proj1" give SAAS_BASE_PATH +
        // "cluster/logs/dev_logs/accta/proj1/".
        String clusterPath = getClusterAndNodeLogsPath(clusterName.toLowerCase());
        String fullPath = clusterPath + accountName.toLowerCase() + "/" + projectName.toLowerCase() + "/";
        logger.info("Constructed log path: Cluster='{}', Account='{}', Project='{}', Path='{}'", clusterName, accountName, projectName, fullPath);
        return fullPath;
    }

    /**
     * Constructs the base log path for cluster and node logs.
     * 
     * @param clusterName The name of the Kubernetes cluster
     * @return The constructed base log path
     */
    private static String getClusterAndNodeLogsPath(String clusterName) {
        // SAAS_BASE_PATH is joined with no separator, so the configured value must end with "/".
        // This method does not lower-case the name; each caller does that before passing it in.
        String basePath = SAASConfig.getValue("SAAS_BASE_PATH") + "cluster/logs/" + clusterName + "_logs/";
        logger.debug("Cluster log base path resolved to: {}", basePath);
        return basePath;
    }

    /**
     * Retrieves error logs for a specific operation and Kubernetes stack ID.
     * 
     * @param operation    The operation name (e.g., "createPod")
     * @param k8sStackId   The Kubernetes stack ID
     * @return List of error log lines
     */
    public static List<String> getErrorLogs(String operation, int k8sStackId) {
        List<String> errorLogs = new ArrayList<>();
        try {
            SelfServiceQueries query = new SelfServiceQueriesImpl();

            // Get pod details
            K8sClusterPod pod = query.getPodByPodId(k8sStackId);
            if (pod == null) {
                logger.error("Pod not found for stack ID: {}", k8sStackId);
                return errorLogs;
            }

            // Get latest event for the operation and stack ID
            K8sEvent event = query.getLatestEventByOperationAndK8sStackIdAndTimestamp(operation, k8sStackId);
            if (event == null) {
                logger.error("Event not found for operation: {} and stack ID: {}", operation, k8sStackId);
                return errorLogs;
            }

            // Build the log file path
            String logsPath = getPodLogsPath(pod.getK8sclusterName(), pod.getAccountName(), pod.getProjectName()) + event.getEventId() + "_" + operation + ".log";

            // The path ends in <eventId>_<operation>.log. The operation is not lower-cased, so its
            // case must match the file name exactly.
            logger.info("Fetching logs from path: {}", logsPath);

            // Read the file if it exists
            if (Files.exists(Paths.get(logsPath))) {
                // Files.lines decodes as UTF-8. A malformed byte throws while the stream is
                // collected, and the catch below turns that into an empty list.
                try (Stream<String> lines = Files.lines(Paths.get(logsPath))) {
                    errorLogs = lines.collect(Collectors.toList());
                }
            } else {
                logger.error("Log file does not exist: {}", logsPath);
            }
        } catch (Exception e) {
            logger.error("Error occurred while retrieving error logs for operation: {} and stack ID: {}", operation, k8sStackId, e);
            // Every failure returns a new empty list and never null. Callers cannot tell a read
            // error apart from a missing file.
            return new ArrayList<>();
        }
        return errorLogs;
    }

    /**
     * Retrieves deployment-related logs for a specific account ID.
     * 
     * @param accountId The account ID
     * @return List of deployment log lines
     */
    public static List<String> getDeploymentLogs(int accountId) {
        List<String> deploymentLogs = new ArrayList<>();
        try {
            SelfServiceQueries query = new SelfServiceQueriesImpl();

            // Get deployment details
            K8sDeployment deployment = query.getK8sDeploymentByAccountId(accountId, null);
            if (deployment == null) {
                logger.error("Deployment not found for account ID: {}", accountId);
                return deploymentLogs;
            }

            // A null operation throws at the first equalsIgnoreCase and ends in an empty list. An
            // operation other than the three handled below also returns an empty list, with no log
            // entry.
            String operation = deployment.getOperation();
            logger.info("Found deployment with operation '{}' for account ID: {}", operation, accountId);

            // Build the log file path based on operation
            if (operation.equalsIgnoreCase("createCluster") || operation.equalsIgnoreCase("addNode")) {
                // Fetch cluster/node deployment logs
                String logsPath = getClusterAndNodeLogsPath(deployment.getK8sClusterName().toLowerCase()) + "ansiblelogs/" + deployment.getK8sEventId() + "_" + operation + "_output.log";

                // Cluster and node operations read only the last 100 lines of the ansible output
                // file. Pod logs below are read in full.
                logger.info("Fetching logs for cluster/node operation from path: {}", logsPath);
                if (Files.exists(Paths.get(logsPath))) {
                    deploymentLogs = readLastNLines(logsPath, 100);
                    logger.info("Successfully fetched {} lines from log file: {}", deploymentLogs.size(), logsPath);
                } else {
                    logger.error("Log file does not exist: {}", logsPath);
                }

            } else if (operation.equalsIgnoreCase("createPod")) {
                // Fetch pod creation logs
                Project project = ACLQueries.getProjectByID(deployment.getProjectId());

                // A null project or account throws here and ends in an empty list. getPodLogsPath
                // lower-cases the cluster name itself.
                String logsPath = getPodLogsPath(deployment.getK8sClusterName(), project.getAccount().getAccountName(), project.getProjectName()) + deployment.getK8sEventId() + "_" + operation + ".log";

                logger.info("Fetching logs for pod operation from path: {}", logsPath);
                if (Files.exists(Paths.get(logsPath))) {
                    try (Stream<String> lines = Files.lines(Paths.get(logsPath))) {
                        deploymentLogs = lines.collect(Collectors.toList());
                        logger.info("Successfully fetched {} lines from pod log file: {}", deploymentLogs.size(), logsPath);
                    }
                } else {
                    logger.error("Log file does not exist: {}", logsPath);
                }
            }

        } catch (Exception e) {
            logger.error("Error occurred while retrieving deployment logs for account ID: {}", accountId, e);
            return new ArrayList<>();
        }
        return deploymentLogs;
    }

    /**
     * Reads the last N lines of a file efficiently using file seeking.
     * 
     * @param filePath Path to the log file
     * @param n        Number of lines to read
     * @return List of last N lines
     * @throws IOException if file reading fails
     */
    public static List<String> readLastNLines(String filePath, int n) throws IOException {
        // LinkedList gives a cheap addFirst. Lines are found from the end of the file but must
        // come out in file order.
        LinkedList<String> result = new LinkedList<>();
        try (RandomAccessFile file = new RandomAccessFile(filePath, "r")) {
            long fileLength = file.length();
            // An empty file gives -1, so the loop is skipped and an empty list is returned.
            long pointer = fileLength - 1;
            int lines = 0;
            StringBuilder sb = new StringBuilder();

            logger.debug("Reading last {} lines from file: {}", n, filePath);

            while (pointer >= 0 && lines < n) {
                file.seek(pointer);
                // Each seek reads one byte and widens it to a char. The bytes of a whole line are
                // decoded as UTF-8 once the line is complete.
                char c = (char) file.read();
                // Only '\n' splits lines, so a '\r' before it stays in the line text. Blank lines
                // and a trailing newline add nothing and do not count toward n.
                if (c == '\n') {
                    if (sb.length() > 0) {
                        // Bytes were appended while walking backwards, so the buffer is reversed
                        // before it is stored.
                        result.addFirst(decodeUtf8Line(sb));
                        sb.setLength(0);
                        lines++;
                    }
                } else {
                    sb.append(c);
                }
                pointer--;
            }

            // Add the final line if it wasn't terminated with a newline
            if (sb.length() > 0 && lines < n) {
                result.addFirst(decodeUtf8Line(sb));
            }

            logger.debug("Successfully read {} lines from end of file: {}", result.size(), filePath);
        } catch (IOException e) {
            logger.error("Error reading last {} lines from file: {}", n, filePath, e);
            // The exception is logged here and rethrown. getDeploymentLogs catches it and returns
            // an empty list.
            throw e;
        }
        return result;
    }

    /**
     * Reverses a buffer of bytes held one per char and decodes them as UTF-8.
     */
    private static String decodeUtf8Line(StringBuilder sb) {
        byte[] bytes = sb.reverse().toString().getBytes(StandardCharsets.ISO_8859_1);
        return new String(bytes, StandardCharsets.UTF_8);
    }
}
