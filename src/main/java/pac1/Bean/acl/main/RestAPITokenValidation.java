package pac1.Bean.acl.main;

import java.net.URLDecoder;
import java.net.URLEncoder;
import java.security.PrivateKey;
import java.util.HashMap;

import org.json.simple.JSONArray;
import org.json.simple.JSONObject;

import com.dorrerio.accesscontrol.dto.UserRoleMappingDTO;
import com.dorrerio.accesscontrol.mapper.UserMapper;
import com.dorrerio.accesscontrol.service.impl.UserServiceImpl;
import com.dorrerio.accesscontrol.util.SAASConfig;
import com.dorrerio.accesscontrol.util.SAASRequestInvoker;
import com.dorrerio.acl.main.ACLSecurePassword;
import com.dorrerio.configdb.crudFactory.CrudRepository;
import com.dorrerio.configdb.dbManagerFactory.DBManagerFactory;
import com.dorrerio.saas.dto.SignupRequestDTO;
import com.dorrerio.saas.utility.SaasCommonUtil;

import pac1.Bean.AsymmetricEncryption;
import pac1.Bean.Config;
import pac1.Bean.GenerateEncryptionKeys;

/**
 * The server's RSA key pair, kept in the config DB (collection {@value #KEY_COLLECTION}, made on
 * first use), and the REST tokens made with it: a token is "user_passwordHash_expiryMillis"
 * encrypted with the public key (see CommonUtility.generateToken): for a user of the config DB (in
 * SAAS NDE mode, of the SAAS controller) the password hash is the stored password hash hashed again
 * with its own salt, so only a token made from the user's current password is accepted. A user not
 * stored (yet) is accepted only with the token of the user's stored signup (the verification link).
 */
public class RestAPITokenValidation {
  static final String KEY_COLLECTION = "encryptionKeys";

  /** keyType 1: the public key (Base64 X.509); 2: the private key (Base64 PKCS#8); null when the DB fails. */
  public static synchronized String getPublicMetaKeyFromMongoDB(int keyType) {
    try {
      CrudRepository repository = DBManagerFactory.getDBManagerInstance().getRepository();
      JSONArray keys = repository.find(KEY_COLLECTION, null);
      JSONObject pair;
      if (keys != null && !keys.isEmpty()) {
        pair = (JSONObject) keys.get(0);
      } else {
        GenerateEncryptionKeys generator = new GenerateEncryptionKeys("RSA", 2048);
        generator.createKeys();
        pair = new JSONObject();
        pair.put("publicKey", generator.getPublicKeyInBase64());
        pair.put("privateKey", generator.getPrivateKeyInBase64());
        if ("-1".equals(repository.insert(KEY_COLLECTION, pair, null))) {
          return null;
        }
      }
      return (String) pair.get(keyType == 1 ? "publicKey" : "privateKey");
    } catch (Exception e) {
      System.err.println("RestAPITokenValidation: no key pair: " + e);
      return null;
    }
  }

  /**
   * The user of a token that has not expired, else null.
   * @param urlEncoded true when the token is still URL-encoded
   */
  public static String getCavTokenUser(String token, boolean urlEncoded) {
    try {
      if (token == null || token.isEmpty()) {
        return null;
      }
      if (urlEncoded) {
        token = URLDecoder.decode(token, "UTF-8");
      }
      AsymmetricEncryption encryption = new AsymmetricEncryption();
      PrivateKey key = encryption.getPrivateKeyByStringKey(getPublicMetaKeyFromMongoDB(2));
      String text = encryption.decryptText(token, key);
      int userEnd = text.indexOf("_$");
      int expiryStart = text.lastIndexOf('_');
      if (userEnd <= 0 || expiryStart <= userEnd) {
        return null;
      }
      long expiry = Long.parseLong(text.substring(expiryStart + 1));
      String user = text.substring(0, userEnd);
      if (expiry < System.currentTimeMillis() || !matchesStoredPassword(user, text.substring(userEnd + 1, expiryStart), token)) {
        return null;
      }
      return user;
    } catch (Exception e) {
      return null;
    }
  }

  /**
   * True when the hash is made from the user's stored password hash (as CommonUtility.generateToken
   * finds the user), or, for a user not stored, when the token is that of the user's stored signup.
   */
  private static boolean matchesStoredPassword(String user, String passwordHash, String token) throws Exception {
    UserRoleMappingDTO stored;
    if (SAASConfig.isSAASNDEMode()) {
      HashMap<String, Object> queryMap = new HashMap<String, Object>();
      queryMap.put("username", user);
      JSONObject saasResponse = SAASRequestInvoker.invokeSAASCall("user/profile", "Get", queryMap, null, JSONObject.class);
      stored = new UserMapper().mapToUserRoleMappingDTO(new JSONObject((HashMap<?, ?>) saasResponse.get("data")));
    } else {
      stored = new UserServiceImpl().getUserRolesByUserName(user);
    }
    if (stored == null || stored.getPwh() == null) {
      SignupRequestDTO signup = SaasCommonUtil.getSignupUserParam(URLEncoder.encode(token, "UTF-8"));
      return signup != null && user.equals(signup.getBusinessEmail());
    }
    String[] parts = stored.getPwh().split("\\$");
    if (parts.length < 3) {
      return false;
    }
    String hashFunction = Config.configProp.getProperty("shaHashFunction", "MD5");
    String expected = new ACLSecurePassword(stored.getPwh(), hashFunction).getHashedPassword(ACLSecurePassword.hexStringToByteArray(parts[2]));
    return expected.equals(passwordHash);
  }

  public static String getUserNameFromCavToken(String token) {
    return getCavTokenUser(token, false);
  }
}
