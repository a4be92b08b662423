package pac1.Bean;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

import TransactionTracingEX.jdbc.DBConnectionManager;

/**
 * The ids of a tier, server and instance of a test run by their names.
 */
public class GetTierServerAppId {
  private static final Logger logger = LogManager.getLogger(GetTierServerAppId.class);

  /** "tierId:serverId:appId", or "" when the run has no such instance. */
  public String getTierServerAppId(String testRun, String tierName, String serverName, String appName) {
    String tr = String.valueOf(Integer.parseInt(testRun.trim()));
    String sql = "select t.Tierid, s.Serverid, a.Appid from NDTier_" + tr + " t, NDAppServer_" + tr + " s, NDAppInstance_" + tr
        + " a where s.Tierid = t.Tierid and a.Tierid = t.Tierid and a.Serverid = s.Serverid and t.TierName = ? and s.ServerName = ? and a.AppName = ?";
    try (Connection con = DBConnectionManager.getConnection("dorrerio"); PreparedStatement ps = con.prepareStatement(sql)) {
      ps.setString(1, tierName);
      ps.setString(2, serverName);
      ps.setString(3, appName);
      try (ResultSet rs = ps.executeQuery()) {
        return rs.next() ? rs.getInt(1) + ":" + rs.getInt(2) + ":" + rs.getInt(3) : "";
      }
    } catch (Exception e) {
      logger.error("Ids not found: {}", e.getMessage());
      return "";
    }
  }
}
