/*
 * Runs the metric tree authentication request asynchronously: the JAX-RS request is suspended, the
 * synchronous TreeController.authentication call runs on a shared pool, and the AsyncResponse is
 * resumed with its Response or, on failure, with the exception.
 */
package com.dorrerio.web.controller;

import com.dorrerio.common.constant.DataSourceType;
import com.dorrerio.common.constant.OperationType;
import com.dorrerio.interceptors.Compress;
import com.dorrerio.web.service.TreeService;
import com.dorrerio.web.service.impl.TreeServiceImpl;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.QueryParam;
import javax.ws.rs.container.AsyncResponse;
import javax.ws.rs.container.Suspended;
import javax.ws.rs.core.Context;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.Response;
import javax.ws.rs.core.UriInfo;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

@Path("/async/metrictree")
public class TreeControllerAsync {
  private static final Logger logger = LogManager.getLogger(TreeController.class);
  @Context
  UriInfo ui;
  TreeService treeService = new TreeServiceImpl();

  //Create a fixed-size thread pool
  private static final ExecutorService executor = Executors.newFixedThreadPool(10);

  @POST
  @Path("/authentication")
  @Compress
  @Produces(MediaType.APPLICATION_JSON)
  public void authentication(@Suspended final AsyncResponse asyncResponse, String reqDTO, @QueryParam("dataSourceType") DataSourceType dataSourceType, @QueryParam("operationType") OperationType operationType) {
    System.out.println("Inside Authentication Method... " + Thread.currentThread());
    // A fresh TreeController is built on the request thread for each call and then used on a pool
    // thread; this method returns right after scheduling, before any result exists.
    TreeController treeController = new TreeController();
    // The pool is static, so all instances share at most ten worker threads; further requests wait
    // in the pool's queue while their client connections stay suspended.
    CompletableFuture.runAsync(() -> {
      System.out.println("Inside Executor Service .. " + Thread.currentThread());

      // Run the synchronous operation on the executor thread
      Response response = treeController.authentication(reqDTO, dataSourceType, operationType);

      System.out.println("Thread Before Resume .. " + Thread.currentThread());
      asyncResponse.resume(response);  // Resuming the asyncResponse with the result
      System.out.println("Thread After Resume .. " + Thread.currentThread());
    }, executor).exceptionally(ex -> {
      logger.error("Authentication request failed", ex);
      asyncResponse.resume(ex);
      return null;
    });
  }
}
