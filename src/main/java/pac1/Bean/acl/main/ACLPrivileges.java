package pac1.Bean.acl.main;

import java.util.HashMap;

import javax.servlet.http.HttpServletRequest;

import com.dorrerio.acl.main.AccessPrivileges;
import com.dorrerio.gui.server.startup.DashboardServerStartup;

/** The access privileges of a user and the address a request came from. */
public class ACLPrivileges {
  /** The privileges are held by this server, so the address of the server that asks (protocol, port) is not needed. */
  public ACLPrivileges(String protocol, String port) {
  }

  /** The user's permission per tier ("All" -> 7 ...) for the feature of the component. */
  public HashMap<String, Integer> getTierPermissonMap(String component, String feature, String userName) {
    AccessPrivileges privileges = DashboardServerStartup.accessControlList.getAccessPrivilegesForUser(userName);
    return privileges == null ? null : privileges.getPrivileges(component, feature);
  }

  /** The client's address: the first address of X-Forwarded-For where a proxy set it, else the peer's. */
  public static String getClientIpAddr(HttpServletRequest request) {
    String ip = request.getHeader("X-Forwarded-For");
    if (ip != null && !ip.trim().isEmpty() && !"unknown".equalsIgnoreCase(ip.trim())) {
      return ip.split(",")[0].trim();
    }
    return request.getRemoteAddr();
  }
}
