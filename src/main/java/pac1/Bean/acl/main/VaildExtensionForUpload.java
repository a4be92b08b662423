package pac1.Bean.acl.main;

/**
 * The file types that may be uploaded, by extension in capitals ("tar.gz" counts as TAR and
 * "yaml" files as YAML). A type here can still be switched off by its flag.
 */
public enum VaildExtensionForUpload {
  JSON(true), CSV(true), TXT(true), LOG(true), XML(true), YAML(true), YML(true), PROPERTIES(true), CONF(true),
  XLS(true), XLSX(true), PDF(true), DOC(true), DOCX(true),
  PNG(true), JPG(true), JPEG(true), GIF(true), SVG(true),
  ZIP(true), TAR(true), GZ(true), HAR(true);

  private final boolean fileExtensionIsValid;

  VaildExtensionForUpload(boolean fileExtensionIsValid) {
    this.fileExtensionIsValid = fileExtensionIsValid;
  }

  public boolean isFileExtensionIsValid() {
    return fileExtensionIsValid;
  }
}
