package pac1.Bean;

/**
 * Encrypts and decrypts the SSH and proxy passwords that NetHavoc hands to the agents, with the server's
 * key (see EncryptDecryptText).
 */
public class EncryptDecryptPass {

  public static String encryptPassword(String password) {
    return new EncryptDecryptText().encryptPassword(password);
  }

  /** The plain text of an encryptPassword() result; "" when the text is not one. */
  public static String decryptPassword(String encryptPassword) {
    return new EncryptDecryptText().decryptText(encryptPassword);
  }
}
