/*
 * Collects server-relative request paths, HTTP method labels, status codes and one request body
 * for self-service calls. Every path starts at /DashboardServer or /ProductUI with no scheme or
 * host, so a caller must put those in front.
 */
package com.dorrerio.saas.constant;

public class SaasUrlConstant {

  /**
   * All paths under /DashboardServer/v2 split into saas/selfService operations and web dashboard
   * or session calls.
   */
  public static final String K8S_SERVICE_OPERATION_URL = "/DashboardServer/v2/saas/selfService/k8sServices";
  public static final String K8S_SERIVICE_OPERATION_STATUS_URL = "/DashboardServer/v2/saas/selfService/k8sServicesStatus";
  public static final String GET_K8S_PROFILE_URL = "/DashboardServer/v2/saas/selfService/getK8sProfile";
  public static final String UPGRADE_POD_BUILD_URL = "/DashboardServer/v2/saas/selfService/upgradeBuild";
  public static final String SAVE_POD_LOGIN_TIME_URL= "/DashboardServer/v2/saas/selfService/saveLoginTime";
  public static final String GET_POD_LIST_URL = "/DashboardServer/v2/saas/selfService/getK8sPods";
  public static final String GET_ACCOUNT_DETAILS_URL = "/DashboardServer/v2/saas/selfService/getAccountDetails";
  public static final String GET_SAAS_TEST_RUN_URL = "/DashboardServer/v2/web/dashboard/getDefaultTestRunForSaas";
  /**
   * Ends with "cavToken=", so the token value is appended directly to complete the query string.
   */
  public static final String VALIDATE_VERIFICATION_MAIL_URL = "/DashboardServer/v2/web/session/validateVerificationMail?cavToken=";
  public static final String K8S_DEPLOYMENT_STATUS_URL = "/DashboardServer/v2/saas/selfService/getDeploymentStatus";

  //NetOceanWebService URL
  public static final String SV_SERVICE_COUNT_URL = "/ProductUI/productSummary/NetOceanWebService/netoceanServices";
  
  
  //Method string
  public static final String HTTP_GET_STRING = "Get";
  /**
   * Method labels use mixed case, "Get" and "Post", not the uppercase names HTTP itself uses.
   */
  public static final String HTTP_POST_STRING = "Post";
  
  //status code
  public static final int IN_PROGRESS_CODE = 123;
  /**
   * Failed is 125, while in progress is 123.
   */
  public static final int FAILED_CODE = 125;

  // SV count payload
  public static final String SV_COUNT_URL_PAYLOAD = "{\n" +
      "  \"keyword\": \"\",\n" +
      "  \"isRtc\": \"true\",\n" +
      "  \"perm\": {\n" +
      "    \"All\": {\n" +
      "      \"All\": 6\n" +
      "    }\n" +
      "  }\n" +
      "}";
}
