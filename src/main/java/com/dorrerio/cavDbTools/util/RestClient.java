package com.dorrerio.cavDbTools.util;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardOpenOption;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Calls of the agentic AI service and the file helpers around them.
 */
public class RestClient {
  private static final Logger logger = LogManager.getLogger(RestClient.class);

  /** Posts the JSON payload and gives the reply body; a reply other than 2xx throws an IOException with its body. */
  public static String callGenerateAnonymizationConfig(String url, String jsonPayload) throws IOException {
    HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
    conn.setRequestMethod("POST");
    conn.setRequestProperty("Content-Type", "application/json; utf-8");
    conn.setRequestProperty("Accept", "application/json");
    conn.setDoOutput(true);
    try (OutputStream os = conn.getOutputStream()) {
      os.write(jsonPayload.getBytes(StandardCharsets.UTF_8));
    }
    int code = conn.getResponseCode();
    InputStream in = code >= 200 && code < 300 ? conn.getInputStream() : conn.getErrorStream();
    StringBuilder body = new StringBuilder();
    if (in != null) {
      try (BufferedReader br = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8))) {
        String line;
        while ((line = br.readLine()) != null) {
          body.append(line).append('\n');
        }
      }
    }
    if (code < 200 || code >= 300) {
      logger.error("{} answered {}: {}", url, code, body);
      throw new IOException(url + " answered " + code + ": " + body);
    }
    return body.toString().trim();
  }

  public static String readFileAsString(String path) throws IOException {
    return new String(Files.readAllBytes(Paths.get(path)), StandardCharsets.UTF_8);
  }

  /** Writes the first file followed by the second to <second>_with_ddl.sql beside the second; gives its path. */
  public static String fileMerger(String firstFile, String secondFile) throws IOException {
    File second = new File(secondFile);
    String name = second.getName().endsWith(".sql") ? second.getName().substring(0, second.getName().length() - 4) : second.getName();
    File merged = new File(second.getParentFile(), name + "_with_ddl.sql");
    Files.write(merged.toPath(), Files.readAllBytes(Paths.get(firstFile)));
    Files.write(merged.toPath(), System.lineSeparator().getBytes(StandardCharsets.UTF_8), StandardOpenOption.APPEND);
    Files.write(merged.toPath(), Files.readAllBytes(second.toPath()), StandardOpenOption.APPEND);
    return merged.getAbsolutePath();
  }
}
