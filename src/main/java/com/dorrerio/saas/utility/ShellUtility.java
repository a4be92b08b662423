package com.dorrerio.saas.utility;

import com.dorrerio.saas.dto.SaasReq;
import com.dorrerio.saas.dto.ShellResponse;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.codehaus.jackson.map.DeserializationConfig;
import org.codehaus.jackson.map.ObjectMapper;

/**
 * Runs bash scripts and returns their output, either parsed into a ShellResponse or as plain text.
 */
public class ShellUtility {
  private static final Logger logger = LogManager.getLogger(ShellUtility.class);

  /**
   * Executes a shell command with the given arguments and maps the response to a ShellResponse object.
   * Specific cleanup logic is applied for "upgradeAllPods" and "upgradePod" operations.
   *
   * @param saasRequest The request object containing operation details.
   * @param shellArg The arguments to be passed to the shell command.
   * @return ShellResponse object mapped from the shell response or null if an error occurs.
   */
  public static ShellResponse executeShell(SaasReq saasRequest, String shellArg) {

    logger.debug("Executing shell command with arguments: {}", shellArg);

    // Get the response from the shell command
    String response = getResultByCommand(shellArg);

    if (response != null) {
      logger.debug("Received response from shell: {}", response);

      // Clean up response for specific operations
      if (saasRequest.getOperation().equalsIgnoreCase("upgradeAllPods") ||
          saasRequest.getOperation().equalsIgnoreCase("upgradePod")) {
        response = response.replace("\"[", "[");
        response = response.replace("]\"", "]");
      }

      ShellResponse mapper = new ShellResponse();
      ObjectMapper objectMapper = new ObjectMapper();
      // Fields that ShellResponse lacks are ignored instead of failing the parse.
      objectMapper.configure(DeserializationConfig.Feature.FAIL_ON_UNKNOWN_PROPERTIES, false);

      try {
        mapper = objectMapper.readValue(response, ShellResponse.class);
        logger.debug("Successfully mapped response to ShellResponse: {}", mapper);
        return mapper;
      } catch (IOException e) {
        logger.error("Error deserializing response: {}", response, e);
        return null;
      }
    } else {
      logger.error("No response received from the shell command.");
      return null;
    }
  }

  /**
   * Executes a shell command with the given arguments and returns the last line of the output.
   * If the execution exceeds the timeout, the process is forcibly terminated.
   *
   * @param shellArguments The arguments to be passed to the shell command.
   * @return The last line read from the command's output, or null if nothing was read.
   */
  private static String getResultByCommand(String shellArguments) {
    Process process;
    String response = null;

    try {
      logger.debug("Preparing to execute shell command: bash {} {}", SaasConfigUtility.getSelfServicePath("/home/dorrerio/self_service") + "/myschema.sh",
          shellArguments);

      // Setup process builder for executing shell command
      ProcessBuilder processBuilder = new ProcessBuilder();
      // The arguments reach the script as a single argv entry, so Java does not split them on
      // spaces.
      processBuilder.command("bash", SaasConfigUtility.getSelfServicePath("/home/dorrerio/self_service") + "/myschema.sh", shellArguments);
      // The script's stderr goes to this process's stderr so it never fills an unread pipe.
      processBuilder.redirectError(ProcessBuilder.Redirect.INHERIT);
      process = processBuilder.start();

      // Read the output of the shell command line by line on a separate thread
      final Process started = process;
      final AtomicReference<String> lastLine = new AtomicReference<>();
      Thread outputReader = new Thread(() -> {
        try (BufferedReader br = new BufferedReader(new InputStreamReader(started.getInputStream(), StandardCharsets.UTF_8))) {
          String str;
          // Only the last output line is kept, so the script's JSON must be on its final line.
          while ((str = br.readLine()) != null) {
            lastLine.set(str);
          }
        } catch (IOException e) {
          logger.error("Exception occurred while reading the shell command output: {}", shellArguments, e);
        }
      });
      outputReader.setDaemon(true);
      outputReader.start();

      // The timeout counts from the start of the script. A missing PROCESS_TIMEOUT throws
      // NumberFormatException, which this catch does not handle.
      long processTimeout = SaasConfigUtility.getProcessTimeout();
      boolean finished = process.waitFor(processTimeout, TimeUnit.SECONDS);
      if (finished) {
        outputReader.join();
        response = lastLine.get();
        int exitCode = process.exitValue();
        if (exitCode == 0) {
          logger.debug("Shell command executed successfully with exit code 0. Response: {}", response);
        } else {
          logger.error("Shell command execution failed with exit code {}. Response: {}", exitCode, response);
        }
      } else {
        process.destroyForcibly();
        response = lastLine.get();
        // The timeout is in seconds, and integer division turns 7200 into 2 and anything under
        // 3600 into 0.
        logger.error("Shell command execution timed out after {} hours.", SaasConfigUtility.getProcessTimeout()/3600);
      }
      process.getOutputStream().close();

    } catch (IOException | InterruptedException e) {
      logger.error("Exception occurred while executing the shell command: {}", shellArguments, e);
    }

    // The last line read is returned even after a non-zero exit or a timeout. The result is null
    // only if no line was read.
    return response;
  }

  public static String getPodStatusFromShell(String namespace, String clusterName) {
    logger.info("Starting getPodStatusFromShell...");
    logger.info("Namespace: {}, Cluster Name: {}", namespace, clusterName);
    logger.info("Shell path: {}", SaasConfigUtility.getSelfServicePath("/home/dorrerio/self_service") + "/getPodStatus.sh");

    try {
      // The script takes the cluster name first and the namespace second, the reverse of this
      // method's parameter order.
      ProcessBuilder builder = new ProcessBuilder(
        "bash",
        SaasConfigUtility.getSelfServicePath("/home/dorrerio/self_service") + "/getPodStatus.sh",
        clusterName,
        namespace
      );
      // With stderr merged, any error text the script prints is returned as the status.
      builder.redirectErrorStream(true);
      Process process = builder.start();

      BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()));
      StringBuilder output = new StringBuilder();
      String line;

      while ((line = reader.readLine()) != null) {
        output.append(line).append("\n");
      }

      // This wait has no time limit.
      int exitCode = process.waitFor();
      logger.info("Shell script executed with exit code: {}", exitCode);
      logger.info("Output from script:\n{}", output.toString().trim());

      String result = output.toString().trim();
      // Empty output and any exception both yield "Unknown".
      return !result.isEmpty() ? result : "Unknown";

    } catch (Exception e) {
      logger.error("Error while executing shell script", e);
      return "Unknown";
    }
  }
}
