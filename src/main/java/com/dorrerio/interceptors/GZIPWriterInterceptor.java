package com.dorrerio.interceptors;

import java.io.IOException;
import java.io.OutputStream;
import java.util.List;
import java.util.zip.GZIPOutputStream;

import javax.ws.rs.WebApplicationException;
import javax.ws.rs.core.Context;
import javax.ws.rs.core.HttpHeaders;
import javax.ws.rs.ext.Provider;
import javax.ws.rs.ext.WriterInterceptor;
import javax.ws.rs.ext.WriterInterceptorContext;

/**
 * Gzips the response of a method marked @Compress when the client's Accept-Encoding accepts
 * gzip, and then sets Content-Encoding: gzip.
 */
@Provider
@Compress
public class GZIPWriterInterceptor implements WriterInterceptor {

  @Context
  private HttpHeaders httpHeaders;

  @Override
  public void aroundWriteTo(WriterInterceptorContext context) throws IOException, WebApplicationException {
    if (!acceptsGzip(httpHeaders == null ? null : httpHeaders.getRequestHeader(HttpHeaders.ACCEPT_ENCODING))) {
      context.proceed();
      return;
    }
    context.getHeaders().putSingle(HttpHeaders.CONTENT_ENCODING, "gzip");
    context.getHeaders().remove(HttpHeaders.CONTENT_LENGTH);
    OutputStream outputStream = context.getOutputStream();
    GZIPOutputStream gzipStream = new GZIPOutputStream(outputStream);
    context.setOutputStream(gzipStream);
    try {
      context.proceed();
    } finally {
      gzipStream.finish();
      context.setOutputStream(outputStream);
    }
  }

  /** True when one of the codings is gzip (or x-gzip) with a quality above zero. */
  static boolean acceptsGzip(List<String> acceptEncoding) {
    if (acceptEncoding == null) {
      return false;
    }
    for (String header : acceptEncoding) {
      for (String coding : header.split(",")) {
        String[] parts = coding.trim().split(";");
        String name = parts[0].trim();
        if (!name.equalsIgnoreCase("gzip") && !name.equalsIgnoreCase("x-gzip")) {
          continue;
        }
        double quality = 1;
        for (int i = 1; i < parts.length; i++) {
          String param = parts[i].trim();
          if (param.startsWith("q=")) {
            try {
              quality = Double.parseDouble(param.substring(2).trim());
            } catch (NumberFormatException e) {
              quality = 0;
            }
          }
        }
        if (quality > 0) {
          return true;
        }
      }
    }
    return false;
  }
}
