package pac1.Bean.nhUtil;

/**
 * A Kubernetes cluster for NetHavoc: its name, API server URL and the uploaded certificate and key file names.
 */
public class RequestNH {

  private String kubeClusterName;
  private String kubeServerURL;
  private String kubeCluserCertificateFileName;
  private String kubeUserCertificateFileName;
  private String kubeUserKeyFileName;

  public String getKubeClusterName() {
    return kubeClusterName;
  }

  public void setKubeClusterName(String kubeClusterName) {
    this.kubeClusterName = kubeClusterName;
  }

  public String getKubeServerURL() {
    return kubeServerURL;
  }

  public void setKubeServerURL(String kubeServerURL) {
    this.kubeServerURL = kubeServerURL;
  }

  public String getKubeCluserCertificateFileName() {
    return kubeCluserCertificateFileName;
  }

  public void setKubeCluserCertificateFileName(String kubeCluserCertificateFileName) {
    this.kubeCluserCertificateFileName = kubeCluserCertificateFileName;
  }

  public String getKubeUserCertificateFileName() {
    return kubeUserCertificateFileName;
  }

  public void setKubeUserCertificateFileName(String kubeUserCertificateFileName) {
    this.kubeUserCertificateFileName = kubeUserCertificateFileName;
  }

  public String getKubeUserKeyFileName() {
    return kubeUserKeyFileName;
  }

  public void setKubeUserKeyFileName(String kubeUserKeyFileName) {
    this.kubeUserKeyFileName = kubeUserKeyFileName;
  }

}
