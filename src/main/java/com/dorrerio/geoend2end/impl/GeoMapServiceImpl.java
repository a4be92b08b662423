/*
 * Serves the store-view dashboard. The service methods take an EDReqDTO, refresh their cached
 * template when the file has changed, fill it with data from GeoMapAdapter, write an audit entry
 * and return the result. The static initializer parses all four templates once when the class
 * loads; later calls to loadPreRequisites reparse only the templates whose flags are set.
 * saveAppTierJson writes the app-tier mapping and then runs getGeoInfo, so the caller receives a
 * rebuilt geo view. Failures inside the try blocks are logged rather than thrown, and the method
 * still returns an object.
 */
package com.dorrerio.geoend2end.impl;

import com.dorrerio.commons.execDashboard.dto.EDReqDTO;
import com.dorrerio.geoend2end.dto.ConfigureAppData;
import com.dorrerio.geoend2end.dto.Data;
import com.dorrerio.geoend2end.dto.DropDownData;
import com.dorrerio.geoend2end.dto.GeoDropDown;
import com.dorrerio.geoend2end.dto.GoodBadStoreTable;
import com.dorrerio.geoend2end.dto.Series;
import com.dorrerio.geoend2end.dto.StoreAppData;
import com.dorrerio.geoend2end.dto.TransactionRoot;
import com.dorrerio.geoend2end.dto.Transactions;
import com.dorrerio.geoend2end.dto.data.TopTransactionsDTO;
import com.dorrerio.geoend2end.mapper.GeoMapAdapter;
import com.dorrerio.geoend2end.service.GeoMapService;
import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;

import java.io.File;
import java.io.FileReader;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

import pac1.Bean.ActivityName;
import pac1.Bean.AuditLog.main.CavAuditLogger;
import pac1.Bean.Config;
import pac1.Bean.execDashboard.AppTierDetails;
import pac1.Bean.execDashboard.GeoMapStoreUtility;
import pac1.Bean.rptUtilsBean;

/**
 * Serves the geo map, top transactions, good/bad store and app config views. Each starts from a
 * JSON template under StoreView, cached in a static field. A template is reloaded when its file's
 * last-modified time passes the cached one. The cached objects are shared by all instances; the
 * geo map and good/bad store views hand each caller its own copy, the others are filled in place.
 */
public class GeoMapServiceImpl implements GeoMapService
{
  /* Geo map drop-down metadata */
  private static final String DROP_DOWN = "geoInfo.json";
  /**
   * The path is fixed when the class loads, so a later change to the work path is never picked up.
   */
  private static final String dropDownFilePath = Config.getWorkPath() + "/webapps/sys/unifiedConfig/StoreView/" + DROP_DOWN;
  /**
   * Stays -1 while the file has never been parsed. Any real lastModified is above -1, so the first
   * request after the file appears reloads it.
   */
  private static long dropDownFileLMD = -1;
  private static GeoDropDown dropDownJsonObj ;

  /* Top 10 transactions metadata */
  private static final String TOP_TRANS = "topTrans.json";
  private static final String topTransFilePath = Config.getWorkPath() + "/webapps/sys/unifiedConfig/StoreView/" + TOP_TRANS;
  private static long topTransFileLMD = -1;
  private static Transactions topTransObj ;

  /* Good-bad store metadata */
  private static final String GOOD_BAD_STORE = "goodBadStore.json";
  private static final String gbdFilePath = Config.getWorkPath() + "/webapps/sys/unifiedConfig/StoreView/" + GOOD_BAD_STORE;
  private static long gbdFileLMD = -1;
  private static GoodBadStoreTable gbdObj ;

  /* App configuration metadata */
  private static final String APP_CONFIG = "appConfiguration.json";
  private static final String appConfigFilePath = Config.getWorkPath() + "/webapps/sys/unifiedConfig/StoreView/" + APP_CONFIG;
  private static long appConfigFileLMD = -1;
  private static ConfigureAppData cfgAppDataObj;

  /**
   * Replaced on every populateGeoInfo call and shared by all callers of this instance. Only its
   * keys are read here.
   */
  Map<String,AppTierDetails> appTierMap = null;
  private GeoMapAdapter gAdapter = new GeoMapAdapter();
  private final static Logger logger = LogManager.getLogger(GeoMapServiceImpl.class);

  /**
   * Runs before any instance exists. A missing template only logs an error and leaves an empty
   * object cached.
   */
  static
  {
    /* (DropDown, TopTrans, GoodBadStore, AppConfig)*/
    loadPreRequisites(true, true, true, true);
  }

  /**
   * Each flag picks one template to reparse. A file that exists is parsed by Gson into its cached
   * field and its lastModified is recorded. A missing file becomes an empty object and its stamp
   * is left unchanged, so it is retried later. An exception stops the batch: the failing template
   * and those after it keep their old objects and stamps, so the next request whose file is newer
   * tries again.
   */
  private static void loadPreRequisites(boolean parseDropDown, boolean parseTopTrans, boolean parseGBD, boolean parseConfigApp)
  {
    System.out.println("loadPreRequisites executed");
    File file = null;

    try
    {
      Gson gson = new Gson();
      JsonReader reader = null;


      if(parseDropDown)
      {  
        file = new File(dropDownFilePath);

        if(file.exists()) /* If file exists then load it, else use an empty object */
        {
          reader = new JsonReader(new FileReader(file));
          dropDownJsonObj = gson.fromJson(reader, GeoDropDown.class);
          reader.close();
          dropDownFileLMD = file.lastModified(); /* remember LMD to detect later changes */
        }

        else
        {
          dropDownJsonObj = new GeoDropDown();
          logger.error(" File missing: {}", dropDownFilePath);
        }
      }
      if(parseTopTrans)
      {
        file = new File(topTransFilePath);

        if(file.exists())
        {
          reader = new JsonReader(new FileReader(file));
          topTransObj = gson.fromJson(reader, Transactions.class);
          reader.close();
          topTransFileLMD = file.lastModified();
        }
        else
        {
          topTransObj = new Transactions();
          logger.error(" File missing: {}", topTransFilePath);
        }
      }
      if(parseGBD)
      {
        file = new File(gbdFilePath);

        if(file.exists())
        {
          reader = new JsonReader(new FileReader(file));
          gbdObj = (GoodBadStoreTable) gson.fromJson(reader, GoodBadStoreTable.class);
          reader.close();
          gbdFileLMD = file.lastModified();
        }

        else
        {
          gbdObj = new GoodBadStoreTable();
          logger.error(" File missing: {}", gbdFilePath);
        }
      }
      if(parseConfigApp)
      {
        file = new File(appConfigFilePath);
        if(file.exists())
        {
          reader = new JsonReader(new FileReader(file));
          cfgAppDataObj = (ConfigureAppData) gson.fromJson(reader, ConfigureAppData.class);
          reader.close();
          appConfigFileLMD = file.lastModified();
        }
        else
        {
          cfgAppDataObj = new ConfigureAppData();
          logger.error(" File missing: {}", appConfigFilePath);
        }

        System.out.println("ConfigurationApp Object" + gson.toJson(cfgAppDataObj));
      }
    }
    catch (Exception e)
    {
      logger.error("Exception is coming {}", e);
    }
  }

  /**
   * A missing template returns at once, before any locking or auditing. Otherwise the shared
   * template is reloaded if stale, filled for this request and copied, all under the class lock.
   */
  @Override
  public GeoDropDown getGeoInfo(EDReqDTO obj)
  {
    logger.debug("getGeoInfo called");
    File file = null;
    GeoDropDown result = null;
    try
    {
      file = new File(dropDownFilePath);

      if(!file.exists())
        return new GeoDropDown();

      // The lock makes one caller's reload, fill and copy finish before another caller can start
      // writing to the same shared object.
      synchronized (GeoMapServiceImpl.class)
      {
        if(file.lastModified() > dropDownFileLMD)
          loadPreRequisites(true, false, false, false);

        boolean isAll = obj.getIsAll();
        populateGeoInfo(isAll,obj);
        // Gson deep copy, so later fills of the shared template do not change what this caller
        // holds.
        result = copyOf(dropDownJsonObj, GeoDropDown.class);
      }
      // A successful call writes two audit entries: one from populateGeoInfo and this one.
      CavAuditLogger.logServerMessages(4, obj.getCctx().getU(), obj.getCctx().getPk(), rptUtilsBean.getModuleNameForAuditLog(null, "ExecDashboard", "Geomap Open"), ActivityName.GEOINFO_OPENS.getActivityName(), "Geomap Open Successfully", System.currentTimeMillis());

    }
    catch (Exception e)
    {
      logger.error("Exception{}", e);
      result = new GeoDropDown();
    }

    return result;
  }

  /**
   * Returns a TransactionRoot around the adapter's top-ten DTO, with tableFilter forced to true. A
   * missing file returns a bare Transactions instead, so callers can receive either type.
   */
  @Override
  public Object getTopTransactionsInfo(EDReqDTO obj)
  {
    TransactionRoot trRoot = new TransactionRoot();
    File file = null;
    try
    {
      file = new File(topTransFilePath);

      if(!file.exists())
        return new Transactions();

      if(file.lastModified() > topTransFileLMD)
      {
        loadPreRequisites(false, true, false, false);
      }

      TopTransactionsDTO topObj =  gAdapter.getTopTenTrans(obj);
      topObj.setTableFilter(true);
      trRoot.setTopTransaction(topObj);
      CavAuditLogger.logServerMessages(4, obj.getCctx().getU(), obj.getCctx().getPk(), rptUtilsBean.getModuleNameForAuditLog(null, "ExecDashboard", "Top 10 transactions Open"), ActivityName.TOP10TRANSACTIONS_OPEN.getActivityName(), "Top 10 transactions Open Successfully", System.currentTimeMillis());

    }
    catch(Exception e)
    {
      logger.error("Exception{}", e);
    }
    // After an exception, the root is returned with whatever was set, so topTransaction can be
    // null.
    return trRoot;
  }

  @Override
  public GoodBadStoreTable getGoodBadStoreInfo(EDReqDTO obj)
  { 
    File file = null;
    try
    {
      file = new File(gbdFilePath);

      if(!file.exists())
        return new GoodBadStoreTable();

      if(file.lastModified() > gbdFileLMD)
        loadPreRequisites(false, false, true, false);

      // Fills the rows of a copy of the shared template; each caller gets its own object back.
      GoodBadStoreTable result = copyOf(gbdObj, GoodBadStoreTable.class);
      result.setData(gAdapter.getGoodBadStore(obj));
      CavAuditLogger.logServerMessages(4, obj.getCctx().getU(), obj.getCctx().getPk(), rptUtilsBean.getModuleNameForAuditLog(null, "ExecDashboard", "Good-Bad store Open"), ActivityName.GOODBAD_OPEN.getActivityName(), "Good-Bad store Opened Successfully", System.currentTimeMillis());
      return result;

    }
    catch(Exception e)
    {
      logger.error("Exception{}", e);
    }

    // Reached only after an exception. It returns the shared template itself, not a copy.
    return gbdObj;
  }

  /**
   * Writes into the shared dropDownJsonObj, so callers must hold the class lock, as getGeoInfo
   * does. Builds the application list, then replaces the app stats and map data with fresh adapter
   * results.
   */
  public void populateGeoInfo(boolean isAll, EDReqDTO reqObj)
  {
    logger.debug("populateGeoInfo called");
    appTierMap = GeoMapStoreUtility.retriveAppTierMap(isAll);

    List<DropDownData> appList =  new ArrayList<DropDownData>();
    // All stays first whatever order the map keys come in.
    appList.add(new DropDownData("All", "All"));

    // The remaining entries follow the map's own key order, and each key serves as both label and
    // value.
    appList.addAll(appTierMap.keySet().stream().map(e -> new DropDownData(e, e)).collect(Collectors.toList())) ;
    dropDownJsonObj.getGeoLocationMenu().setApplications(appList);

    // AppStatsData all,alert,infoalert and its array data 
    dropDownJsonObj.getAppStats().setData(gAdapter.getAppStatsData(reqObj));
    //StoreViewMapData store,alert,lat,long,severity
    dropDownJsonObj.setStoreViewMapData(gAdapter.getStoreViewMapData(reqObj));
    // Store alert count for each severity in the first chart series
    List<Data> dataList = dropDownJsonObj.getCharts().getChart().getSeries().get(0).getData();
    // Point i of the first series takes the adapter's count at index i. For example, with three
    // points and counts [5, 2, 0], y becomes 5, 2 and 0. The count array must be at least as long
    // as the series, and it is fetched again for each point.
    for(int i =0 ; i< dataList.size() ; i++)
      dataList.get(i).setY(gAdapter.getStoreAlertCounts()[i]);

    CavAuditLogger.logServerMessages(4, reqObj.getCctx().getU(), reqObj.getCctx().getPk(), rptUtilsBean.getModuleNameForAuditLog(null, "ExecDashboard", "Geo Info Open"), ActivityName.GEOINFO_OPENS.getActivityName(), "Geo Info Open Successfully", System.currentTimeMillis());
  }

  /**
   * The audit entry is written before the adapter call, so it is logged even if that call throws.
   */
  @Override
  public StoreAppData getStoreApplications(EDReqDTO obj)
  {
    CavAuditLogger.logServerMessages(4, obj.getCctx().getU(), obj.getCctx().getPk(), rptUtilsBean.getModuleNameForAuditLog(null, "ExecDashboard", "Storeapps Open"), ActivityName.STOREAPPS_OPEN.getActivityName(), "Storeapps Open Successfully", System.currentTimeMillis());
    return gAdapter.getStoreApplicationsData(obj);
  }

  /**
   * Saves the request's app-tier map and audits only when the write reports success. It then
   * returns getGeoInfo for the same request, whether or not the save worked.
   */
  @Override
  public Object saveAppTierJson(EDReqDTO obj)
  {
    try
    {
      boolean isAll = obj.getIsAll() ;
      boolean isSaved = GeoMapStoreUtility.writeAppTierInfoJson(obj.getAppTierMap(),isAll);
      logger.debug("isSaved = {}", isSaved);
      if(isSaved)
        CavAuditLogger.logServerMessages(4, obj.getCctx().getU(), obj.getCctx().getPk(), rptUtilsBean.getModuleNameForAuditLog(null, "ExecDashboard", "App Configured"), ActivityName.SAVEAPPTIERJSON.getActivityName(), "App Configured Successfully", System.currentTimeMillis());
      else
        logger.error("App tier configuration was not saved");

    }
    catch (Exception e)
    {
      logger.error("Exception{}", e);
    }
    return getGeoInfo(obj);
  }



  /**
   * The adapter fills two fresh lists, so no rows carry over between calls. The app list goes into
   * the table, and the same tier list object is set as both tier and front_end_tier.
   */
  @Override
  public Object getAvailableTiers(EDReqDTO obj)
  { 
    logger.debug("getAvailableTiers called");
    new ConfigureAppData() ;
    File file = null;
    try
    {
      file = new File(appConfigFilePath);
      if(!file.exists())
        return new ConfigureAppData();
      if(file.lastModified() > appConfigFileLMD)
        loadPreRequisites(false, false, false, true); 

      List<ConfigureAppData.TableData.AppData> appList =  new ArrayList<ConfigureAppData.TableData.AppData>();
      List<ConfigureAppData.Values.Tier> tierList =  new ArrayList<ConfigureAppData.Values.Tier>();

      gAdapter.getAvailableTiers(appList, tierList, obj);
      // These write into the shared cached config object, not into a copy.
      cfgAppDataObj.tableData.setData(appList);
      cfgAppDataObj.values.setTier(tierList);
      cfgAppDataObj.values.setFront_end_tier(tierList);
      CavAuditLogger.logServerMessages(4, obj.getCctx().getU(), obj.getCctx().getPk(), rptUtilsBean.getModuleNameForAuditLog(null, "ExecDashboard", "Geo Info Open"), ActivityName.GEOINFO_OPENS.getActivityName(), "Geo Info Open Successfully", System.currentTimeMillis());

    }
    catch(Exception e)
    {
      logger.error("Exception{}", e);
      return new ConfigureAppData();
    }    
    // Returned only when all lists were replaced.
    return cfgAppDataObj;
  }

  /**
   * Deep copy made by serializing to JSON and parsing it back. Fields that Gson skips, such as
   * transient ones, come back at their defaults.
   */
  private static <T> T copyOf(T src, Class<T> type)
  {
    Gson gson = new Gson();
    return gson.fromJson(gson.toJson(src), type);
  }

  /**
   * Creating an instance loads the class, which runs the static template load.
   */
  public static void main(String[] args)
  {
    new GeoMapServiceImpl();
  }
}
