/*
 * Abstract base for the database-type classes, giving them shared custom-query handling plus
 * static helpers for source lists and Postgres stats. getCustomQueryList and
 * getDataForCustomQueries both branch on the request's dbType (MSSQL, POSTGRES, MYSQL or ORACLE)
 * to pick configuration keys read through PropertyReader. A custom query is screened against a
 * configured list of restricted keywords, then run through NsuServerUtility. Its comma-separated
 * output lines are decoded into a JSON array of row objects on a CustomQueryModel.
 * saveQueryDataInFile writes one of DBMonitoringCache's plan strings to a file that must resolve
 * inside the common directory.
 */
package com.dorrerio.dbmonitoring.businesslogic;

import com.dorrerio.dbmonitoring.businesslogic.mssql.impl.MsSqlQueryResult;
import com.dorrerio.dbmonitoring.businesslogic.mssql.model.DBSourceMeta;
import com.dorrerio.dbmonitoring.caching.DBMonitoringCache;
import com.dorrerio.dbmonitoring.dao.MsSqlPostgressInterface;
import com.dorrerio.dbmonitoring.dao.QueryResultInterface;
import com.dorrerio.dbmonitoring.dao.impl.MsSqlPostgressImpl;
import com.dorrerio.dbmonitoring.dao.impl.QueryResultImpl;
import com.dorrerio.dbmonitoring.model.CommonParams;
import com.dorrerio.dbmonitoring.model.CustomQueryModel;
import com.dorrerio.dbmonitoring.model.PostgresStats;
import com.dorrerio.dbmonitoring.stats.CustomQuery;
import com.dorrerio.dbmonitoring.util.DBMonUtility;
import com.dorrerio.dbmonitoring.util.DateTime;
import com.dorrerio.dbmonitoring.util.NsuServerUtility;
import com.dorrerio.dbmonitoring.util.PropertyReader;
import com.dorrerio.utils.CommonUtility;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintStream;
import java.util.List;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.json.simple.JSONArray;
import org.json.simple.JSONObject;

import pac1.Bean.Config;

public abstract class Database implements CustomQuery
{
  private static final Logger logger = LogManager.getLogger(Database.class);
  /**
   * Delimiter passed to PropertyReader whenever a query-name list is read.
   */
  public static final String QUERY_LIST_DELIMITER = "@@\\*@@";

  public static List<DBSourceMeta> getAvailableSqlDbSource(CommonParams commonParams)
  {

    //call create property db meta to create property file for available source list
    if (commonParams.getIsRefreshForDB())
    {
      // Runs only when a refresh is requested and its return value is discarded; it must come
      // before sourcemap, which supplies the list.
      MsSqlQueryResult.getAvailableSqlDbSource(commonParams.getTr(), commonParams.getIsRefreshForDB(), commonParams.getDataSourceName());
    }

    QueryResultInterface queryResultInterface = new QueryResultImpl();
    return queryResultInterface.sourcemap(commonParams);
  }

  /**
   * @Doc : This method will return the list of custom queries
   * @param commonParams
   * @return queryList - List of queries, or null if not available
   */
  @Override
  public String getCustomQueryList(CommonParams commonParams)
  {
    try
    {
      logger.trace("Method Called.");
      long startTime = DateTime.getTimeStamp();
      // Stays NA for any dbType other than the four handled, which the check below turns into
      // null. dbType is compared case-sensitively, and a null dbType throws and also ends as null
      // through the catch.
      String queryList = "NA";
      if (commonParams.getDbType().equals("MSSQL"))
      {
        queryList = PropertyReader.getMsSqlConfigData(QUERY_LIST_DELIMITER, "netstorm.mssql.queryName", "NA");
      }
      else if (commonParams.getDbType().equals("POSTGRES"))
      {
        queryList = PropertyReader.getMsSqlConfigData(QUERY_LIST_DELIMITER, "netstorm.postgres.queryName", "NA");
      }
      else if (commonParams.getDbType().equals("MYSQL"))
      {
        queryList = PropertyReader.getMsSqlConfigData(QUERY_LIST_DELIMITER, "netstorm.mysql.queryName", "NA");
      }
      else if (commonParams.getDbType().equals("ORACLE"))
      {
        queryList = PropertyReader.getMsSqlConfigData(QUERY_LIST_DELIMITER, "netstorm.oracle.queryName", "NA");
      }

      logger.debug("queryList = {}", queryList);

      // Missing, empty or NA configuration all return null, the same result as an exception.
      if (queryList == null || queryList.equals("") || queryList.equals("NA"))
      {
        logger.error("List of queries are not available");
        return null;
      }

      long endTime = DateTime.getTimeStamp();
      logger.debug("<Execution Time> {} ms</Execution> ", (endTime - startTime));

      return queryList;
    }
    catch (Exception e)
    {
      logger.error("Error in returning queryList. Reason:", e);
      return null;
    }
  }

  /**
   * @Doc : This method will return the custom data for custom queries
   * @Param - commonParams which has all generic request params
   * @return - Custom Query Model
   */
  @Override
  public CustomQueryModel getDataForCustomQueries(CommonParams commonParams)
  {
    CustomQueryModel customQueryModel = new CustomQueryModel();

    // Null parameters get exception status without a table-data code or message.
    if (commonParams == null)
    {
      CommonUtility.setExceptionStatus(customQueryModel);
      logger.error("Error in getting Query Parameter");
      return customQueryModel;
    }

    logger.debug("Method Called. commonParams = {}", commonParams);

    try
    {
      // These stay null when dbType matches none of the four types; the request then ends in the
      // catch block with code 405.
      String queryMode = null;
      String timeOutSetting = null;
      String queryTimeOutTmp = null;
      long timeOutForMonitorConnection = 0;
      long queryTimeOut = 0;
      if (commonParams.getDbType().equals("MSSQL"))
      {
        queryMode = PropertyReader.getMsSqlConfigData(null, "netstorm.mssql.queryMode", "ALTER,INSERT,UPDATE,DELETE,TRUNCATE,DROP");
        timeOutSetting = PropertyReader.getMsSqlConfigData(null, "netstorm.mssql.timeOut", "10");
        queryTimeOutTmp = PropertyReader.getMsSqlConfigData(null, "netstorm.mssql.query.queryTimeOut", "30");
      }
      else if (commonParams.getDbType().equals("POSTGRES"))
      {
        queryMode = PropertyReader.getMsSqlConfigData(null, "netstorm.postgres.queryMode", "ALTER,INSERT,UPDATE,DELETE,TRUNCATE,DROP");
        timeOutSetting = PropertyReader.getMsSqlConfigData(null, "netstorm.postgres.timeOut", "10");
        queryTimeOutTmp = PropertyReader.getMsSqlConfigData(null, "netstorm.postgres.query.queryTimeOut", "30");
      }
      else if (commonParams.getDbType().equals("MYSQL"))
      {
        queryMode = PropertyReader.getMsSqlConfigData(null, "netstorm.mysql.queryMode", "ALTER,INSERT,UPDATE,DELETE,TRUNCATE,DROP");
        timeOutSetting = PropertyReader.getMsSqlConfigData(null, "netstorm.mysql.timeOut", "10");
        queryTimeOutTmp = PropertyReader.getMsSqlConfigData(null, "netstorm.mysql.query.queryTimeOut", "30");
      }
      else if (commonParams.getDbType().equals("ORACLE"))
      {
        queryMode = PropertyReader.getMsSqlConfigData(null, "netstorm.oracle.queryMode", "ALTER,INSERT,UPDATE,DELETE,TRUNCATE,DROP");
        timeOutSetting = PropertyReader.getMsSqlConfigData(null, "netstorm.oracle.timeOut", "10");
        queryTimeOutTmp = PropertyReader.getMsSqlConfigData(null, "netstorm.oracle.query.queryTimeOut", "30");
      }

      // Configured values are seconds, so the defaults 10 and 30 become 10000 and 30000 ms;
      // parsing happens before the blank checks below.
      timeOutForMonitorConnection = DBMonUtility.parseLongVal(timeOutSetting) * 1000;
      queryTimeOut = DBMonUtility.parseLongVal(queryTimeOutTmp) * 1000;

      if (queryMode == null || queryMode.trim().equals(""))
      {
        throw new Exception("queryMode is null or blank .... for Custom Query. ");
      }
      if (timeOutSetting == null || timeOutSetting.trim().equals(""))
      {
        throw new Exception("timeOutSetting is null or blank .... for Custom Query. ");
      }
      if (queryTimeOutTmp == null || queryTimeOutTmp.trim().equals(""))
      {
        throw new Exception("queryTimeOut  is null or blank .... for Custom Query. ");
      }

      // Reject queries containing any of the restricted query modes
      String[] strQuery = queryMode.split(",");
      // The test is a case-insensitive substring search over the whole query, so a name like
      // last_updated contains update and is refused; a null query skips the screen.
      for (int i = 0; i < strQuery.length; i++)
      {
        if (commonParams.getQuery() != null && commonParams.getQuery().toLowerCase().contains(strQuery[i].toLowerCase()))
        {
          // Code 405 with a read-only message, returned before the query is sent.
          customQueryModel.setTableDataCode(405);
          customQueryModel.setTableDataMsg("You have only read permission");
          logger.error("Error: have only read permission");
          return customQueryModel;
        }
      }
      // Timeouts go in milliseconds. The lines returned are read below as a header line followed
      // by comma-separated data rows, unless the first line starts with Error:.
      List<String> arrQueryList = NsuServerUtility.runNsuServerAdminCmd(commonParams, "query", timeOutForMonitorConnection, queryTimeOut);

      JSONArray jsonArray = new JSONArray();
      JSONObject jsonObj = new JSONObject();

      String headervalues[];
      String decodedHeader;
      String arrValues[];
      if (arrQueryList != null && arrQueryList.size() > 0)
      {
        // A server-reported error becomes the message with code 405, and the array holds one empty
        // object.
        if (arrQueryList.get(0).startsWith("Error:"))
        {
          customQueryModel.setTableDataCode(405);
          jsonArray.add(jsonObj);
          customQueryModel.setTableDataMsg(arrQueryList.get(0));
          customQueryModel.setJsonArray(jsonArray);
          CommonUtility.setExceptionStatus(customQueryModel);
          return customQueryModel;
        }

        logger.debug("Size ofarrQueryList = {}", arrQueryList.size());
        //first is header value
        headervalues = arrQueryList.get(0).split(",");
        for (int i = 1; i < arrQueryList.size(); i++)
        {
          jsonObj = new JSONObject();
          arrValues = arrQueryList.get(i).split(",");
          logger.trace("size of arrValues = {}", arrValues.length);
          for (int j = 0; j < arrValues.length; j++)
          {
            try
            {
              String decodedString = DBMonUtility.urlDecoder(arrValues[j].trim());
              decodedHeader = "";
              // Cells beyond the header count are keyed by the empty string. With header a,b the
              // row 1,2,3 yields {a:1, b:2, "":3}, and a fourth cell would overwrite 3.
              if (j < headervalues.length)
              {
                decodedHeader = DBMonUtility.urlDecoder(headervalues[j].trim());
              }
              jsonObj.put(decodedHeader, decodedString);
            }
            catch (Exception e)
            {
              // A cell that fails to decode is left out; the rest of the row is kept.
              logger.error("error while fetching data. Reason:", e);
            }
          }
          jsonArray.add(jsonObj);
        }
      }
      else
      {
        // A null or empty result still falls through to code 0 and OK with an empty array.
        logger.error("List is null, so cannot process.");
      }

      customQueryModel.setTableDataCode(0);
      customQueryModel.setTableDataMsg("OK");
      CommonUtility.setStatusDataAvailable(customQueryModel);

      customQueryModel.setJsonArray(jsonArray);

    }
    catch (Exception e)
    {
      // Any exception above, including the configuration checks, ends here with code 405 and a
      // generic message.
      customQueryModel.setTableDataCode(405);
      CommonUtility.setExceptionStatus(customQueryModel);
      customQueryModel.setTableDataMsg("Error in executing Custom Query");
      logger.error("error while fetching data. Reason:", e);
      return customQueryModel;
    }

    return customQueryModel;
  }

  /**
   * @Doc - This method is used to write query data on file.
   * @param fileName - file name to be download
   * @param isActual - if true then actual query data will be written on file else basic query data
   * @return file object where query data is written
   */
  public File saveQueryDataInFile(String fileName, boolean isActual)
  {
    try
    {
      DBMonitoringCache msSqlDAO = DBMonitoringCache.getInstance();
      // Takes element 1 of the cached plan list when isActual, else element 0.
      String queryData = (isActual) ? msSqlDAO.getDbPlanData().get(1)
              : msSqlDAO.getDbPlanData().get(0);

      String commonPath = Config.getValueWithPath("commonFilePath", "webapps/common");
      File fileObj = new File(commonPath + "/" + fileName);

      // Both paths are made canonical, so .. segments and links are resolved before the
      // comparison. The trailing separator stops a sibling such as common2 from passing as a
      // prefix of common. A name that resolves outside returns null and writes nothing.
      String basePath = new File(commonPath + "/").getCanonicalPath();
      if (!basePath.endsWith(File.separator))
      {
        basePath = basePath + File.separator;
      }
      if (!fileObj.getCanonicalPath().startsWith(basePath))
      {
        logger.error("File name {} does not resolve inside {}", fileName, commonPath);
        return null;
      }

      // Creates the file if absent; the stream below opens with append false, so existing content
      // is replaced.
      if (!fileObj.exists())
      {
        fileObj.createNewFile();
        if (fileObj.exists())
        {
          logger.debug("File,{} created successfully.", fileName);
        }
      }
      // Output Stream of File
      FileOutputStream fout = new FileOutputStream(fileObj, false);
      PrintStream printStream = new PrintStream(fout);
      printStream.println(queryData);
      printStream.flush();
      printStream.close();
      fout.close();
      // Returns the written file; any failure, including I/O, is logged and yields null.
      return fileObj;
    }
    catch (Exception e)
    {
      logger.error("error while saving data. Reason:", e);
    }
    return null;
  }

  /**
   * Each call builds a new MsSqlPostgressImpl and delegates with the test run string.
   */
  public static PostgresStats getPostgressforALL(String testrun)
  {
    MsSqlPostgressInterface msSqlpostgresObj = new MsSqlPostgressImpl();
    return msSqlpostgresObj.getPostgressforALL(testrun);
  }

  /**
   * Same delegation as above, for the stats call.
   */
  public static PostgresStats getPostgressStats(String testrun)
  {
    MsSqlPostgressInterface msSqlpostgresObj = new MsSqlPostgressImpl();
    return msSqlpostgresObj.getPostgressStats(testrun);
  }
}
