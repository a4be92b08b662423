/*
 * Exposes license, account, billing and usage operations under the /license REST path. Each
 * endpoint creates a fresh service object from the license client library, makes one call and
 * serializes the result to JSON with ServiceUtils.convertTOJSON. The only shared state is the
 * CachedLicenseInfo held by the static DashboardServerStartup.webDashboard. Registering and
 * cancelling a subscription refresh that cache after the remote call, so the two cache-reading
 * endpoints at the end see the new subscriptions. Each endpoint logs any exception from its
 * service call and rethrows it wrapped in a RuntimeException, so no partial payload is ever
 * returned.
 */
package com.dorrerio.web.controller;

import com.dorrerio.gui.server.startup.DashboardServerStartup;
import com.dorrerio.gui.server.webdashboard.main.CachedLicenseInfo;
import com.dorrerio.gui.server.webdashboard.main.WebDashboard;
import com.dorrerio.interceptors.Compress;
import com.dorrerio.utils.ServiceUtils;
import com.license.licenseClient.dto.Account;
import com.license.licenseClient.dto.CancelLicenseSubscriptionDetails;
import com.license.licenseClient.dto.CheckoutSessionDetails;
import com.license.licenseClient.dto.ResponsePayload;
import com.license.licenseClient.dto.Service;
import com.license.licenseClient.dto.UsageRequestDetails;
import com.license.licenseClient.services.AccountDetails;
import com.license.licenseClient.services.AccountService;
import com.license.licenseClient.services.FeedDetails;
import com.license.licenseClient.services.SummaryDetails;

import java.util.HashMap;
import java.util.List;

import javax.ws.rs.Consumes;
import javax.ws.rs.GET;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.PathParam;
import javax.ws.rs.Produces;
import javax.ws.rs.QueryParam;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.Response;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

@Path("/license")

public class LicenseController {
  
  private static final Logger log = LogManager.getLogger(LicenseController.class);

  /**
   * Looks up an account through a new AccountService using the posted Account body; the result
   * goes back as JSON with status 200, while any exception becomes an unchecked RuntimeException
   * left to the container's exception handling.
   */
  @POST
  @Path("/getAccount")
  @Compress
  @Produces(MediaType.APPLICATION_JSON)
  public Response getAccount(Account account) {
    ResponsePayload responsePayload;
    AccountService accountService = new AccountService();
    try {
      log.trace("Response from the get account.");
      responsePayload = accountService.getAccount(account);
    } catch (Exception e) {
      log.error("Error while fetched the account: {}.", e);
      throw new RuntimeException(e);
    }

    return Response.ok(ServiceUtils.convertTOJSON(responsePayload), MediaType.APPLICATION_JSON).build();
  }

  /**
   * Creates an account from the posted body; the service's ResponsePayload is passed through
   * unchanged, so success or failure details inside it are up to AccountService, and only a thrown
   * exception changes the HTTP outcome.
   */
  @POST
  @Path("/createAccount")
  @Compress
  @Produces(MediaType.APPLICATION_JSON)
  public Response createAccount(Account account) {
    ResponsePayload responsePayload;
    AccountService accountService = new AccountService();
    try {
      log.trace("Response from the create account.");
      responsePayload = accountService.createAccount(account);
    } catch (Exception e) {
      log.error("Error while created the account: {}.", e);
      throw new RuntimeException(e);
    }

    return Response.ok(ServiceUtils.convertTOJSON(responsePayload), MediaType.APPLICATION_JSON).build();
  }

  /**
   * Updates the account described by the posted body, with the same call, serialize and rethrow
   * steps as account creation.
   */
  @POST
  @Path("/updateAccount")
  @Compress
  @Produces(MediaType.APPLICATION_JSON)
  public Response updateAccount(Account account) {
    ResponsePayload responsePayload;
    AccountService accountService = new AccountService();
    try {
      log.trace("Response from the update account.");
      responsePayload = accountService.updateAccount(account);
    } catch (Exception e) {
      log.error("Error while updated the account: {}.", e);
      throw new RuntimeException(e);
    }

    return Response.ok(ServiceUtils.convertTOJSON(responsePayload), MediaType.APPLICATION_JSON).build();
  }

  /**
   * Binds a SummaryDetails to the account named in the URL path and asks for its summary with the
   * flag false; for example GET /license/getSubscriptionSummary/demo binds accountName to "demo".
   */
  @GET
  @Path("/getSubscriptionSummary/{AccountName}")
  @Compress
  @Produces(MediaType.APPLICATION_JSON)
  @Consumes(MediaType.APPLICATION_JSON)
  public Response getSubscriptionSummary(@PathParam(value = "AccountName") String accountName) {
    ResponsePayload responsePayload;
    SummaryDetails summaryDetails = new SummaryDetails(accountName);
    try {
      log.trace("Response from the get subscription summary.");
      responsePayload = summaryDetails.getAccountSummary(false);
    } catch (Exception e) {
      log.error("Error while fetched the subscription summary: {}.", e);
      throw new RuntimeException(e);
    }

    return Response.ok(ServiceUtils.convertTOJSON(responsePayload), MediaType.APPLICATION_JSON).build();
  }

  /**
   * No account is bound here: templates are looked up by the subscriptionType query parameter
   * alone, which arrives as null when the client omits it.
   */
  @GET
  @Path("/getSubscriptionTemplate")
  @Compress
  @Produces(MediaType.APPLICATION_JSON)
  @Consumes(MediaType.APPLICATION_JSON)
  public Response getSubscriptionTemplate(@QueryParam(value = "subscriptionType") String subscriptionType) {
    ResponsePayload responsePayload;
    SummaryDetails summaryDetails = new SummaryDetails(null);
    try {
      log.trace("Response from the get subscription template.");
      responsePayload = summaryDetails.getSubscriptionTemplates(subscriptionType);
    } catch (Exception e) {
      log.error("Error while fetched the subscription template: {}.", e);
      throw new RuntimeException(e);
    }

    return Response.ok(ServiceUtils.convertTOJSON(responsePayload), MediaType.APPLICATION_JSON).build();
  }

  /**
   * Returns usage data for the posted UsageRequestDetails from a new FeedDetails; whatever
   * selection the lookup needs comes entirely from that body.
   */
  @POST
  @Path("/getUsageBasedOnGranularity")
  @Compress
  @Produces(MediaType.APPLICATION_JSON)
  public Response getUsageBasedOnGranularity(UsageRequestDetails usageRequestDetails) {
    ResponsePayload responsePayload;
    FeedDetails feedDetails = new FeedDetails();
    try {
      log.trace("Response from the get usage based on granularity.");
      responsePayload = feedDetails.getUsageBasedOnGranularity(usageRequestDetails);
    } catch (Exception e) {
      log.error("Error while fetched the usage based on granularity: {}.", e);
      throw new RuntimeException(e);
    }

    return Response.ok(ServiceUtils.convertTOJSON(responsePayload), MediaType.APPLICATION_JSON).build();
  }

  /**
   * Registration is performed by calling registerAccount on the deserialized request body itself,
   * not on a separate service object.
   */
  @POST
  @Path("/registerLicenseSubscription")
  @Compress
  @Produces(MediaType.APPLICATION_JSON)
  public Response registerLicenseSubscription(AccountDetails accountDetails) {
    ResponsePayload responsePayload;
    try {
      WebDashboard webDashboard = DashboardServerStartup.webDashboard;
      log.trace("Response from the register license subscription.");
      responsePayload = accountDetails.registerAccount();
      CachedLicenseInfo cachedLicenseInfo = webDashboard.cachedLicenseInfo;
      // Runs only after registerAccount returns; if registration throws, this refresh is skipped
      // and the cache keeps its previous subscriptions.
      cachedLicenseInfo.updateServiceSubscriptions();
    } catch (Exception e) {
      log.error("Error while registered the license subscription: {}.", e);
      throw new RuntimeException(e);
    }

    return Response.ok(ServiceUtils.convertTOJSON(responsePayload), MediaType.APPLICATION_JSON).build();
  }

  /**
   * Lists the posted account's cards; the URL is /getCards even though the Java method is
   * getAccountCards.
   */
  @POST
  @Path("/getCards")
  @Compress
  @Produces(MediaType.APPLICATION_JSON)
  @Consumes(MediaType.APPLICATION_JSON)
  public Response getAccountCards(Account account) {
    ResponsePayload responsePayload;
    AccountService accountService = new AccountService();
    try {
      log.trace("Response from the get account cards.");
      responsePayload = accountService.getAccountCards(account);
    } catch (Exception e) {
      log.error("Error while fetched the account cards: {}.", e);
      throw new RuntimeException(e);
    }

    return Response.ok(ServiceUtils.convertTOJSON(responsePayload), MediaType.APPLICATION_JSON).build();
  }

  /**
   * Creates a checkout session from the posted details and returns the service's payload as JSON.
   */
  @POST
  @Path("/createCheckoutSession")
  @Compress
  @Produces(MediaType.APPLICATION_JSON)
  @Consumes(MediaType.APPLICATION_JSON)
  public Response createCheckoutSession(CheckoutSessionDetails sessionDetails) {
    ResponsePayload responsePayload;
    AccountService accountService = new AccountService();
    try {
      log.trace("Response from the create checkout session.");
      responsePayload = accountService.createCheckoutSession(sessionDetails);
    } catch (Exception e) {
      log.error("Error while created the checkout session: {}.", e);
      throw new RuntimeException(e);
    }

    return Response.ok(ServiceUtils.convertTOJSON(responsePayload), MediaType.APPLICATION_JSON).build();
  }

  /**
   * Unlike the other endpoints, this returns the service's string as-is with an HTML content type
   * rather than JSON; a missing status query parameter is passed on as null.
   */
  @GET
  @Path("/getCardStatusTemplate")
  @Compress
  @Produces(MediaType.TEXT_HTML)
  public Response getCardStatusTemplate(@QueryParam("status") String status) {
    String response = null;
    AccountService accountService = new AccountService();
    try {
      log.trace("Response from the get card status template.");
      response = accountService.getCardStatusTemplate(status);
      System.out.println("respnse---" + response);
    } catch (Exception e) {
      log.error("Error while fetched the card status template: {}.", e);
      throw new RuntimeException(e);
    }

    return Response.ok(response, MediaType.TEXT_HTML).build();
  }

  /**
   * Cancels a subscription and then calls updateServiceSubscriptions on the shared cache, as
   * registration does; the refresh runs only when the cancel call did not throw.
   */
  @POST
  @Path("/cancelLicenseSubscription")
  @Compress
  @Produces(MediaType.APPLICATION_JSON)
  @Consumes(MediaType.APPLICATION_JSON)
  public Response cancelLicenseSubscription(CancelLicenseSubscriptionDetails cancelLicenseSubscriptionDetails) {
    ResponsePayload responsePayload;
    AccountService accountService = new AccountService();
    try {
      log.trace("Response from the cancel license subscription.");
      responsePayload = accountService.cancelLicenseSubscription(cancelLicenseSubscriptionDetails);
       WebDashboard webDashboard = DashboardServerStartup.webDashboard;
    CachedLicenseInfo cachedLicenseInfo = webDashboard.cachedLicenseInfo;
    cachedLicenseInfo.updateServiceSubscriptions();
    } catch (Exception e) {
      log.error("Error while cancelled the license subscripiton: {}.", e);
      throw new RuntimeException(e);
    }

    return Response.ok(ServiceUtils.convertTOJSON(responsePayload), MediaType.APPLICATION_JSON).build();
  }

  /**
   * Serializes the bare list of active services rather than a ResponsePayload.
   */
  @GET
  @Path("/getActiveSubscriptions")
  @Compress
  @Produces(MediaType.APPLICATION_JSON)
  public Response getActiveSubscription() {
    List<Service> activeSubscriptionsList;
    SummaryDetails summaryDetails = new SummaryDetails();
    try {
      activeSubscriptionsList = summaryDetails.getActiveServices();
    } catch (Exception e) {
      log.error("Error while getting the active license subscriptions: {}.", e.getMessage());
      throw new RuntimeException(e);
    }

    return Response.ok(ServiceUtils.convertTOJSON(activeSubscriptionsList), MediaType.APPLICATION_JSON).build();
  }

  /**
   * Filters come from the query string and the account comes from the JSON body. Because the query
   * parameters are primitives, JAX-RS supplies 0 for any that are absent, so a call without
   * startTime and endTime passes 0 and 0 to getInvoices.
   */
  @POST
  @Path("/getInvoices")
  @Compress
  @Produces(MediaType.APPLICATION_JSON)
  @Consumes(MediaType.APPLICATION_JSON)
  public Response getInvoices(@QueryParam("invoiceStatus") int invoiceStatus, @QueryParam("startTime") long startTime, @QueryParam("endTime") long endTime, Account account) {
    ResponsePayload responsePayload;
    AccountService accountService = new AccountService();
    try {
      log.debug("Query params: invoiceStatus: {}, startTime: {}, endTime: {}", invoiceStatus, startTime, endTime);
      log.trace("Response from the get of invoices.");
      responsePayload = accountService.getInvoices(invoiceStatus, startTime, endTime, account);
      System.out.println(responsePayload);
    } catch (Exception e) {
      log.error("Error while fetching the invoices: {}.", e.getMessage());
      throw new RuntimeException(e);
    }

    return Response.ok(ServiceUtils.convertTOJSON(responsePayload), MediaType.APPLICATION_JSON).build();
  }

  /**
   * Reads from the in-memory CachedLicenseInfo, not the license service; the empty Service created
   * first is replaced by whatever getServiceInfo returns.
   */
  @GET
  @Path("/getServiceInfo")
  @Compress
  @Produces(MediaType.APPLICATION_JSON)
  public Response getServiceInfoFromCache(@QueryParam("service") String serviceName, @QueryParam("parameter") String parameterName) {
    Service service = new Service();
    try {
      WebDashboard webDashboard = DashboardServerStartup.webDashboard;
      CachedLicenseInfo cachedLicenseInfo = webDashboard.cachedLicenseInfo;
      service = cachedLicenseInfo.getServiceInfo(serviceName, parameterName);
    } catch (Exception e) {
      log.error("Error while getting the service info from the cache: {}.", e.getMessage());
      throw new RuntimeException(e);
    }

    return Response.ok(ServiceUtils.convertTOJSON(service), MediaType.APPLICATION_JSON).build();
  }

  /**
   * Returns the cached subscription type wrapped in a one-entry map so the body is a JSON object;
   * a type of 2, for example, is put under the key subscriptionType.
   */
  @GET
  @Path("/getServiceSubscriptionType")
  @Compress
  @Produces(MediaType.APPLICATION_JSON)
  public Response getServiceSubscriptionTypeFromCache(@QueryParam("service") String serviceName, @QueryParam("parameter") String parameterName) {
    short subscriptionType;
    try {
      WebDashboard webDashboard = DashboardServerStartup.webDashboard;
      CachedLicenseInfo cachedLicenseInfo = webDashboard.cachedLicenseInfo;
      subscriptionType = cachedLicenseInfo.getServiceSubscriptionType(serviceName, parameterName);
    } catch (Exception e) {
      log.error("Error while getting the subscription type for a service from the cache: {}.", e.getMessage());
      throw new RuntimeException(e);
    }
    HashMap<String, Object> subscriptionTypeMap = new HashMap<>();
    subscriptionTypeMap.put("subscriptionType", subscriptionType);
    return Response.ok(ServiceUtils.convertTOJSON(subscriptionTypeMap), MediaType.APPLICATION_JSON).build();
  }
}
