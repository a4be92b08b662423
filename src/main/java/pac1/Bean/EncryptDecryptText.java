package pac1.Bean;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.SecureRandom;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Encrypts the passwords that monitor configurations keep (AES-GCM, Base64 of IV + cipher text), with
 * the server's secret key in webapps/sys/config/.monitorKey under the work directory (made on first use).
 */
public class EncryptDecryptText {
  private static final int IV_LENGTH = 12;

  public String encryptPassword(String text) {
    try {
      byte[] iv = new byte[IV_LENGTH];
      new SecureRandom().nextBytes(iv);
      Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
      cipher.init(Cipher.ENCRYPT_MODE, key(), new GCMParameterSpec(128, iv));
      byte[] encrypted = cipher.doFinal(text.getBytes(StandardCharsets.UTF_8));
      byte[] out = new byte[iv.length + encrypted.length];
      System.arraycopy(iv, 0, out, 0, iv.length);
      System.arraycopy(encrypted, 0, out, iv.length, encrypted.length);
      return Base64.getEncoder().encodeToString(out);
    } catch (Exception e) {
      System.err.println("EncryptDecryptText: cannot encrypt: " + e);
      return null;
    }
  }

  /** The plain text of an encryptPassword() result; "" when the text is not one. */
  public String decryptText(String text) {
    try {
      byte[] in = Base64.getDecoder().decode(text);
      Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
      cipher.init(Cipher.DECRYPT_MODE, key(), new GCMParameterSpec(128, in, 0, IV_LENGTH));
      return new String(cipher.doFinal(in, IV_LENGTH, in.length - IV_LENGTH), StandardCharsets.UTF_8);
    } catch (Exception e) {
      return "";
    }
  }

  private static synchronized SecretKey key() throws Exception {
    File file = new File(Config.getWorkPath() + "/webapps/sys/config/.monitorKey");
    if (!file.isFile()) {
      KeyGenerator generator = KeyGenerator.getInstance("AES");
      generator.init(128);
      file.getParentFile().mkdirs();
      Files.write(file.toPath(), Base64.getEncoder().encode(generator.generateKey().getEncoded()));
    }
    return new SecretKeySpec(Base64.getDecoder().decode(Files.readAllBytes(file.toPath())), "AES");
  }
}
