package pac1.Bean.versionControl;

/**
 * A version-control request on the configuration kept in git under the work directory: the file
 * or folder (relative to the work directory), the commits to look at, and for a credentials test
 * the remote repository and its login.
 */
public class VersionControlDTO {

  private String filePath;
  private String commitId;
  private String toCommitId;
  private int count;
  private String remoteUrl;
  private String userName;
  private String password;

  public String getFilePath() {
    return filePath;
  }

  public void setFilePath(String filePath) {
    this.filePath = filePath;
  }

  public String getCommitId() {
    return commitId;
  }

  public void setCommitId(String commitId) {
    this.commitId = commitId;
  }

  public String getToCommitId() {
    return toCommitId;
  }

  public void setToCommitId(String toCommitId) {
    this.toCommitId = toCommitId;
  }

  public int getCount() {
    return count;
  }

  public void setCount(int count) {
    this.count = count;
  }

  public String getRemoteUrl() {
    return remoteUrl;
  }

  public void setRemoteUrl(String remoteUrl) {
    this.remoteUrl = remoteUrl;
  }

  public String getUserName() {
    return userName;
  }

  public void setUserName(String userName) {
    this.userName = userName;
  }

  public String getPassword() {
    return password;
  }

  public void setPassword(String password) {
    this.password = password;
  }
}
