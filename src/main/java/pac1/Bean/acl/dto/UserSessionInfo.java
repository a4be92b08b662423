package pac1.Bean.acl.dto;

import java.util.concurrent.ConcurrentHashMap;

/**
 * All live sessions, keyed by product key. Kept as JSON in the servlet context attribute
 * "userSessionInfo" (see pac1.Bean.acl.main.UserSessionHandler).
 */
public class UserSessionInfo {
  private ConcurrentHashMap<String, UniqueUserInfo> hmUniqueUserInfo = new ConcurrentHashMap<String, UniqueUserInfo>();

  public ConcurrentHashMap<String, UniqueUserInfo> getHmUniqueUserInfo() {
    return hmUniqueUserInfo;
  }

  public void setHmUniqueUserInfo(ConcurrentHashMap<String, UniqueUserInfo> hmUniqueUserInfo) {
    this.hmUniqueUserInfo = hmUniqueUserInfo;
  }
}
