package com.dorrerio.acl.main;

import java.util.ArrayList;
import java.util.Hashtable;

import javax.naming.Context;
import javax.naming.NamingEnumeration;
import javax.naming.directory.Attribute;
import javax.naming.directory.DirContext;
import javax.naming.directory.InitialDirContext;
import javax.naming.directory.SearchControls;
import javax.naming.directory.SearchResult;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Talks to the configured LDAP server (host URL such as ldap://host:389, domain such as
 * example.com, optional bind DN and password for searching): finds a user's groups and checks a
 * user's password by binding as that user (user@domain).
 */
public class LDAPConfiguration {
  private static final Logger logger = LogManager.getLogger(LDAPConfiguration.class);

  private final String hostUrl;
  private final String domainName;
  private final String bindDn;
  private final String bindPwd;

  public LDAPConfiguration(String hostUrl, String domainName, String bindDn, String bindPwd) {
    this.hostUrl = hostUrl;
    this.domainName = domainName;
    this.bindDn = bindDn;
    this.bindPwd = bindPwd;
  }

  private DirContext connect(String principal, String password) throws Exception {
    Hashtable<String, String> env = new Hashtable<String, String>();
    env.put(Context.INITIAL_CONTEXT_FACTORY, "com.sun.jndi.ldap.LdapCtxFactory");
    env.put(Context.PROVIDER_URL, hostUrl);
    env.put(Context.SECURITY_AUTHENTICATION, "simple");
    env.put(Context.SECURITY_PRINCIPAL, principal);
    env.put(Context.SECURITY_CREDENTIALS, password);
    return new InitialDirContext(env);
  }

  private String baseDn() {
    StringBuilder base = new StringBuilder();
    for (String part : domainName.split("\\.")) {
      base.append(base.length() == 0 ? "" : ",").append("DC=").append(part);
    }
    return base.toString();
  }

  /** The names (CN) of the groups the user belongs to; null when the user cannot be found. */
  public ArrayList<String> getUserInfo(String userName) {
    DirContext ctx = null;
    try {
      ctx = connect(bindDn, bindPwd);
      SearchControls controls = new SearchControls();
      controls.setSearchScope(SearchControls.SUBTREE_SCOPE);
      controls.setReturningAttributes(new String[] {"memberOf"});
      NamingEnumeration<SearchResult> results = ctx.search(baseDn(), "(|(sAMAccountName={0})(uid={0}))", new Object[] {userName}, controls);
      if (!results.hasMore()) {
        return null;
      }
      ArrayList<String> groups = new ArrayList<String>();
      Attribute memberOf = results.next().getAttributes().get("memberOf");
      if (memberOf != null) {
        for (int i = 0; i < memberOf.size(); i++) {
          String dn = memberOf.get(i).toString();
          groups.add(dn.substring(dn.indexOf('=') + 1, dn.contains(",") ? dn.indexOf(',') : dn.length()));
        }
      }
      return groups;
    } catch (Exception e) {
      logger.error("LDAP search for user '{}' failed: {}", userName, e.getMessage());
      return null;
    } finally {
      close(ctx);
    }
  }

  /** True when the LDAP server accepts the user's password. */
  public boolean getUserPassword(String userName, String password) {
    if (password == null || password.isEmpty()) {
      return false;
    }
    DirContext ctx = null;
    try {
      ctx = connect(userName + "@" + domainName, password);
      return true;
    } catch (Exception e) {
      logger.error("LDAP bind for user '{}' failed: {}", userName, e.getMessage());
      return false;
    } finally {
      close(ctx);
    }
  }

  private static void close(DirContext ctx) {
    try {
      if (ctx != null) {
        ctx.close();
      }
    } catch (Exception e) {
      logger.debug("LDAP close failed", e);
    }
  }
}
