package pac1.Bean.acl.main;

import com.google.gson.Gson;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.Map;

import javax.servlet.ServletContext;

import pac1.Bean.acl.dto.UniqueUserInfo;
import pac1.Bean.acl.dto.UserSessionInfo;

/**
 * Keeps the live user sessions of this server, keyed by product key ("user:ip:time", the "pk" the
 * client sends back in its cctx header). The sessions are held once for the whole server (every
 * Application of the web app sees the same ones) and, where a servlet context is given, also
 * published as the JSON of a {@link UserSessionInfo} in its attribute {@value #SESSION_ATTRIBUTE}.
 * The login job registers a session (new handler with newSession = true, then isValidSession());
 * every other request checks it with a handler built on the request's product key.
 */
public class UserSessionHandler {
  public static final String SESSION_ATTRIBUTE = "userSessionInfo";
  private static final String TIME_FORMAT = "MM-dd-yyyy HH:mm:ss SSS";

  private static final UserSessionInfo sessions = new UserSessionInfo();

  private final String productKey;
  private final ServletContext context;
  private final boolean newSession;
  private ArrayList<String> groupList;
  private boolean samlReq;

  public UserSessionHandler(String productKey, ServletContext context) {
    this(productKey, context, null, false);
  }

  /**
   * @param newSession true when the caller logs the user in: isValidSession() then registers the
   *        product key as a live session.
   */
  public UserSessionHandler(String productKey, ServletContext context, ArrayList<String> groupList, boolean newSession) {
    this.productKey = productKey;
    this.context = context;
    this.groupList = groupList;
    this.newSession = newSession;
  }

  public void setSAMLreq(boolean samlReq) {
    this.samlReq = samlReq;
  }

  /** Registers the session of a user authenticated by the identity provider, with its groups. */
  public void registerUserSessionInfo(ArrayList<String> groupList) {
    this.groupList = groupList;
    if (samlReq && productKey != null) {
      synchronized (sessions) {
        addSession(sessions);
        store(sessions);
      }
    }
  }

  /** The live sessions (a copy), published again to the servlet context. */
  public UserSessionInfo fetchUserSessionInfoFromContext() {
    synchronized (sessions) {
      store(sessions);
      return new Gson().fromJson(new Gson().toJson(sessions), UserSessionInfo.class);
    }
  }

  /**
   * For a new session: registers the product key and returns true. Otherwise true when the
   * product key belongs to a live session.
   */
  public boolean isValidSession() {
    if (productKey == null) {
      return false;
    }
    synchronized (sessions) {
      UserSessionInfo info = sessions;
      UniqueUserInfo user = info.getHmUniqueUserInfo().get(productKey);
      if (newSession) {
        if (user == null || user.isMarkedDel()) {
          addSession(info);
          store(info);
        }
        return true;
      }
      return user != null && !user.isMarkedDel();
    }
  }

  /** Records the time of this request on the session. */
  public void updateLastAccessTimeFlag(String url) {
    if (productKey == null) {
      return;
    }
    synchronized (sessions) {
      UserSessionInfo info = sessions;
      UniqueUserInfo user = info.getHmUniqueUserInfo().get(productKey);
      if (user != null) {
        user.setLastAccessTime(now());
        store(info);
      }
    }
  }

  /** Ends the session of the given product key; false when there was none. */
  public boolean removeSessionFromContextonLogOut(String productKey) {
    if (productKey == null) {
      return false;
    }
    synchronized (sessions) {
      UserSessionInfo info = sessions;
      UniqueUserInfo removed = info.getHmUniqueUserInfo().remove(productKey);
      store(info);
      return removed != null;
    }
  }

  /** Ends every session of the given user; false when the user had none. */
  public boolean removeSessionFromContextForForcedLogOut(String userName) {
    if (userName == null) {
      return false;
    }
    synchronized (sessions) {
      UserSessionInfo info = sessions;
      boolean removed = false;
      Iterator<Map.Entry<String, UniqueUserInfo>> itr = info.getHmUniqueUserInfo().entrySet().iterator();
      while (itr.hasNext()) {
        if (userName.equals(itr.next().getValue().getName())) {
          itr.remove();
          removed = true;
        }
      }
      store(info);
      return removed;
    }
  }

  private void addSession(UserSessionInfo info) {
    UniqueUserInfo user = new UniqueUserInfo();
    user.setProductKey(productKey);
    user.setName(productKey.split(":")[0]);
    String time = now();
    user.setLoginTime(time);
    user.setLastAccessTime(time);
    info.getHmUniqueUserInfo().put(productKey, user);
  }

  private void store(UserSessionInfo info) {
    if (context != null) {
      context.setAttribute(SESSION_ATTRIBUTE, new Gson().toJson(info));
    }
  }

  private static String now() {
    return new SimpleDateFormat(TIME_FORMAT).format(new Date());
  }
}
