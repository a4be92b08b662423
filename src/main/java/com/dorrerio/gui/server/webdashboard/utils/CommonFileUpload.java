package com.dorrerio.gui.server.webdashboard.utils;

import java.io.File;
import java.io.IOException;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.ws.rs.core.Response;

import org.apache.commons.fileupload.FileItem;
import org.apache.commons.fileupload.disk.DiskFileItemFactory;
import org.apache.commons.fileupload.servlet.ServletFileUpload;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

import pac1.Bean.acl.main.VaildExtensionForUpload;

/**
 * Stores the files of a multipart upload request in a directory.
 */
public class CommonFileUpload {

  private static final Logger logger = LogManager.getLogger(CommonFileUpload.class);

  public Response getFileDataFromFile(HttpServletRequest request, HttpServletResponse response, String destinationPath) {
    return getFileDataFromFile(request, response, destinationPath, false);
  }

  /**
   * Writes each uploaded file into destinationPath; zip and tar archives are unpacked there unless
   * the upload comes from a dashboard (a dashboard file is kept as sent). Answers
   * "success|name1,name2," (names without extension), or 415 for a file type that may not be
   * uploaded; a failed parse, write or unpack throws an IllegalStateException.
   */
  public Response getFileDataFromFile(HttpServletRequest request, HttpServletResponse response, String destinationPath, boolean fromDashboard) {
    StringBuilder fileNames = new StringBuilder();
    File destination = new File(destinationPath);
    try {
      List<FileItem> items = new ServletFileUpload(new DiskFileItemFactory()).parseRequest(request);
      for (FileItem item : items) {
        if (item.isFormField() || item.getName() == null) {
          continue;
        }
        String fileName = new File(item.getName().trim()).getName();
        if (!isAllowed(fileName)) {
          logger.error("File {} may not be uploaded", fileName);
          return Response.status(Response.Status.UNSUPPORTED_MEDIA_TYPE).build();
        }
        File disk = new File(destination, fileName);
        if (!disk.getCanonicalPath().startsWith(destination.getCanonicalPath() + File.separator)) {
          logger.error("File {} is not a valid file name", fileName);
          continue;
        }
        destination.mkdirs();
        item.write(disk);
        String baseName = fileName.endsWith(".conf.tar.gz") ? fileName.substring(0, fileName.indexOf(".tar.gz"))
            : fileName.contains(".") ? fileName.substring(0, fileName.indexOf('.')) : fileName;
        fileNames.append(baseName).append(',');
        if (!fromDashboard && fileName.endsWith(".zip")) {
          if (!ImportAccessLogUtils.unzipDirAndFiles(disk.getPath(), destinationPath, "root", false))
            throw new IOException("Could not unpack " + fileName);
        } else if (!fromDashboard && (fileName.endsWith(".tar.gz") || fileName.endsWith(".tar"))) {
          if (!ImportAccessLogUtils.unTarFiles(disk.getPath(), destinationPath, "netstorm"))
            throw new IOException("Could not unpack " + fileName);
        }
      }
    } catch (Exception e) {
      logger.error("Upload into {} failed", destinationPath, e);
      throw new IllegalStateException("Upload into " + destinationPath + " failed", e);
    }
    return Response.ok("success|" + fileNames, "application/json").build();
  }

  /** The extension (yaml, tar, or the last one) must be one of VaildExtensionForUpload. */
  private static boolean isAllowed(String fileName) {
    String ext = fileName.substring(fileName.lastIndexOf('.') + 1);
    if (fileName.contains("yaml")) {
      ext = fileName.substring(fileName.indexOf("yaml"));
    }
    if (fileName.endsWith("tar.gz")) {
      ext = "tar";
    }
    try {
      VaildExtensionForUpload.valueOf(ext.toUpperCase());
      return true;
    } catch (IllegalArgumentException e) {
      return false;
    }
  }
}
