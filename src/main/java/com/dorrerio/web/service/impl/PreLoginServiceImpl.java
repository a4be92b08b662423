/*
 * Collects the settings a login page needs before anyone signs in, and runs a self-service signup
 * flow by email. sendVerificationMailForSignup checks the requested email, account and domain,
 * issues a signup token, stores the signup details and mails a link that carries the token.
 * validateVerificationLink handles that link. It resolves the token, matches it to the stored
 * signup and either reports on an existing account or creates the user through createUserDetails
 * and createPodProcessing. All three page results are HTML strings filled from template files
 * under SaasCommonUtil.getSaasFilePath(). Failures are reported through status codes or error
 * pages instead of exceptions.
 */
package com.dorrerio.web.service.impl;

import com.dorrerio.accesscontrol.dto.UserRoleMappingDTO;
import com.dorrerio.accesscontrol.service.UserService;
import com.dorrerio.accesscontrol.service.impl.UserServiceImpl;
import com.dorrerio.acl.dto.GetAuthConfigResDTO;
import com.dorrerio.acl.model.Account;
import com.dorrerio.acl.model.Project;
import com.dorrerio.acl.queries.ACLQueries;
import com.dorrerio.acl.service.CapabilityService;
import com.dorrerio.acl.service.impl.CapabilityServiceImpl;
import com.dorrerio.gui.server.acl.selfservices.model.K8sDeployment;
import com.dorrerio.gui.server.acl.selfservices.model.SignupSession;
import com.dorrerio.gui.server.generator.businessLogic.GeneratorOperations;
import com.dorrerio.saas.dao.SelfServiceQueries;
import com.dorrerio.saas.dao.impl.SelfServiceQueriesImpl;
import com.dorrerio.saas.dto.SaasReq;
import com.dorrerio.saas.dto.SignupRequestDTO;
import com.dorrerio.saas.service.SaasService;
import com.dorrerio.saas.service.impl.SaasServiceImpl;
import com.dorrerio.saas.utility.PodActivityUtility;
import com.dorrerio.saas.utility.SaasCommonUtil;
import com.dorrerio.saas.utility.SaasConfigUtility;
import com.dorrerio.tsdb.dto.data.Status;
import com.dorrerio.utils.CommonUtility;
import com.dorrerio.web.controller.MailSender;
import com.dorrerio.web.dto.CommonStatusResponse;
import com.dorrerio.web.dto.PreLoginDataDto;
import com.dorrerio.web.dto.alert.config.MailSMSConfigResponse;
import com.dorrerio.web.dto.cavtoken.CavToken;
import com.dorrerio.web.dto.cavtoken.CavTokenResponse;
import com.dorrerio.web.service.PreLoginService;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Vector;

import javax.servlet.http.HttpServletResponse;
import javax.ws.rs.core.Context;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.json.simple.JSONArray;
import org.json.simple.JSONObject;
import org.json.simple.parser.JSONParser;

import pac1.Bean.CavLogger;
import pac1.Bean.CmdExec;
import pac1.Bean.Config;
import com.dorrerio.accesscontrol.util.SAASConfig;
import pac1.Bean.SAASUtil;
import pac1.Bean.acl.main.RestAPITokenValidation;
import pac1.Bean.rptUtilsBean;

/**
 * Stateless apart from the logger and the capability service field, so each public method works
 * only from its arguments and the configuration sources it reads.
 */
public class PreLoginServiceImpl implements PreLoginService {
    /**
     * Filled by the JAX-RS runtime with the servlet response of the current request; none of the
     * methods shown here read it.
     */
    @Context
    HttpServletResponse responseContext;
     private static final Logger logger = LogManager.getLogger(PreLoginServiceImpl.class);
    /**
     * Passed as the class tag to CavLogger calls.
     */
    public static final String className = "PreLoginServiceImpl";
    /**
     * Shared by getDataForLogin for both its SAML and NATIVE auth configuration lookups.
     */
    private final CapabilityService capabiltyServices = new CapabilityServiceImpl();

    @Override
    public PreLoginDataDto getDataForLogin() {
        PreLoginDataDto loginDataDto = new PreLoginDataDto();
        CavLogger.log(10000, className, "getDataForLogin", "Method called. ");
        try {

            //it will get public key
            String publicMetaKey = RestAPITokenValidation.getPublicMetaKeyFromMongoDB(1);
            // A null key leaves the public key unset instead of setting null.
            if (publicMetaKey != null) {
                loginDataDto.setPublicKey(publicMetaKey);
            }

            // to check the captcha is enable - disable
            String captcha = Config.getIntValue("ENABLE_LOGIN_CAPCHA", "0");
            // The value comes back as a string, and anything other than exactly "0" enables
            // captcha, so "2" or "true" both turn it on.
            if (captcha.equals("0")) {
                loginDataDto.setCaptcha(false);
            } else {
                loginDataDto.setCaptcha(true);
            }

            // to check the nh.version
            String nhVersion = Config.getValue("nh.version");
            if (nhVersion != null && !nhVersion.isEmpty()) {
                loginDataDto.setNhVersion(nhVersion);
            }

            // to check the KPI is enable - disable
            String KpiKeyword = Config.getWorkPath() + "/webapps/sys/config.ini";
            File _file = new File(KpiKeyword);
            // KPI becomes true only if some line starts with exactly
            // "netstorm.dashboard.enableKPI=1". "enableKPI = 1" does not match, but "enableKPI=10"
            // does because it is a prefix test. A missing file sets false, while an existing file
            // with no matching line leaves the DTO's default.
            if (_file.exists()) {
                try (BufferedReader br = new BufferedReader(new FileReader(_file))) {
                String line;
                while ((line = br.readLine()) != null) {
                    if (line.startsWith("netstorm.dashboard.enableKPI" + "=" + "1")) {
                        loginDataDto.setKpi(true);
                    }
                }
                }
            } else {
                loginDataDto.setKpi(false);
            }

            //It will get controllerName
            String controllerName = rptUtilsBean.getControllerSpecificInfo();
            loginDataDto.setProductName(rptUtilsBean.getProductType());

            // Server name is derived from the HPD_CMD environment variable
            String serverName = "";
            // The server name comes from echoing $HPD_CMD. An output whose last line starts with
            // "ERROR" becomes "hpd", otherwise the trimmed first line is used. An empty output
            // makes get(0) throw, which ends in the 401 response.
            Vector vecCmdOutPut = new Vector();
            CmdExec objCmdExec = new CmdExec();
            vecCmdOutPut.removeAllElements();
            vecCmdOutPut.clear();
            vecCmdOutPut = objCmdExec.getResultByCommand("echo", "$HPD_CMD", 1, null, "root");
            if ((vecCmdOutPut.size() > 0) && (((String) vecCmdOutPut.lastElement()).startsWith("ERROR"))) {
                serverName = "hpd";
            } else {
                serverName = vecCmdOutPut.get(0).toString().trim();
            }
            // Drops everything up to and including the first "hpd_". For example "hpd_hpd2"
            // becomes "hpd2" and then "work2", while "hpd" maps to "work". Any other name passes
            // through unchanged.
            if (serverName.indexOf("hpd_") > -1) {
                serverName = serverName.substring(serverName.indexOf("hpd_") + 4);
            }
            if (serverName.equals("hpd")) {
                serverName = "work";
            }
            if (serverName.equals("hpd2")) {
                serverName = "work2";
            }
            if (serverName.equals("hpd3")) {
                serverName = "work3";
            }
            // Default controller name
            if (controllerName.equals("")) {
                controllerName = "work";
            }
            
            loginDataDto.setServerName(serverName);
            loginDataDto.setControllerName(controllerName);

            // SSO sign-on URL for the login page
            Config.getIntValue("netstorm.execution.v2.sso.enable", "0");
            // The SSO URL is set only when the SAML lookup returns 200, the data has a samlConfig
            // object, activeStatus is Boolean true and signOnUrl is non-empty. A non-Boolean
            // activeStatus or a non-string signOnUrl throws a ClassCastException, and the whole
            // response becomes 401.
            GetAuthConfigResDTO authConfigRes = capabiltyServices.getAuthConfig("SAML");
            if (authConfigRes.getStatus().getCode() == 200) {
                JSONObject data = authConfigRes.getData();
                JSONObject samlConfig = (JSONObject) data.get("samlConfig");
                if (samlConfig != null) {
                    Boolean ssoenable = (Boolean) samlConfig.get("activeStatus");
                    if (Boolean.TRUE.equals(ssoenable)) {
                        String ssoUrl = ((String) samlConfig.get("signOnUrl"));
                        if (ssoUrl != null && ssoUrl.length() > 0) {
                            loginDataDto.setSsoURL(ssoUrl);
                            System.out.println(ssoUrl);
                        }
                    }
                }
            }
            
            // Two-factor is switched on only for a Boolean true twoFactorEnable under
            // nativeConfig. In every other case the DTO keeps its default.
            GetAuthConfigResDTO nativeConfigRes = capabiltyServices.getAuthConfig("NATIVE");
            if (nativeConfigRes.getStatus().getCode() == 200) {
                JSONObject nativeData = nativeConfigRes.getData();
                JSONObject nativeConfig = (JSONObject) nativeData.get("nativeConfig");
                if (nativeConfig!= null) {
                    Boolean twoFactorEnable = (Boolean) nativeConfig.get("twoFactorEnable");
                    if (Boolean.TRUE.equals(twoFactorEnable)) {
                        loginDataDto.setTwoFactorEnable(true);                        
                    }
                }
            }
            

            //To get th TSDB value
            String tsdbEnable = Config.getIntValue("netstorm.execution.tsdb", "1");
            // The default is "1", so a missing key reports TSDB as "true". The DTO holds these
            // flags as the strings "true" and "false".
            if (tsdbEnable.equals("1")) {
                loginDataDto.setIsTsdb("true");
            } else {
                loginDataDto.setIsTsdb("false");
            }

            //To get help server and Partial Enable
            String helpserver = Config.getIntValue("netstorm.execution.helpserver", "203.0.113.4");
            // The help server value is passed through as read, with no validation.
            loginDataDto.setHelpServer(helpserver);
            String partialEnable = Config.getIntValue("tsdb.partialEnable", "1");
            if (partialEnable.equals("1")) {
                loginDataDto.setIsPartialEnable("true");
            } else {
                loginDataDto.setIsPartialEnable("false");
            }

            // To get Saas controller name
            PodActivityUtility.updateSAASInfo(controllerName);
            if (SAASUtil.isSAASNDEMode() && SAASConfig.selfServiceEnabled().equals("1")) {
                loginDataDto.setSaasNdeControllerName(PodActivityUtility.getHostName());
            }
            // To get saas controller info
            GeneratorOperations generatorOps = new GeneratorOperations();
            // A missing or empty CAV_SAAS_CONTROLLER_SV_HOSTNAME only logs a warning and leaves
            // that DTO field unset. A null map from the generator config would throw and give 401.
            Map<String, String> serverConfig = generatorOps.getGeneratorServerConfig();
            // Get the SaaS Controller SV hostname
            String saasControllerSVHostname = serverConfig.get("CAV_SAAS_CONTROLLER_SV_HOSTNAME");

            // Log the result or handle it as needed
            if (saasControllerSVHostname != null && !saasControllerSVHostname.isEmpty()) {
                logger.info("SaaS Controller SV hostname retrieved: " + saasControllerSVHostname);
                loginDataDto.setSaasControllerSvHostname(saasControllerSVHostname);
            } else {
                logger.warn("SaaS Controller SV hostname is missing in server config (key: CAV_SAAS_CONTROLLER_SV_HOSTNAME)");
            }

            //To get LegecyUI URL
            String legecyUrl = "ProductUI";
            // The legacy UI value is a fixed non-empty string, so this check always passes and the
            // field is always "ProductUI".
            if (legecyUrl.length() > 0) {
                loginDataDto.setLegacyUIURL(legecyUrl);
            }
            // Multi-DC is always false here, and the five SaaS fields are copied as SAASConfig
            // returns them.
            loginDataDto.setMultiDc(false);
            loginDataDto.setSaasEnabled(SAASConfig.saasFlag());
            loginDataDto.setSaasController(SAASConfig.saasControllerURL());
            loginDataDto.setSaasDomain(SAASConfig.saasDomain());
            loginDataDto.setSaasControllerDomain(SAASConfig.saasControllerDomain());
            loginDataDto.setSelfServiceEnabled(SAASConfig.selfServiceEnabled());

            // Netocean data is always set. If the file is missing, or reading or parsing fails, it
            // is an empty array. Otherwise it is whatever sits under "noData", which is null when
            // that key is absent. A top-level JSON value that is not an object throws a
            // ClassCastException here and so falls back to the empty array.
            JSONArray jsonArr = new JSONArray();
            try {
                String path = Config.getWorkPath() + "/webapps/UnifiedDashboard/config/netocean.json";
                File file = new File(path);
                if (file.exists()) {
                    JSONParser parser = new JSONParser();
                    JSONObject arrData;
                    try (FileReader reader = new FileReader(path)) {
                        arrData = (JSONObject) parser.parse(reader);
                    }
                    System.out.println("arrData = " + arrData);
                    jsonArr = (JSONArray) arrData.get("noData");
                    loginDataDto.setNetoceanData(jsonArr);
                } else {
                    loginDataDto.setNetoceanData(jsonArr);
                }
                   
            } catch (Exception e) {
                logger.error("Exception in getting file data -", e);
                loginDataDto.setNetoceanData(jsonArr);
            }

            Status status = new Status();
            status.setCode(200);
            status.setMsg("success");
            loginDataDto.setStatus(status);
        } catch (Exception ex) {
            // Any failure from the steps above is reported as 401 with a fixed message, whatever
            // its real cause.
            logger.error("Exception in getting Pre Login data -", ex);
            Status status = new Status();
            status.setCode(401);
            status.setMsg("HTTP authentication failure");
            loginDataDto.setStatus(status);
        }
        return loginDataDto;
    }

    @Override
    public CommonStatusResponse sendVerificationMailForSignup(SignupRequestDTO signupRequestDTO) {
        CommonStatusResponse commonStatusResponse = new CommonStatusResponse();
        UserService userService = new UserServiceImpl();
        try {
            String businessMail = signupRequestDTO.getBusinessEmail();
            String domainName = null;
            if (businessMail != null) {
                String[] arrOfStr = businessMail.split("@");
                domainName = arrOfStr[1];
            }

            //It will check user name is already present or not
            boolean userExists = userService.isUserNameConflict(null, businessMail);
            if (userExists) {
                com.dorrerio.tsdb.dto.common.Status status = new com.dorrerio.tsdb.dto.common.Status();
                status.setMsg( "Email is already registered");
                status.setCode(500);
                status.setHttpCode(500);
                commonStatusResponse.setStatus(status);
                return commonStatusResponse;
            }
            //It will check whether account is already present or not 
            Account tempAccount = ACLQueries.getAccountByAccountName(signupRequestDTO.getAccountName());
            boolean matchFound = false;
            // Blocks only when the named account already has a project with the same name. An
            // existing account with a different project name passes this check.
            if (tempAccount != null) {
                matchFound = tempAccount.getProjects().stream()
                        .anyMatch(project -> project.getProjectName().equals(signupRequestDTO.getProjectName()));
            }
            if (matchFound) {
                com.dorrerio.tsdb.dto.common.Status status = new com.dorrerio.tsdb.dto.common.Status();
                status.setMsg( "Account already configured, Please contact  admin");
                status.setCode(500);
                status.setHttpCode(500);
                commonStatusResponse.setStatus(status);
                return commonStatusResponse;
            }
            //It will fetch configure blcoked domains
            Set<String> blockedEmailDomains = SaasConfigUtility.getBlockedEmailDomains();
            // Matches the extracted domain string as a whole against the configured set. A
            // subdomain such as "mail.example.com" is therefore not matched by a blocked
            // "example.com".
            if (blockedEmailDomains.contains(domainName)) {
                com.dorrerio.tsdb.dto.common.Status status = new com.dorrerio.tsdb.dto.common.Status();
                status.setMsg( "The email is not a valid business email.");
                status.setCode(500);
                status.setHttpCode(500);
                commonStatusResponse.setStatus(status);
                return commonStatusResponse;
            }
            //It will generate a cav token for sending it to user 
            CavTokenResponse completeRes = CommonUtility.generateTokenForSignup(signupRequestDTO, "48:00:00", true);
            logger.info("generate token for making link of forgot password {}", completeRes);
            // Any HTTP code other than 500 counts as success, and then the first data element is
            // taken as the CavToken.
            if (completeRes.getStatus().getHttpCode() != 500) {
                String token = ((CavToken) completeRes.getData().get(0)).getToken();
                logger.debug("Token generated for signup");
                //Save signup details in the database for this particular user
                boolean result = SaasCommonUtil.saveSignupDetails(token,signupRequestDTO);
                if(!result) {
                    com.dorrerio.tsdb.dto.common.Status status = new com.dorrerio.tsdb.dto.common.Status();
                    status.setMsg("Facing some technical issues at this time, please try after some time.");
                    status.setCode(500);
                    status.setHttpCode(500); 
                    commonStatusResponse.setStatus(status);
                    return commonStatusResponse;
                } 
                String accountName = signupRequestDTO.getAccountName();
                String loginUrl = "https://"+SAASConfig.saasControllerDomain();
                // Body of that mail, built from the email template
                String body = generateEmailContent(loginUrl+"/DashboardServer/v2/web/session/validateVerificationMail?cavToken=" + token, accountName,loginUrl);
                if (body == null) {
                    logger.error("Signup email body could not be generated from the template");
                    com.dorrerio.tsdb.dto.common.Status status = new com.dorrerio.tsdb.dto.common.Status();
                    status.setMsg("Facing some technical issues at this time, please try after some time.");
                    status.setCode(500);
                    status.setHttpCode(500);
                    commonStatusResponse.setStatus(status);
                    return commonStatusResponse;
                }
                logger.debug("Body for the signup email generated");
                // These four keys are the inputs MailSender.processRequest reads to send the
                // message.
                Map<String, Object> argumentMap = new HashMap<>();
                argumentMap.put("controllerName", CommonUtility.getControllerName());
                argumentMap.put("subject", "Verify Account for Free Trial of Acme SaaS Service");
                argumentMap.put("sendTo", businessMail);
                argumentMap.put("text", body);

                MailSMSConfigResponse mailSMSConfigResponse;
                mailSMSConfigResponse = MailSender.processRequest(argumentMap,true);
                logger.info("mailSMSConfigResponse {}", mailSMSConfigResponse);
                // Only HTTP code 500 from the mailer counts as failure. Either way, the mailer's
                // detailed message becomes the response message.
                if (mailSMSConfigResponse.getStatus().getHttpCode() == 500){
                    com.dorrerio.tsdb.dto.common.Status status = new com.dorrerio.tsdb.dto.common.Status();
                    status.setMsg( mailSMSConfigResponse.getStatus().getDetailedMsg());
                    status.setCode(500);
                    status.setHttpCode(500);
                    commonStatusResponse.setStatus(status);
                    return commonStatusResponse;
                }
                com.dorrerio.tsdb.dto.common.Status status = new com.dorrerio.tsdb.dto.common.Status();
                status.setMsg(mailSMSConfigResponse.getStatus().getDetailedMsg());
                status.setCode(200);
                status.setHttpCode(200);
                commonStatusResponse.setStatus(status);
                return commonStatusResponse;
            } else {
                com.dorrerio.tsdb.dto.common.Status status = new com.dorrerio.tsdb.dto.common.Status();
                status.setMsg( "Please provide valid credential.");
                status.setCode(500);
                status.setHttpCode(500);
                commonStatusResponse.setStatus(status);
                return commonStatusResponse;
            }
        } catch (Exception ex) {
            logger.error("Exception in saving account in DB - -", ex);
            com.dorrerio.tsdb.dto.common.Status status = new com.dorrerio.tsdb.dto.common.Status();
            status.setMsg( ex.getMessage());
            status.setCode(500);
            status.setHttpCode(500);
            commonStatusResponse.setStatus(status);
            return commonStatusResponse;
        }
    }

    private static String generateEmailContent(String url, String accountName,String loginUrl) {
       // Reads the whole template with the platform default charset, and every occurrence of each
       // placeholder is replaced. Only the account name is HTML-escaped, while both URLs are
       // inserted as given. An IOException returns null, which the caller turns into a 500.
       String templatePath = SaasCommonUtil.getSaasFilePath()+"emailTemplate.html";
       try {
            String template = new String(Files.readAllBytes(Paths.get(templatePath)));
            // Replace placeholders with dynamic content
            template = template.replace("{{accountName}}", escapeHtml(accountName))
                               .replace("{{url}}", url)
                               .replace("{{loginUrl}}", loginUrl);
           return template;
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * Escapes the five HTML-significant characters. Example: Tom's "A&B" becomes Tom&#39;s
     * &quot;A&amp;B&quot;. Null in gives null out.
     */
    private static String escapeHtml(String text) {
        if (text == null) {
            return null;
        }
        // Sized to the input length as a starting capacity; the builder grows when an entity
        // longer than one character is appended.
        StringBuilder sb = new StringBuilder(text.length());
        for (char c : text.toCharArray()) {
            switch (c) {
                case '&': sb.append("&amp;"); break;
                case '<': sb.append("&lt;"); break;
                case '>': sb.append("&gt;"); break;
                case '"': sb.append("&quot;"); break;
                case '\'': sb.append("&#39;"); break;
                default: sb.append(c);
            }
        }
        return sb.toString();
    }

    @Override
    public String validateVerificationLink(String cavToken) {
        CommonStatusResponse commonStatusResponse = new CommonStatusResponse();
        try {
            SelfServiceQueries query = new SelfServiceQueriesImpl();
            // The session and parameter lookups use the URL-encoded token, while the token user is
            // resolved from the token as received. For example "=" in the token becomes "%3D" for
            // the database lookups.
            String originalToken = URLEncoder.encode(cavToken, StandardCharsets.UTF_8.toString());
            logger.debug("Token after encoding {}", originalToken);

            // Get Cav Token User
            String userName = RestAPITokenValidation.getCavTokenUser(cavToken, false);

            // Get signup session from DB using signup token
            SignupSession signupSession = query.getSignupSessionByAccessToken(originalToken);
            if (signupSession == null) {
                logger.error("Signup session not found for token {}", originalToken);
                return getFailedMailValidationTemplate(false);
            }

            // Get user param from DB using signup token
            SignupRequestDTO userParam = SaasCommonUtil.getSignupUserParam(originalToken);
            if (userParam == null) {
                logger.error("User details not found for token {}", originalToken);
                return getFailedMailValidationTemplate(false);
            }

            // Validate token
            if (userName == null || !userName.equals(userParam.getBusinessEmail())) {
                logger.error("Having trouble validate user, Token has been expired Please generate new link perform further operations.");
                return getFailedMailValidationTemplate(false);
            }

            // Check if user already exists
            UserService userService = new UserServiceImpl();
            boolean userExists = userService.isUserNameConflict(null, userName);
            if (userExists) {
                UserRoleMappingDTO userRoleMapping = userService.getUserRolesByUserName(userName);
                Account tempAccount = ACLQueries.getAccountByAccountID(userRoleMapping.getAccId());
                if (tempAccount != null) {
                    // The page depends on the deployment status. Status 0 shows the "already"
                    // message page, status 1 sends the browser straight to the controller domain,
                    // and any other value shows the failure page. A null deployment throws and
                    // also ends in the failure page.
                    K8sDeployment deployment = query.getK8sDeploymentByAccountId(tempAccount.getAccountId(), null);
                    int status = deployment.getStatus();
                    switch (status) {
                        case 0:
                            String titleHeading = SaasConfigUtility.getMailAlreadyHeaderMessage();
                            String message = SaasConfigUtility.getMailAlreadyDetailMessage();
                            String redirectUrl = "https://" + SAASConfig.saasControllerDomain();
                            return generateTemplateForSignup(titleHeading, message, redirectUrl);
                        case 1:
                            String url = "https://" + SAASConfig.saasControllerDomain();
                            // The returned page has no body; its script opens the controller
                            // domain in the same window, replacing the current page.
                            return "<html><head><script type='text/javascript'>" +
                                    "window.open('" + url + "', '_self');" +
                                    "</script></head><body></body></html>";
                        default:
                            return getFailedMailValidationTemplate(false);
                    }
                } else {
                    return getFailedMailValidationTemplate(false);
                }
            }

            // Check if session has expired
            LocalDateTime signupTime = signupSession.getSignupTime().toInstant()
                    .atZone(ZoneId.systemDefault())
                    .toLocalDateTime();
            if (signupTime.plusHours(SaasConfigUtility.getSignupSessionTimeout()).isBefore(LocalDateTime.now())) {
                logger.error("Signup link expired for token: {}", cavToken);
                return getFailedMailValidationTemplate(true);
            }

            // Create user details
            commonStatusResponse = createUserDetails(userParam);
            // Only status code 200 from user creation, which covers both saving and provisioning,
            // shows the success page.
            if (commonStatusResponse.getStatus().getCode() == 200) {
                String titleHeading = SaasConfigUtility.getMailHeaderMessage();
                String message = SaasConfigUtility.getMailDetailMessage(); 
                String redirectUrl = "https://" + SAASConfig.saasControllerDomain();
                return generateTemplateForSignup(titleHeading, message, redirectUrl);

            } else {
                return getFailedMailValidationTemplate(false);
            }

        } catch (Exception ex) {
            logger.error("Exception in validateVerificationLink - -", ex);
            return getFailedMailValidationTemplate(false);
        }
    }

      private static String getFailedMailValidationTemplate(boolean isSessionExpired) {
        logger.trace("Inside getFailedMailValidationTemplate method. isSessionExpired: {}", isSessionExpired);

        String templatePath = SaasCommonUtil.getSaasFilePath() + "mailValidationFailed.html";

        try {
            String html = new String(Files.readAllBytes(Paths.get(templatePath)));
            logger.debug("HTML template loaded from path: {}", templatePath);

            String errorMessage;
            String actionButton;

            if (isSessionExpired) {
                errorMessage = SaasConfigUtility.getSessionExpiredMessage();
                String url = "https://" + SAASConfig.saasControllerDomain();
                actionButton = "<a href=\"" + url + "\" class=\"signup-link\">Sign Up Again</a>";
                logger.debug("Using session expired message and signup link.");
            } else {
                errorMessage = SaasConfigUtility.getServiceFailedDetailMessage();
                List<String> supportEmails = SaasConfigUtility.getSupportEmailList();
                String emailLink = String.join(",", supportEmails);
                actionButton = "<a href=\"mailto:" + emailLink + "\" class=\"support-link\">Contact Support</a>";
                logger.debug("Using general failure message and support contact link.");
            }

            // Replace placeholders
            html = html.replace("{{errorMessage}}", errorMessage);
            html = html.replace("{{actionButton}}", actionButton);

            logger.trace("Exiting getFailedMailValidationTemplate method successfully.");
            return html;

        } catch (IOException e) {
            logger.error("Error reading or processing HTML template from path: {}", templatePath, e);
            logger.trace("Exiting getFailedMailValidationTemplate method with error.");
            return null;
        }
   }
      
       /**
        * Saves the user, account and project first, then starts provisioning for the returned
        * project ID. The result is 200 only if both steps succeed; otherwise it is 500 with a
        * message for the step that failed.
        */
       private CommonStatusResponse createUserDetails(SignupRequestDTO requestParam){
           CommonStatusResponse commonStatusResponse = new CommonStatusResponse();
        try {
            SelfServiceQueries query = new SelfServiceQueriesImpl();
            int projectId  = query.saveAllUserDetails(requestParam);
            // Only -1 is treated as a save failure, and any other returned value is used as the
            // project ID.
            if (projectId == -1) {
               com.dorrerio.tsdb.dto.common.Status status = new com.dorrerio.tsdb.dto.common.Status();
               status.setMsg( "Some issue in creating account");
               status.setCode(500);
               status.setHttpCode(500);
               commonStatusResponse.setStatus(status);
               return commonStatusResponse;
            }
            // The saved user records stay in place when provisioning fails; only the status tells
            // the caller that the second step failed.
            boolean podProcessingResult = createPodProcessing(projectId);
            if(podProcessingResult) {
               com.dorrerio.tsdb.dto.common.Status status = new com.dorrerio.tsdb.dto.common.Status();
               status.setMsg("User detail saved successfully");
               status.setCode(200);
               status.setHttpCode(200);
               commonStatusResponse.setStatus(status);
               return commonStatusResponse; 
            } else {
               com.dorrerio.tsdb.dto.common.Status status = new com.dorrerio.tsdb.dto.common.Status();
               status.setMsg( "Some issue in creating process of pod");
               status.setCode(500);
               status.setHttpCode(500);
               commonStatusResponse.setStatus(status);
               return commonStatusResponse; 
            }
        } catch (Exception ex) {
            logger.error("Exception in signup - -", ex);
            com.dorrerio.tsdb.dto.common.Status status = new com.dorrerio.tsdb.dto.common.Status();
            status.setMsg(ex.getMessage());
            status.setCode(500);
            status.setHttpCode(500); 
            commonStatusResponse.setStatus(status);
            return commonStatusResponse;
        }
    }
      
   private boolean createPodProcessing(int projectID) {
       try {
           SaasReq saasReq = new SaasReq();
           Project project = ACLQueries.getProjectByID(projectID);
           saasReq.setAccountID(project.getAccount().getAccountId());
           saasReq.setProjectID(project.getProjectId());
           saasReq.setAccountName(project.getAccount().getAccountName());
           saasReq.setBusinessMail(project.getAccount().getEmail());
           saasReq.setProjectName(project.getProjectName());
           saasReq.setGroupName(project.getProjectName()+"@"+project.getAccount().getAccountDomain());
           saasReq.setOperation("createPod");
           saasReq.setK8sStack("Pod");
           SaasService saasService = new SaasServiceImpl();
           saasService.k8Services(saasReq);
           return true;
       } catch (Exception e) {
           logger.error("Exception in createPodProcessing", e);
           return false;
       }
   }  
      
    @Override
    public String generateTemplateForSignup(String titleMessage, String bodyMessage, String redirectUrl) {
        StringBuilder sbr = new StringBuilder();
        try {
            String fileName = SaasCommonUtil.getSaasFilePath() + "mailValidation.html";
            File file = new File(fileName);
    
            logger.info("Generating signup template from file: {}", fileName);
    
            if (!file.exists()) {
                logger.warn("Template file does not exist: {}", fileName);
                return null;
            }
    
            try (BufferedReader in = new BufferedReader(new FileReader(file))) {
            String line;
            while ((line = in.readLine()) != null) {
                
                line = line.replace("{{TITLE_MESSAGE}}", titleMessage)
                        .replace("{{BODY_MESSAGE}}", bodyMessage)
                        .replace("{{REDIRECT_URL}}", redirectUrl);
                sbr.append(line);
            }
    
            in.close();
            }
            logger.info("Template generated successfully.");
        } catch (Exception e) {
            logger.error("Exception while generating signup template", e);
        }
    
        return sbr.toString();
    }
}
