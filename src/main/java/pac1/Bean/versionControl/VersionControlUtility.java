package pac1.Bean.versionControl;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.FutureTask;

import pac1.Bean.Config;

/**
 * Reads the history of the configuration kept in a git repository at the work directory, through
 * the git command. Every method answers a map with "status" (true when git succeeded) and the
 * result under "data", or the git message under "error".
 */
public class VersionControlUtility {

  private static final int DEFAULT_LOG_COUNT = 50;

  /** The password that git's credential helper answers (through the environment), null for none. */
  private String password;

  /** The commits that touched the file: id, author, date (epoch seconds) and message. */
  public HashMap<String, Object> getVersionLogs(VersionControlDTO dto) throws Exception {
    int count = dto.getCount() > 0 ? dto.getCount() : DEFAULT_LOG_COUNT;
    List<String> cmd = new ArrayList<>(Arrays.asList("log", "-n", String.valueOf(count), "--format=%H%x1f%an%x1f%at%x1f%s"));
    addPath(cmd, dto);
    HashMap<String, Object> result = git(cmd);
    if (Boolean.TRUE.equals(result.get("status"))) {
      ArrayList<HashMap<String, String>> logs = new ArrayList<>();
      for (String line : ((String) result.get("data")).split("\n")) {
        String[] f = line.split("\u001f", -1);
        if (f.length < 4)
          continue;
        HashMap<String, String> log = new HashMap<>();
        log.put("commitId", f[0]);
        log.put("author", f[1]);
        log.put("date", f[2]);
        log.put("message", f[3]);
        logs.add(log);
      }
      result.put("data", logs);
    }
    return result;
  }

  /**
   * The diff of the file from commitId to toCommitId; without toCommitId, from commitId to the
   * working copy; without either, the uncommitted changes.
   */
  public HashMap<String, Object> getDiff(VersionControlDTO dto) throws Exception {
    List<String> cmd = new ArrayList<>(Arrays.asList("diff"));
    if (notEmpty(dto.getCommitId()))
      cmd.add(checkRev(dto.getCommitId()));
    if (notEmpty(dto.getToCommitId()))
      cmd.add(checkRev(dto.getToCommitId()));
    addPath(cmd, dto);
    return git(cmd);
  }

  /** The files that the commit changed (for a drop-down). */
  public HashMap<String, Object> getModifiedFilesForDropDown(VersionControlDTO dto) throws Exception {
    String rev = notEmpty(dto.getCommitId()) ? checkRev(dto.getCommitId()) : "HEAD";
    List<String> cmd = new ArrayList<>(Arrays.asList("show", "--name-only", "--format=", rev));
    addPath(cmd, dto);
    return toList(git(cmd));
  }

  /** The uncommitted changes as git status lines, e.g. " M path". */
  public HashMap<String, Object> getModifiedFilesStatus(VersionControlDTO dto) throws Exception {
    List<String> cmd = new ArrayList<>(Arrays.asList("status", "--porcelain"));
    addPath(cmd, dto);
    return toList(git(cmd));
  }

  /**
   * Checks that the remote repository answers with the given user name and password; the password
   * reaches git through a credential helper, not the command line.
   */
  public HashMap<String, Object> authorizeCredentials(VersionControlDTO dto) throws Exception {
    if (!notEmpty(dto.getRemoteUrl()))
      return failure("remote url is missing");
    URI uri = new URI(dto.getRemoteUrl());
    if (uri.getScheme() == null || !(uri.getScheme().equals("http") || uri.getScheme().equals("https")))
      return failure("only http and https remotes can be tested");
    String url = dto.getRemoteUrl();
    List<String> cmd = new ArrayList<>();
    if (notEmpty(dto.getUserName())) {
      url = new URI(uri.getScheme(), dto.getUserName(), uri.getHost(), uri.getPort(), uri.getPath(), uri.getQuery(), null).toString();
      password = dto.getPassword();
      if (password != null)
        cmd.addAll(Arrays.asList("-c", "credential.helper=", "-c", "credential.helper=!f() { test \"$1\" = get && printf 'password=%s\\n' \"$VC_GIT_PASSWORD\"; }; f"));
    }
    cmd.addAll(Arrays.asList("ls-remote", "--heads", url));
    HashMap<String, Object> result = git(cmd);
    result.remove("data");
    return result;
  }

  private boolean notEmpty(String s) {
    return s != null && !s.isEmpty();
  }

  /** A revision may not pass as an option to git. */
  private String checkRev(String rev) {
    if (rev.startsWith("-"))
      throw new IllegalArgumentException("Invalid revision: " + rev);
    return rev;
  }

  /** Adds the file after "--", refusing a path that leaves the work directory. */
  private void addPath(List<String> cmd, VersionControlDTO dto) throws Exception {
    if (!notEmpty(dto.getFilePath()))
      return;
    File root = new File(Config.getWorkPath()).getCanonicalFile();
    File file = new File(root, dto.getFilePath()).getCanonicalFile();
    if (!file.toPath().startsWith(root.toPath()))
      throw new IllegalArgumentException("Path is outside the work directory: " + dto.getFilePath());
    cmd.add("--");
    cmd.add(root.toPath().relativize(file.toPath()).toString());
  }

  private HashMap<String, Object> toList(HashMap<String, Object> result) {
    if (Boolean.TRUE.equals(result.get("status"))) {
      ArrayList<String> files = new ArrayList<>();
      for (String line : ((String) result.get("data")).split("\n"))
        if (!line.trim().isEmpty())
          files.add(line);
      result.put("data", files);
    }
    return result;
  }

  private HashMap<String, Object> failure(String error) {
    HashMap<String, Object> result = new HashMap<>();
    result.put("status", false);
    result.put("error", error);
    return result;
  }

  private HashMap<String, Object> git(List<String> args) throws Exception {
    List<String> cmd = new ArrayList<>();
    cmd.add("git");
    cmd.add("-C");
    cmd.add(Config.getWorkPath());
    cmd.addAll(args);
    ProcessBuilder pb = new ProcessBuilder(cmd);
    pb.environment().put("GIT_TERMINAL_PROMPT", "0");
    if (password != null)
      pb.environment().put("VC_GIT_PASSWORD", password);
    Process process = pb.start();
    process.getOutputStream().close();
    FutureTask<String> errReader = new FutureTask<>(() -> read(process.getErrorStream()));
    new Thread(errReader).start();
    String out = read(process.getInputStream());
    String err = errReader.get();
    int code = process.waitFor();
    HashMap<String, Object> result = new HashMap<>();
    result.put("status", code == 0);
    if (code == 0)
      result.put("data", out);
    else
      result.put("error", err.trim());
    return result;
  }

  private String read(InputStream in) throws Exception {
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    byte[] buf = new byte[8192];
    int n;
    while ((n = in.read(buf)) > 0)
      out.write(buf, 0, n);
    return new String(out.toByteArray(), StandardCharsets.UTF_8);
  }
}
