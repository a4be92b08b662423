/*
 * Sends a mail through the alert configuration service, either as a command-line program or
 * through processRequest. Command-line arguments are parsed into a key=value map. The stored mail
 * settings for the named controller are loaded from the msconfig collection and overlaid with the
 * recipients, subject, body and attachment values from the map. The resulting request is handed to
 * ConfigService.configTestMailSMS. The command-line result is printed between RESPONSE START-->
 * and <--RESPONSE END markers, which lets a calling process find it in the output.
 */
package com.dorrerio.web.controller;

import com.dorrerio.configdb.dbManagerFactory.DBManagerFactory;
import com.dorrerio.utils.ServiceUtils;
import com.dorrerio.web.dto.alert.config.MailSMSConfig;
import com.dorrerio.web.dto.alert.config.MailSMSConfigRequest;
import com.dorrerio.web.dto.alert.config.MailSMSConfigResponse;
import com.dorrerio.web.service.alert.ConfigService;
import com.dorrerio.web.service.impl.alertImpl.ConfigServiceImpl;

import java.util.HashMap;
import java.util.Map;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.json.simple.JSONArray;
import org.json.simple.JSONObject;
import org.json.simple.parser.JSONParser;

public class MailSender {

  private static final Logger log = LogManager.getLogger(MailSender.class);
  /**
   * One static service instance is shared by every processRequest call.
   */
  private static final ConfigService configService = new ConfigServiceImpl();

  public static void main(String[] args) throws Exception {
    // Arguments are key=value pairs, e.g. controllerName, sendTo, subject, text, fileName, fileData,
    // textFilePath, sendToCC and sendToBCC.
    log.fatal("application start with {} args", args.length);
    try {
      Map<String, Object> argumentMap = new HashMap<>();
      // More than nine arguments is rejected with a usage message; nine matches the number of keys
      // listed in the comment above.
      if (args == null || args.length > 9) {
        System.out.println("Please provide valid arguments in UTF-8 ENCODED Formati.e:"
                + " controllerName=<Controller_Name> sendTo=<Recipient Emails with comma separator> subject=<Mail Subject> text=<Mail Body Content>");
        return;
      }

      String key = null;
      String value = null;
      // Each argument is split at its first '=', so text=a=b gives key text and value a=b. An
      // argument with no '=' makes substring throw, which the outer catch turns into the usage
      // message. A repeated key keeps its last value.
      for (int i = 0; i < args.length; i++) {
        key = args[i].substring(0, args[i].indexOf("="));
        value = args[i].substring(args[i].indexOf("=") + 1, args[i].length());
        if (key != null && value != null) {
          argumentMap.put(key, value);
        }
      }

      MailSMSConfigResponse cavTokenResponse = processRequest(argumentMap, false);

      //		Output will be print in output stream
      System.out.println("RESPONSE START-->" + ServiceUtils.convertTOJSON(cavTokenResponse) + "<--RESPONSE END");
    } catch (Exception e) {
      System.out.println("Please provide valid arguments in UTF-8 ENCODED Formati.e:"
              + " controllerName=<Controller_Name> sendTo=<Recipient Emails with comma separator> subject=<Mail Subject> text=<Mail Body Content>");
    }
  }

  /**
   * Builds the request from the map and passes it to configTestMailSMS with true as the second
   * argument; fromForgotPassword is only copied into the request.
   */
  public static MailSMSConfigResponse processRequest(Map<String, Object> argumentMap, boolean fromForgotPassword) {
    MailSMSConfigResponse mailSMSConfigResponse = configService.configTestMailSMS(getMailSMSConfigRequest(argumentMap,
            fromForgotPassword), true);
    log.debug("Request Response : {}", mailSMSConfigResponse);
    return mailSMSConfigResponse;
  }

  private static MailSMSConfigRequest getMailSMSConfigRequest(Map<String, Object> argumentMap,
          boolean fromForgotPassword) {

    MailSMSConfigRequest mailSMSConfigRequest = new MailSMSConfigRequest();
    mailSMSConfigRequest.setOpType(-1);
    mailSMSConfigRequest.setFromForgotPassword(fromForgotPassword);

    /*
     * If MailSMS config in all collection exists than set all previous info. as new
     * info and get all updated info from requested body and set in MailSMSConfig
     * object to update.
     */

    MailSMSConfig mailSmsConfig = null;
    try {
      log.fatal("mapp:{} ", argumentMap.toString());

      // Both the database manager and the document key are "Alert_" followed by the controllerName
      // argument, so a missing controllerName looks up Alert_null.
      JSONArray prevDocument = DBManagerFactory.getDBManagerInstance("Alert_" + argumentMap.get("controllerName"))
              .getRepository().find("msconfig", "Alert_" + argumentMap.get("controllerName"));
      log.debug("prevDocument: {}", prevDocument);

      // With no stored document the config stays null, the request is sent without one, and
      // nothing from the argument map is applied.
      if (prevDocument != null && prevDocument.size() > 0) {
        mailSmsConfig = getMailSMSConfigFromObject(prevDocument);

        String bodyText = (String) argumentMap.get("text");

        // Converts line breaks and tabs for an HTML body, handling both real characters and the
        // two-character escapes typed on a command line. For example, the argument text=a\nb
        // becomes a<br>b, and each tab becomes eight &nbsp; entities.
        if (bodyText != null) {

          if (bodyText != null && bodyText.indexOf("\\n") > -1)
            bodyText = bodyText.replace("\\n", "<br>");

          if (bodyText != null && bodyText.indexOf("\n") > -1)
            bodyText = bodyText.replace("\n", "<br>");

          if (bodyText != null && bodyText.indexOf("\t") > -1)
            bodyText = bodyText.replace("\t", "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;");

          if (bodyText != null && bodyText.indexOf("\\t") > -1)
            bodyText = bodyText.replace("\\t", "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;");

          mailSmsConfig.setText(bodyText);
        }

        // sendTo and subject are set unconditionally, so an absent key writes null over the stored
        // sendTo; the optional keys below are set only when present.
        mailSmsConfig.setSendTo((String) argumentMap.get("sendTo"));
        mailSmsConfig.setSubject((String) argumentMap.get("subject"));

        String sendToCC = (String) argumentMap.get("sendToCC");
        if (sendToCC != null) {
          mailSmsConfig.setSendToCC(sendToCC);
        }

        String sendToBCC = (String) argumentMap.get("sendToBCC");
        if (sendToBCC != null) {
          mailSmsConfig.setSendToBCC(sendToBCC);
        }

        if (argumentMap.get("fileName") != null) {
          mailSmsConfig.setFileName((String) argumentMap.get("fileName"));
        }

        if (argumentMap.get("fileData") != null) {
          mailSmsConfig.setFileData((String) argumentMap.get("fileData"));
        }

        if (argumentMap.get("textFilePath") != null) {
          mailSmsConfig.setTextFilePath((String) argumentMap.get("textFilePath"));
        }
      }

      mailSMSConfigRequest.setConfig(mailSmsConfig);

    } catch (Exception e) {
      log.error("Error while update MailSMSConfigRequest: ", e);
    }

    log.debug("mailSMSConfigRequest: {}", mailSMSConfigRequest);
    return mailSMSConfigRequest;
  }

  /**
   * Parses the first stored document and copies its connection, credential, recipient and SMS
   * settings into a new MailSMSConfig. Any missing field throws on toString, and the method then
   * returns null.
   */
  private static MailSMSConfig getMailSMSConfigFromObject(JSONArray prevDocument) {
    try {
      JSONParser parser = new JSONParser();
      JSONObject documentObject = (JSONObject) parser.parse(prevDocument.get(0).toString());
      MailSMSConfig mailSMSConfig = new MailSMSConfig();
      mailSMSConfig.setAuthReq(Boolean.parseBoolean(documentObject.get("authReq").toString()));
      mailSMSConfig.setHost(documentObject.get("host").toString());
      // The port may be stored as floating-point text, so it is parsed as a float and rounded; for
      // example "587.0" gives 587.
      mailSMSConfig.setPort(Math.round(Float.parseFloat(documentObject.get("port").toString())));
      mailSMSConfig.setPwd(documentObject.get("pwd").toString());
      mailSMSConfig.setSecAuth(Boolean.parseBoolean(documentObject.get("secAuth").toString()));
      mailSMSConfig.setSecConn(documentObject.get("secConn").toString());
      mailSMSConfig.setUser(documentObject.get("user").toString());
      mailSMSConfig.setUserName(documentObject.get("userName").toString());

      mailSMSConfig.setSendTo(documentObject.get("sendTo").toString());

      // A missing or empty sms array leaves the list returned by getSms untouched; otherwise the
      // string form of each entry is appended.
      JSONArray jsonArray = (JSONArray) documentObject.get("sms");

      if (jsonArray != null && jsonArray.size() > 0) {
        for (int i = 0; i < jsonArray.size(); i++) {
          mailSMSConfig.getSms().add(jsonArray.get(i).toString());
        }
      }

      // Parsed as a float and rounded like the port, then narrowed to a byte.
      mailSMSConfig.setSmsCType((byte) Math.round(Float.parseFloat(documentObject.get("smsCType")
              .toString())));

      return mailSMSConfig;
    } catch (Exception e) {
      log.error("Error in JSON parsing of  Public Private EncryptionKey Object of token collection", e);
      return null;
    }
  }
}
