package com.dorrerio.acl.main;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;

/**
 * Salted password hash in the form "$&lt;hash function&gt;$&lt;salt in hex&gt;$&lt;hash in hex&gt;".
 */
public class ACLSecurePassword {

  private final String password;
  private final String hashFunction;

  public ACLSecurePassword(String password, String hashFunction) {
    this.password = password;
    this.hashFunction = hashFunction;
  }

  /**
   * Hashes the password with the given salt; a null salt gets a new random one.
   */
  public String getHashedPassword(byte[] salt) {
    if (salt == null) {
      salt = new byte[16];
      new SecureRandom().nextBytes(salt);
    }
    try {
      MessageDigest digest = MessageDigest.getInstance(hashFunction);
      digest.update(salt);
      byte[] hash = digest.digest(password.getBytes(StandardCharsets.UTF_8));
      return "$" + hashFunction + "$" + toHex(salt) + "$" + toHex(hash);
    } catch (NoSuchAlgorithmException e) {
      throw new IllegalArgumentException("Unknown hash function " + hashFunction, e);
    }
  }

  public static byte[] hexStringToByteArray(String hex) {
    byte[] bytes = new byte[hex.length() / 2];
    for (int i = 0; i < bytes.length; i++) {
      bytes[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
    }
    return bytes;
  }

  private static String toHex(byte[] bytes) {
    StringBuilder hex = new StringBuilder();
    for (byte b : bytes) {
      hex.append(String.format("%02x", b));
    }
    return hex.toString();
  }
}
