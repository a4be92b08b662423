package com.license.licenseClient.services;

import java.util.HashMap;
import java.util.Map;

import com.license.licenseClient.dto.Account;
import com.license.licenseClient.dto.CancelLicenseSubscriptionDetails;
import com.license.licenseClient.dto.CheckoutSessionDetails;
import com.license.licenseClient.dto.ResponsePayload;

/** The accounts, cards, checkout sessions and invoices that the licence server keeps. */
public class AccountService {

  public ResponsePayload getAccount(Account account) {
    return LicenseServerClient.post("account/get", account);
  }

  public ResponsePayload createAccount(Account account) {
    return createAccount(account, true);
  }

  /** @param sendMail whether the licence server mails the account's owner */
  public ResponsePayload createAccount(Account account, boolean sendMail) {
    Map<String, Object> request = new HashMap<String, Object>();
    request.put("account", account);
    request.put("sendMail", sendMail);
    return LicenseServerClient.post("account/create", request);
  }

  public ResponsePayload updateAccount(Account account) {
    return LicenseServerClient.post("account/update", account);
  }

  public ResponsePayload deleteAccount(Account account) {
    return LicenseServerClient.post("account/delete", account);
  }

  public ResponsePayload getAccountCards(Account account) {
    return LicenseServerClient.post("account/cards", account);
  }

  public ResponsePayload createCheckoutSession(CheckoutSessionDetails sessionDetails) {
    return LicenseServerClient.post("checkout/create", sessionDetails);
  }

  public ResponsePayload cancelLicenseSubscription(CancelLicenseSubscriptionDetails details) {
    return LicenseServerClient.post("subscription/cancel", details);
  }

  public ResponsePayload getInvoices(int invoiceStatus, long startTime, long endTime, Account account) {
    Map<String, Object> request = new HashMap<String, Object>();
    request.put("invoiceStatus", invoiceStatus);
    request.put("startTime", startTime);
    request.put("endTime", endTime);
    request.put("account", account);
    return LicenseServerClient.post("invoices", request);
  }

  /** The HTML page that the licence server shows for a card status (its error page when it refuses). */
  public String getCardStatusTemplate(String status) {
    Map<String, Object> request = new HashMap<String, Object>();
    request.put("status", status);
    ResponsePayload payload = new ResponsePayload();
    String page = LicenseServerClient.call("card/statusTemplate", request, payload);
    return page == null ? "<html><body>The licence server cannot be reached.</body></html>" : page;
  }
}
