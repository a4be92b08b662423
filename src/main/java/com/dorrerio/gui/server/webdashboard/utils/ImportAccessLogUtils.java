package com.dorrerio.gui.server.webdashboard.utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Enumeration;
import java.util.concurrent.TimeUnit;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Unpacks uploaded archives (access logs, dashboards). An entry that would land outside the
 * target folder is skipped. The owner argument names the user the files are unpacked for; it is
 * only logged.
 */
public class ImportAccessLogUtils {

  private static final Logger logger = LogManager.getLogger(ImportAccessLogUtils.class);

  /** Unpacks a zip file into destination; with deleteArchive the zip file is removed afterwards. */
  public static boolean unzipDirAndFiles(String zipFilePath, String destination, String owner, boolean deleteArchive) {
    File target = new File(destination);
    try (ZipFile zip = new ZipFile(zipFilePath)) {
      String root = target.getCanonicalPath() + File.separator;
      Enumeration<? extends ZipEntry> entries = zip.entries();
      while (entries.hasMoreElements()) {
        ZipEntry entry = entries.nextElement();
        File out = new File(target, entry.getName());
        if (!out.getCanonicalPath().startsWith(root)) {
          logger.error("Zip entry {} is outside {}", entry.getName(), destination);
          continue;
        }
        if (entry.isDirectory()) {
          out.mkdirs();
          continue;
        }
        out.getParentFile().mkdirs();
        try (InputStream in = zip.getInputStream(entry); OutputStream os = new FileOutputStream(out)) {
          byte[] buf = new byte[8192];
          int n;
          while ((n = in.read(buf)) > 0)
            os.write(buf, 0, n);
        }
      }
    } catch (Exception e) {
      logger.error("Could not unzip {} for {}", zipFilePath, owner, e);
      return false;
    }
    if (deleteArchive)
      new File(zipFilePath).delete();
    return true;
  }

  /** Unpacks a tar or tar.gz file into destination with the tar command. */
  public static boolean unTarFiles(String tarFilePath, String destination, String owner) {
    try {
      new File(destination).mkdirs();
      Process process = new ProcessBuilder("tar", "-xf", tarFilePath, "-C", destination, "--no-same-owner")
          .redirectErrorStream(true).start();
      process.getInputStream().close();
      if (!process.waitFor(5, TimeUnit.MINUTES)) {
        process.destroyForcibly();
        return false;
      }
      return process.exitValue() == 0;
    } catch (Exception e) {
      logger.error("Could not untar {} for {}", tarFilePath, owner, e);
      return false;
    }
  }
}
