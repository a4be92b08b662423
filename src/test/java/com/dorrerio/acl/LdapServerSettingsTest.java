package com.dorrerio.acl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.dorrerio.testsupport.Login;
import com.dorrerio.testsupport.ResourceTest;

import java.io.File;

import javax.ws.rs.client.Entity;
import javax.ws.rs.core.Application;

import org.json.JSONObject;
import org.junit.Test;

import pac1.Bean.Config;

/**
 * The LDAP server settings (/v2/acl/session/ldapserver, updateldapserver), kept by the settings tool nsi_ldap_config
 * (its stand-in's file webapps/sys/ldap_domain.conf of the work directory).
 */
public class LdapServerSettingsTest extends ResourceTest {

  @Override
  protected Application application() {
    return new AppConfig();
  }

  @Test
  public void updatedSettingsAreTheOnesShown() {
    File settings = new File(Config.getWorkPath() + "/webapps/sys/ldap_domain.conf");
    try {
      String saved = target("session/updateldapserver").request().header(Login.HEADER, Login.cctx()).post(Entity.json("{\"lDAPDomainName\":\"example.com\","
          + "\"lDAPHostName\":\"ldap://127.0.0.1:389\",\"lDAPBindDName\":\"CN=reader,DC=example,DC=com\",\"lDAPBindPwd\":\"pw1\",\"productKey\":\"tester:127.0.0.1:1\"}"),
          String.class);
      assertTrue(saved, saved.contains("true"));
      JSONObject shown = new JSONObject(target("session/ldapserver").request().header(Login.HEADER, Login.cctx()).get(String.class));
      assertEquals("ldap://127.0.0.1:389", shown.getString("hostName"));
      assertEquals("example.com", shown.getString("domainName"));
      assertEquals("CN=reader", shown.getString("userId"));
      assertEquals("NA", shown.getString("HOST_DOMAIN"));
    } finally {
      settings.delete();
    }
  }

  @Test
  public void bindNameAndPasswordAreKeptAsGiven() {
    File settings = new File(Config.getWorkPath() + "/webapps/sys/ldap_domain.conf");
    try {
      String saved = target("session/updateldapserver").request().header(Login.HEADER, Login.cctx()).post(Entity.json("{\"lDAPDomainName\":\"corp.example.com\","
          + "\"lDAPHostName\":\"ldap://127.0.0.1:389\",\"lDAPBindDName\":\"CN=O'Brien,DC=corp,DC=example,DC=com\",\"lDAPBindPwd\":\"Pa$$w0rd\","
          + "\"productKey\":\"tester:127.0.0.1:1\"}"), String.class);
      assertTrue(saved, saved.contains("true"));
      JSONObject shown = new JSONObject(target("session/ldapserver").request().header(Login.HEADER, Login.cctx()).get(String.class));
      assertEquals("CN=O'Brien,DC=corp,DC=example,DC=com", shown.getString("bindDomainName"));
      assertEquals("Pa$$w0rd", shown.getString("bindPwd"));
      assertEquals("corp.example.com", shown.getString("domainName"));
    } finally {
      settings.delete();
    }
  }

  @Test
  public void settingsTheToolRefusesAreNotShownAsSaved() {
    File settings = new File(Config.getWorkPath() + "/webapps/sys/ldap_domain.conf");
    try {
      String saved = target("session/updateldapserver").request().header(Login.HEADER, Login.cctx()).post(Entity.json("{\"lDAPDomainName\":\"\","
          + "\"lDAPHostName\":\"ldap://127.0.0.1:389\",\"productKey\":\"tester:127.0.0.1:1\"}"), String.class);
      assertTrue(saved, saved.contains("false"));
    } finally {
      settings.delete();
    }
  }
}
