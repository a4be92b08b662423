package pac1.Bean.nhUtil;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.fileupload.FileItem;
import org.apache.commons.fileupload.disk.DiskFileItemFactory;
import org.apache.commons.fileupload.servlet.ServletFileUpload;
import org.json.simple.JSONArray;
import org.json.simple.JSONObject;
import org.json.simple.parser.JSONParser;

import pac1.Bean.Config;
import pac1.Bean.Log;
import pac1.Bean.monitors.constants.MonInfoConstants;

/**
 * The Kubernetes clusters that NetHavoc injects faults into: their kubeconfig files
 * (MonInfoConstants.KUB_CONF_PATH/<cluster>_config), the certificates they name (uploaded into
 * the cert directory) and the cluster list (MonInfoConstants.KUB_CLUSTER_LIST_PATH). Also runs the
 * product's shell scripts from <workPath>/bin.
 */
public class nhBeanUtility {

  private static final String className = "nhBeanUtility";
  private static final String KUBE_CERT_PATH = "/netHavoc/kubernetes/cert/";

  /**
   * Runs <workPath>/bin/<shellName> with the space separated args and returns its output lines
   * (stderr merged). The first line starts with "error:" when the script is missing or fails.
   */
  public static Vector<String> runCommands(String shellName, String args) {
    Vector<String> output = new Vector<String>();
    File script = new File(Config.getWorkPath() + "/bin", new File(shellName).getName());
    if (!script.isFile()) {
      output.add("error:" + shellName + " not found");
      return output;
    }
    List<String> command = new ArrayList<String>();
    command.add("sh");
    command.add(script.getPath());
    for (String arg : args.trim().split("\\s+")) {
      if (!arg.isEmpty()) {
        command.add(arg);
      }
    }
    try {
      Process process = new ProcessBuilder(command).redirectErrorStream(true).start();
      List<String> lines = new ArrayList<String>();
      try (BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream(), StandardCharsets.UTF_8))) {
        String line;
        while ((line = reader.readLine()) != null) {
          lines.add(line);
        }
      }
      int exit = process.waitFor();
      if (exit != 0) {
        output.add("error:" + shellName + " exited with " + exit + (lines.isEmpty() ? "" : ": " + String.join(" ", lines)));
      }
      output.addAll(lines);
    } catch (IOException | InterruptedException e) {
      output.add("error:" + e.getMessage());
    }
    if (output.isEmpty()) {
      output.add("");
    }
    return output;
  }

  /** {"status": true, "data": kubeconfig text} of the cluster, or status false with msg. */
  @SuppressWarnings("unchecked")
  public static String getKubeConficFileData(RequestNH requestObj) {
    JSONObject result = new JSONObject();
    File file = configFile(requestObj.getKubeClusterName());
    try {
      if (file == null || !file.isFile()) {
        result.put("status", false);
        result.put("msg", "No configuration found for cluster " + requestObj.getKubeClusterName());
      } else {
        result.put("status", true);
        result.put("data", new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
      }
    } catch (IOException e) {
      result.put("status", false);
      result.put("msg", "Error in reading configuration of cluster " + requestObj.getKubeClusterName());
    }
    return result.toJSONString();
  }

  /**
   * Writes the cluster's kubeconfig (server, the uploaded CA certificate, user certificate and
   * key) and adds the cluster to the cluster list. Answers "SUCCESS" or "ERROR: reason".
   */
  @SuppressWarnings("unchecked")
  public static String kuberOperation(RequestNH requestObj) {
    String cluster = requestObj.getKubeClusterName();
    File file = configFile(cluster);
    if (file == null) {
      return "ERROR: invalid cluster name " + cluster;
    }
    if (requestObj.getKubeServerURL() == null || requestObj.getKubeServerURL().trim().isEmpty()) {
      return "ERROR: cluster server URL is required";
    }
    if (requestObj.getKubeServerURL().trim().matches("(?s).*[\\r\\n\\u0085\\u2028\\u2029].*")) {
      return "ERROR: cluster server URL must be one line";
    }
    String certDir = Config.getWorkPath() + KUBE_CERT_PATH;
    StringBuilder yaml = new StringBuilder();
    yaml.append("apiVersion: v1\nkind: Config\nclusters:\n- name: ").append(cluster).append("\n  cluster:\n")
        .append("    server: ").append(requestObj.getKubeServerURL().trim()).append('\n');
    if (requestObj.getKubeCluserCertificateFileName() != null) {
      yaml.append("    certificate-authority: ").append(certDir).append(new File(requestObj.getKubeCluserCertificateFileName()).getName()).append('\n');
    }
    yaml.append("users:\n- name: ").append(cluster).append("-user\n  user:\n");
    if (requestObj.getKubeUserCertificateFileName() != null) {
      yaml.append("    client-certificate: ").append(certDir).append(new File(requestObj.getKubeUserCertificateFileName()).getName()).append('\n');
    }
    if (requestObj.getKubeUserKeyFileName() != null) {
      yaml.append("    client-key: ").append(certDir).append(new File(requestObj.getKubeUserKeyFileName()).getName()).append('\n');
    }
    yaml.append("contexts:\n- name: ").append(cluster).append("\n  context:\n    cluster: ").append(cluster)
        .append("\n    user: ").append(cluster).append("-user\ncurrent-context: ").append(cluster).append('\n');
    try {
      file.getParentFile().mkdirs();
      Files.write(file.toPath(), yaml.toString().getBytes(StandardCharsets.UTF_8));
      JSONArray clusters = readClusterList(MonInfoConstants.KUB_CLUSTER_LIST_PATH);
      for (int i = clusters.size() - 1; i >= 0; i--) {
        if (cluster.equals(((JSONObject) clusters.get(i)).get("clusterName"))) {
          clusters.remove(i);
        }
      }
      JSONObject entry = new JSONObject();
      entry.put("clusterName", cluster);
      entry.put("server", requestObj.getKubeServerURL().trim());
      entry.put("configFile", file.getName());
      clusters.add(entry);
      Files.write(new File(MonInfoConstants.KUB_CLUSTER_LIST_PATH).toPath(), clusters.toJSONString().getBytes(StandardCharsets.UTF_8));
      return "SUCCESS";
    } catch (Exception e) {
      Log.errorLog(className, "kuberOperation", "", "", "Error in writing configuration of cluster " + cluster + " - " + e);
      return "ERROR: " + e.getMessage();
    }
  }

  /** The cluster list at path as a json array text ("[]" when there is none). */
  public static String getKubeConfigrationTableData(String path) {
    return readClusterList(path).toJSONString();
  }

  /** Stores the uploaded certificate and key files in the cert directory. */
  @SuppressWarnings("unchecked")
  public static JSONObject uploadKubeFile(HttpServletRequest request) {
    JSONObject result = new JSONObject();
    JSONArray names = new JSONArray();
    File dir = new File(Config.getWorkPath() + KUBE_CERT_PATH);
    try {
      List<FileItem> items = new ServletFileUpload(new DiskFileItemFactory()).parseRequest(request);
      dir.mkdirs();
      for (FileItem item : items) {
        if (item.isFormField() || item.getName() == null || item.getName().trim().isEmpty()) {
          continue;
        }
        String name = new File(item.getName().trim()).getName();
        item.write(new File(dir, name));
        names.add(name);
      }
      result.put("status", !names.isEmpty());
      result.put("files", names);
      if (names.isEmpty()) {
        result.put("msg", "No file uploaded.");
      }
    } catch (Exception e) {
      Log.errorLog(className, "uploadKubeFile", "", "", "Error in uploading kubernetes file - " + e);
      result.put("status", false);
      result.put("msg", "Error in uploading file.");
    }
    return result;
  }

  /** The kubeconfig file of the cluster, null when the name is not a plain file name. */
  private static File configFile(String cluster) {
    if (cluster == null || !cluster.matches("[A-Za-z0-9._-]+") || cluster.startsWith(".")) {
      return null;
    }
    return new File(MonInfoConstants.KUB_CONF_PATH, cluster + "_config");
  }

  private static JSONArray readClusterList(String path) {
    File file = new File(path);
    try {
      if (file.isFile()) {
        Object list = new JSONParser().parse(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
        if (list instanceof JSONArray) {
          return (JSONArray) list;
        }
      }
    } catch (Exception e) {
      Log.errorLog(className, "readClusterList", "", "", "Error in reading cluster list " + path + " - " + e);
    }
    return new JSONArray();
  }
}
