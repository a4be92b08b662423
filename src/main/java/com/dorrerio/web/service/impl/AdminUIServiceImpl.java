/*
 * Stores and returns the Git host settings as one string of ten values joined by single spaces,
 * and passes version-control requests on to VersionControlUtility. setGitConfiguration decrypts
 * the incoming password and pass phrase with a stored private key when one exists, encrypts both
 * for storage, then writes the string to the dashboard config properties and to the in-memory web
 * dashboard config. getGitConfiguration reads the in-memory copy and decrypts positions 4 and 6
 * back before returning it. The value order must match between writer and reader: host, port, repo
 * name, user, password, enabled flag, pass phrase, email, protocol, SSL flag. Each method catches
 * exceptions and reports them in the returned ResponseWithStatusDTO.
 */
package com.dorrerio.web.service.impl;

import com.dorrerio.gui.server.startup.DashboardServerStartup;
import com.dorrerio.web.dto.ResponseWithStatusDTO;
import com.dorrerio.web.service.AdminUIService;

import java.security.PrivateKey;
import java.util.HashMap;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

import pac1.Bean.AsymmetricEncryption;
import pac1.Bean.DashboardSettingBean;
import pac1.Bean.EncryptDecryptText;
import pac1.Bean.acl.main.RestAPITokenValidation;
import pac1.Bean.rptUtilsBean;
import pac1.Bean.versionControl.VersionControlDTO;
import pac1.Bean.versionControl.VersionControlUtility;

public class AdminUIServiceImpl implements AdminUIService {
  
    private static final Logger logger = LogManager.getLogger(AdminUIServiceImpl.class);
    @Override
    public ResponseWithStatusDTO getGitConfiguration() {
        ResponseWithStatusDTO responseWithStatusDTO = new ResponseWithStatusDTO();
        try {
            // This is the in-memory string that setGitConfiguration sets, with the password and
            // pass phrase stored in encrypted form.
            String gitConfig = DashboardServerStartup.webDashboard.webDashboardConfig.getGitConfiguration();
            logger.debug("gitConfig = " + gitConfig);
            if(gitConfig!=null && !gitConfig.equals("")) {
                // Splitting on a single space depends on no value containing a space; for "host 22
                // repo user P1 true P2 a@b https false", index 4 is P1 and index 6 is P2.
                String [] gitConfigArr = gitConfig.split(" ");
                EncryptDecryptText encryptDecrypt = new EncryptDecryptText();
                
                if(gitConfigArr.length > 0) {
                    logger.debug("gitConfigArr length = " + gitConfigArr.length);
                    gitConfigArr[4] = encryptDecrypt.decryptText(gitConfigArr[4]);
                    gitConfigArr[6] = encryptDecrypt.decryptText(gitConfigArr[6]);
                    // Rejoining with single spaces gives the caller the same layout, with
                    // plaintext password and pass phrase.
                    gitConfig = rptUtilsBean.strArrayToStr(gitConfigArr, " ");
                }
            }
            // A null or empty configuration is returned as the data text "notConfigured", not as
            // an error status.
            responseWithStatusDTO.setData(gitConfig != null && !gitConfig.equals("") ? gitConfig : "notConfigured");
        } catch (Exception e) {
            logger.error("Exception - ", e);
            responseWithStatusDTO.setStatus(new com.dorrerio.tsdb.dto.common.Status(500, "Error occurred while fetching Git configuration."));
        }
        return responseWithStatusDTO;
    }

    @Override
    public ResponseWithStatusDTO setGitConfiguration(HashMap<String, String> gitConfigurationParameters) {
        ResponseWithStatusDTO responseWithStatusDTO = new ResponseWithStatusDTO();
        try {
            // A missing key yields null; only masterRepo and repoProject are defaulted below, so
            // other null values become the text "null" in the stored string.
            String masterRepo = gitConfigurationParameters.get("GIT_HOST_ip");
            String repoProject = gitConfigurationParameters.get("GIT_HOST_repo_name");
            String repoProt = gitConfigurationParameters.get("GIT_HOST_repo_port");
            String uname = gitConfigurationParameters.get("GIT_HOST_uname");
            String pwd = gitConfigurationParameters.get("GIT_HOST_pwd");
            String isGitEnabled = gitConfigurationParameters.get("GIT_HOST_enable");
            String passPhraseKey = gitConfigurationParameters.get("GIT_HOST_pass_phrase");
            String email = gitConfigurationParameters.get("GIT_HOST_email");
            String protocol = gitConfigurationParameters.get("GIT_HOST_protocol");
            String isSSLCertificateDisable = gitConfigurationParameters.get("GIT_HOST_isSSLCertificateDisable");

            
            //Begin::Decrypt 
            
            String privateKeyString = null;
      
            // When no key string comes back, the received password and pass phrase are encrypted
            // below exactly as received.
            privateKeyString=RestAPITokenValidation.getPublicMetaKeyFromMongoDB(2);

            if (privateKeyString!=null && privateKeyString.length() != 0) {
                logger.debug("Private key available, decrypting credentials.");
              AsymmetricEncryption encryption=new AsymmetricEncryption();
              PrivateKey privateKeyObj=encryption.getPrivateKeyByStringKey(privateKeyString);
              
              // A value of "NA" is not decrypted, but it is still encrypted below like any other
              // value.
              if(!pwd.equals("NA"))
                  pwd = encryption.decryptText(pwd, privateKeyObj);
              if(!passPhraseKey.equals("NA"))
                  passPhraseKey = encryption.decryptText(passPhraseKey, privateKeyObj);
            } 
            else 
                logger.error("Private Keys not available. Ignoring Decrpytion.");

            
            EncryptDecryptText encryptDecrypt = new EncryptDecryptText();

            // Both values are encrypted whether or not they were decrypted above;
            // getGitConfiguration applies decryptText to these two positions.
            pwd = encryptDecrypt.encryptPassword(pwd);
            passPhraseKey = encryptDecrypt.encryptPassword(passPhraseKey);

            if (masterRepo == null) {
                masterRepo = "";
            }
            if (repoProject == null) {
                repoProject = "";
            }

            DashboardSettingBean bean = new DashboardSettingBean(2);
            // The config is persisted under "GIT_HOST" before the in-memory copy is set, so if
            // persisting throws, the in-memory value keeps its old contents.
            bean.updateDashboardConfigProperties("GIT_HOST",
                    masterRepo + " " + repoProt + " " + repoProject + " " + uname + " " + pwd + " " + isGitEnabled + " "
                    + passPhraseKey + " " + email + " " + protocol + " " + isSSLCertificateDisable);
            // Updating the in-memory config lets getGitConfiguration return the new values right
            // away.
            DashboardServerStartup.webDashboard.webDashboardConfig.setGitConfiguration(
                    masterRepo + " " + repoProt + " " + repoProject + " " + uname + " " + pwd + " " + isGitEnabled
                    + " " + passPhraseKey + " " + email + " " + protocol + " " + isSSLCertificateDisable);
            responseWithStatusDTO.setData("Git configuration saved successfully.");
        } catch (Exception e) {
            logger.error("Exception - ", e);
            // Unlike the other methods, a failure is reported only through the data message; no
            // error status is set.
            responseWithStatusDTO.setData("Error occurred while saving Git configuration.");
        }
        return responseWithStatusDTO;
    }

    @Override
    public ResponseWithStatusDTO getVersionControlData(VersionControlDTO versionDto, String reqType) {
        ResponseWithStatusDTO responseWithStatusDTO = new ResponseWithStatusDTO();
        try {
            HashMap<String, Object> result = new HashMap<>();
            VersionControlUtility versionUtil = new VersionControlUtility();
            // reqType chooses the VersionControlUtility call; "REVERT" and "SHOW" use getDiff just
            // like "DIFF". An unknown reqType returns an empty map, and a null one throws, which
            // the catch turns into status 500.
            if (reqType.equals("LOGS")) {
                result = versionUtil.getVersionLogs(versionDto);
            } else if (reqType.equals("DIFF")) {
                result = versionUtil.getDiff(versionDto);
            } else if (reqType.equals("FILES")) {
                result = versionUtil.getModifiedFilesForDropDown(versionDto);
            } else if (reqType.equals("REVERT")) {
                result = versionUtil.getDiff(versionDto);
            } else if (reqType.equals("SHOW")) {
                result = versionUtil.getDiff(versionDto);
            }else if (reqType.equals("MODIFIED_FILES")) {
                result = versionUtil.getModifiedFilesStatus(versionDto);
            }else if (reqType.equals("TEST")) {
                result = versionUtil.authorizeCredentials(versionDto);
            }
            responseWithStatusDTO.setData(result);
        } catch (Exception e) {
            logger.error("Exception - ", e);
            responseWithStatusDTO.setStatus(new com.dorrerio.tsdb.dto.common.Status(500, "Error occurred while processing version control request."));
        }
        return responseWithStatusDTO;
    }
    
}
