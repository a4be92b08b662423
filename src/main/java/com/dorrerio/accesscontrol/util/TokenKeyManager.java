package com.dorrerio.accesscontrol.util;

import pac1.Bean.acl.main.RestAPITokenValidation;

/**
 * The key pair that the login page uses: 1 gives the public key the client encrypts passwords
 * with, 2 the private key that decrypts them. Both come from the key store that
 * RestAPITokenValidation keeps in the config DB.
 */
public class TokenKeyManager {

  public static String getEncryptionKey(int keyType) {
    return RestAPITokenValidation.getPublicMetaKeyFromMongoDB(keyType);
  }
}
