package pac1.Bean;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.NoSuchAlgorithmException;
import java.util.Base64;

/** Makes a new key pair of the given algorithm and size, given out in Base64 (public X.509, private PKCS#8). */
public class GenerateEncryptionKeys {
  private final String algorithm;
  private final int keySize;
  private KeyPair keyPair;

  public GenerateEncryptionKeys(String algorithm, int keySize) {
    this.algorithm = algorithm;
    this.keySize = keySize;
  }

  public void createKeys() {
    try {
      KeyPairGenerator generator = KeyPairGenerator.getInstance(algorithm);
      generator.initialize(keySize);
      keyPair = generator.generateKeyPair();
    } catch (NoSuchAlgorithmException e) {
      throw new IllegalArgumentException("unknown key algorithm " + algorithm, e);
    }
  }

  public String getPublicKeyInBase64() {
    return Base64.getEncoder().encodeToString(keyPair.getPublic().getEncoded());
  }

  public String getPrivateKeyInBase64() {
    return Base64.getEncoder().encodeToString(keyPair.getPrivate().getEncoded());
  }

  public void writeToFile(File file, String key) {
    try {
      Files.write(file.toPath(), key.getBytes(StandardCharsets.UTF_8));
    } catch (IOException e) {
      throw new UncheckedIOException(e);
    }
  }
}
