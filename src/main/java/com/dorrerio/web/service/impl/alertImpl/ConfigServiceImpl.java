package com.dorrerio.web.service.impl.alertImpl;

import java.io.File;
import java.util.Map;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

import com.dorrerio.tsdb.dto.common.BaseResponse;
import com.dorrerio.tsdb.dto.common.Status;
import com.dorrerio.utils.CommonUtility;
import com.dorrerio.utils.alert.AlertCommonUtility;
import com.dorrerio.web.dto.alert.config.AlertConfig;
import com.dorrerio.web.dto.alert.config.ConfigRequest;
import com.dorrerio.web.dto.alert.config.ConfigResponse;
import com.dorrerio.web.dto.alert.config.GenericExtensionConfig;
import com.dorrerio.web.dto.alert.config.MailSMSConfigRequest;
import com.dorrerio.web.dto.alert.config.MailSMSConfigResponse;
import com.dorrerio.web.service.alert.ConfigService;

import pac1.Bean.Config;

/**
 * Alert and mail/SMS settings, kept by the alert manager. Requests go to it over HTTP; export and
 * import move the alert settings through a JSON file in the alert folder of the work path.
 */
public class ConfigServiceImpl implements ConfigService {

  private static final Logger logger = LogManager.getLogger(ConfigServiceImpl.class);

  /**
   * Sends the request to the alert manager API and maps its JSON answer; a failure gives a fresh
   * response whose status names the failure.
   */
  private <T extends BaseResponse> T send(Object req, String requestModule, String api, Class<T> responseClass) {
    FutureTask[] operationTasks = new FutureTask[1];
    String reqPath = CommonUtility.perModuleReqUrl("alert/", requestModule, api);
    CommonUtility.createThreadForAnyRequest(req, reqPath, operationTasks, 0);
    try {
      return CommonUtility.mapJsonToObj((String) operationTasks[0].get(), responseClass);
    } catch (InterruptedException e) {
      return failed(responseClass, new Status(0, 1056, "Alert manager refuse connections", e.getMessage()));
    } catch (ExecutionException e) {
      return failed(responseClass, new Status(0, 1057,
          "We're having trouble connecting to the Alert Manager service at the moment. It seems to be down", e.getMessage()));
    } catch (CancellationException e) {
      return failed(responseClass, new Status(0, 1058, "Alert manager couldnot complete the request", e.getMessage()));
    } catch (Exception e) {
      return failed(responseClass, new Status(0, 1059, "Exception occured due to some server side error", e.getMessage()));
    }
  }

  private static <T extends BaseResponse> T failed(Class<T> responseClass, Status status) {
    try {
      T res = responseClass.getDeclaredConstructor().newInstance();
      res.setStatus(status);
      return res;
    } catch (ReflectiveOperationException e) {
      throw new IllegalStateException(e);
    }
  }

  @Override
  public ConfigResponse getConfig(ConfigRequest req) {
    return send(req, "config", "/all", ConfigResponse.class);
  }

  @Override
  public ConfigResponse updateConfig(ConfigRequest req) {
    return send(req, "config", "/update", ConfigResponse.class);
  }

  @Override
  public MailSMSConfigResponse getMailSMSConfig(MailSMSConfigRequest req) {
    return send(req, "mailserver", "/config/all", MailSMSConfigResponse.class);
  }

  @Override
  public MailSMSConfigResponse updateMailSMSConfig(MailSMSConfigRequest req) {
    return send(req, "mailserver", "/config/update", MailSMSConfigResponse.class);
  }

  @Override
  public MailSMSConfigResponse configTestMailSMS(MailSMSConfigRequest req, boolean isMailSetting) {
    return send(req, "mailserver", "/config/testMailSMS?msconfig=" + isMailSetting, MailSMSConfigResponse.class);
  }

  @Override
  public ConfigResponse exportAction(ConfigRequest req) {
    ConfigResponse configRes = new ConfigResponse();
    try {
      String exportFileName = CommonUtility.generateFileName("alertConfig_");
      String expConfigPath = AlertCommonUtility.checkingFolderExist(exportFileName);
      if (!CommonUtility.writeObjectToJsonFile(req.getConfig(), expConfigPath)) {
        configRes.setStatus(new Status(0, 500, "Exception occured due to some server side error", ""));
        return configRes;
      }
      configRes.setExportedFile(exportFileName);
      configRes.setStatus(new Status(0, 200, "Alert configuration exported successfully", ""));
    } catch (Exception e) {
      logger.error("Error in exporting alert configuration", e);
      configRes.setStatus(new Status(0, 500, "Exception occured due to some server side error", ""));
    }
    return configRes;
  }

  @Override
  public ConfigResponse importAction(ConfigRequest req, String path) {
    ConfigResponse configRes = new ConfigResponse();
    String alertFolder = Config.getWorkPath() + "/webapps/common/unifiedConfig/alert/";
    File fileObj = new File(alertFolder, path == null ? "" : path);
    try {
      if (path == null || !fileObj.getCanonicalPath().startsWith(new File(alertFolder).getCanonicalPath() + File.separator)
          || !fileObj.isFile()) {
        configRes.setStatus(new Status(0, 1059, "No file present in the server with the name'" + path + "'", path));
        return configRes;
      }
      AlertConfig config = CommonUtility.readJsonFileAndMapToClass(AlertConfig.class, fileObj.getPath());
      if (config == null) {
        configRes.setStatus(new Status(0, 1061, "Unable to read uploaded JSON file. Please verify JSON file", ""));
        return configRes;
      }
      req.setConfig(config);
    } catch (Exception e) {
      configRes.setStatus(new Status(0, 1061, "Unable to read uploaded JSON file. Please verify JSON file", ""));
      return configRes;
    }
    return updateConfig(req);
  }

  @Override
  public ConfigResponse extensionTest(Map<String, GenericExtensionConfig> extensionContentMap) {
    return send(extensionContentMap, "config", "/extension/test", ConfigResponse.class);
  }
}
