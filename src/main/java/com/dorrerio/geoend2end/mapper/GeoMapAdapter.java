/*
 * Turns geo and app info, fetched through the shared util object, into rows for stats tables,
 * store tables and map points. The instance keeps the last geo info in tierInfoObj:
 * getAppStatsData and getStoreViewMapData read it through getGeoInfoDataFromTSDB and fetch only
 * when it is still null, while getGoodBadStore always refetches and overwrites it.
 * getStoreViewMapData also stores per-severity store counts, so it has to run before
 * getStoreAlertCounts returns anything but null. Most methods catch any exception, log it and
 * return whatever they built up to that point.
 */
package com.dorrerio.geoend2end.mapper;

import com.dorrerio.commons.execDashboard.dto.EDReqDTO;
import com.dorrerio.geoend2end.dto.AppStatsTableDataFields;
import com.dorrerio.geoend2end.dto.ConfigureAppData;
import com.dorrerio.geoend2end.dto.GoodBadStoreTableDataFields;
import com.dorrerio.geoend2end.dto.StoreAppData;
import com.dorrerio.geoend2end.dto.StoreApplication;
import com.dorrerio.geoend2end.dto.StoreViewMapData;
import com.dorrerio.geoend2end.dto.data.TopTransactionsDTO;
import com.dorrerio.geoend2end.util.ApiName;
import com.dorrerio.geoend2end.util.GeoEnd2EndUtil;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

import pac1.Bean.KPI.dto.TierInfoDataDTO;
import pac1.Bean.execDashboard.AppInfo;
import pac1.Bean.execDashboard.GeoStoreDTO;
import pac1.Bean.execDashboard.StoreInfo;

public class GeoMapAdapter {

    /**
     * Static, so every GeoMapAdapter instance sends its fetches through this same util object.
     */
    private static GeoEnd2EndUtil utilObj = new GeoEnd2EndUtil();

    /**
     * Stays null until the first geo fetch. After that, it holds whichever result was stored last
     * by the cached loader or by getGoodBadStore.
     */
    private TierInfoDataDTO tierInfoObj;
    private static final Logger logger = LogManager.getLogger(GeoMapAdapter.class);
    /**
     * Null until a getStoreViewMapData call gets through its whole store loop. After that it holds
     * four counts.
     */
    private int[] storeAlertCounts;

    /**
     * Uses the cached geo info when present, so a second call does not query again. The error
     * column takes the app's eps value.
     */
    public List<AppStatsTableDataFields> getAppStatsData(EDReqDTO rdto) {
        List<AppStatsTableDataFields> data = new ArrayList<AppStatsTableDataFields>();
        try {
            Gson gson = new Gson();
            // Writes the full request as JSON to standard output on every call.
            System.out.println("LRM-DEVUSER GeoMapReqDTO: " + gson.toJson(rdto));
            // If the fetch or the store DTO fails, the exception skips the loop, and an empty list
            // is returned rather than null.
            tierInfoObj = getGeoInfoDataFromTSDB(rdto);
            List<AppInfo> appList = tierInfoObj.getGeoStoreDTO().getAppInfoList();
            for (AppInfo appInfo : appList) {
                AppStatsTableDataFields dataField = new AppStatsTableDataFields();
                dataField.setAppName(appInfo.getAppName());
                dataField.setTps(String.valueOf(appInfo.getTps()));
                dataField.setRes(String.valueOf(appInfo.getRes()));
                dataField.setError(String.valueOf(appInfo.getEps()));
                data.add(dataField);
            }

        } catch (Exception e) {
            logger.error("Exception is coming {}", e);
        }
        return data;
    }

    /**
     * There is no try block, so any exception thrown by the util call reaches the caller, unlike
     * the other getters here.
     */
    public TopTransactionsDTO getTopTenTrans(EDReqDTO rdto) {
        return utilObj.processTopTenRequest(rdto);
    }

    public List<GoodBadStoreTableDataFields> getGoodBadStore(EDReqDTO rdto) {
        List<GoodBadStoreTableDataFields> data = new ArrayList<GoodBadStoreTableDataFields>();
        try {
            // Always fetches fresh geo info. It also replaces the field that
            // getGeoInfoDataFromTSDB reuses, so later cached reads see this result.
            tierInfoObj = utilObj.getTierInfoDataDTO(rdto, ApiName.GeoInfo);
            // A failure from here on returns the rows added so far. A failure before the first row
            // returns an empty list.
            List<StoreInfo> storeInfoList = tierInfoObj.getGeoStoreDTO().getStoreInfoList();
            int[] severity = null;

            for (StoreInfo storeData : storeInfoList) {
                // A null tier name in the request keeps stores from every tier. Otherwise only the
                // matching tier is kept.
                if (rdto.getTierName() != null && !rdto.getTierName().equals(storeData.getTierName())) {
                    continue;
                }
                GoodBadStoreTableDataFields datafield = new GoodBadStoreTableDataFields();
                datafield.setStoreName(storeData.getStoreName());
                datafield.setTime(storeData.getRes());
                datafield.setPvs(storeData.getTps());
                datafield.setError(storeData.getEps());
                datafield.setTierName(storeData.getTierName());

                // Colors other than GRY, G, R or Y leave the severity unset, but the row is still
                // added.
                String color = storeData.getColor();
                // A null color throws here. The list built so far is then returned without the
                // remaining stores.
                if (color.equalsIgnoreCase("GRY")) {
                    datafield.setSeverity("Inactive");
                } else if (color.equalsIgnoreCase("G")) {
                    datafield.setSeverity("Normal");
                } else if (color.equalsIgnoreCase("R") || color.equalsIgnoreCase("Y")) {
                    // The first non-zero level wins. For example, critical 0, major 2, minor 5
                    // gives "Major" with #FFB5B5. When all three are zero, a red or yellow row is
                    // added with no severity or colors.
                    int[] severity1 = {storeData.getCritical(), storeData.getMajor(), storeData.getMinor()};
                    severity = severity1;
                    if (severity[0] != 0) {
                        datafield.setSeverityColor("#FF8484");
                        datafield.setRowBgColor("#FF8484");
                        datafield.setSeverity("Critical");
                    } else if (severity[1] != 0) {
                        datafield.setSeverityColor("#FFB5B5");
                        datafield.setRowBgColor("#FFB5B5");
                        datafield.setSeverity("Major");
                    } else if (severity[2] != 0) {
                        datafield.setSeverityColor("#FFDBDB");
                        datafield.setRowBgColor("#FFDBDB");
                        datafield.setSeverity("Minor");
                    }
                }
                data.add(datafield);
            }
        } catch (Exception e) {
            logger.error("Exception is coming {}", e);
        }
        return data;
    }

    public StoreAppData getStoreApplicationsData(EDReqDTO requestParam) {
        StoreAppData data = new StoreAppData();
        try {
            // Holds the app info in a local, so the shared geo info field is left as it was.
            TierInfoDataDTO appInfoObj = utilObj.getTierInfoDataDTO(requestParam, ApiName.AppInfo);
            // An exception here or in the stream skips both setters below, so the returned
            // StoreAppData has neither a name nor a list.
            GeoStoreDTO storeData = appInfoObj.getGeoStoreDTO();
            ArrayList<AppInfo> appInfoList = storeData.getAppInfoList();

            // The stream keeps the app list order, with one StoreApplication per AppInfo.
            List<StoreApplication> processedAppData = appInfoList.stream()
                    .map(app -> {
                        StoreApplication appData = new StoreApplication();
                        appData.setName(app.getAppName());
                        appData.setTps(app.getTps());
                        appData.setResponseTime(app.getRes());
                        appData.setError(app.getEps());
                        appData.setScanPerMin(app.getScan());
                        appData.setOrderPlacedPerMin(app.getOrder());
                        appData.setTierName(app.getTierName());
                        appData.setCritical(app.getCritical());
                        appData.setMajor(app.getMajor());
                        return appData;
                    }).collect(Collectors.toList());
            data.setName(storeData.getStoreName());
            data.setData(processedAppData);
        } catch (Exception e) {
            logger.error("Exception is coming {}", e);
        }
        return data;
    }

    /**
     * Copies every store into map data and counts stores per severity bucket as a side effect. The
     * same color rules apply as in getGoodBadStore.
     */
    public List<StoreViewMapData> getStoreViewMapData(EDReqDTO requestParam) {
        List<StoreViewMapData> processedStoreInfoData = new ArrayList<StoreViewMapData>();
        try {
            // This can return geo info left by an earlier getGoodBadStore or earlier request,
            // since the request is only used when nothing is cached yet.
            tierInfoObj = getGeoInfoDataFromTSDB(requestParam);
            GeoStoreDTO geoStoreData = tierInfoObj.getGeoStoreDTO();

            int criticalCount = 0, majorCount = 0, minorCount = 0, normalCount = 0, inactiveCount = 0;

            ArrayList<StoreInfo> storeInfoList = geoStoreData.getStoreInfoList();
            // Every store is copied whatever its color. Only the counters below depend on color.
            for (StoreInfo store : storeInfoList) {
                StoreViewMapData storeData = new StoreViewMapData();
                int[] severity = null;
                storeData.setCityName(store.getCityName());
                storeData.setColor(store.getColor());
                storeData.setCount(store.getCount());
                storeData.setCritical(store.getCritical());
                storeData.setEps(store.getEps());
                storeData.setGrpCount(store.getGrpCount());
                storeData.setLat(store.getLat());
                storeData.setLon(store.getLon());
                storeData.setMajor(store.getMajor());
                storeData.setMinor(store.getMinor());
                storeData.setRes(store.getRes());
                storeData.setStateName(store.getStateName());
                storeData.setStoreName(store.getStoreName());
                storeData.setTierName(store.getTierName());
                storeData.setTps(store.getTps());

                String color = store.getColor();
                // A null color throws here, so the returned list stops at the stores before it,
                // and storeAlertCounts keeps its old value.
                if (color.equalsIgnoreCase("GRY")) {
                    inactiveCount += 1;
                } else if (color.equalsIgnoreCase("G")) {
                    normalCount += 1;
                } else if (color.equalsIgnoreCase("R") || color.equalsIgnoreCase("Y")) {
                    // Reads the levels from the copied map data, which holds the same values as
                    // the store.
                    int[] severity1 = {storeData.getCritical(), storeData.getMajor(), storeData.getMinor()};
                    severity = severity1;
                    // Same first-non-zero rule as the table. For example, stores colored G, GRY
                    // and R with critical 0 and major 3 end with counts {0, 1, 1, 1}.
                    if (severity[0] != 0) {
                        criticalCount += 1;
                    } else if (severity[1] != 0) {
                        majorCount += 1;
                    } else if (severity[2] != 0) {
                        minorCount += 1;
                    }
                }
                processedStoreInfoData.add(storeData);
            }

            // Order is critical, major, normal, inactive. Callers of getStoreAlertCounts index by
            // this order. The field is updated only when the whole loop completes, so a failure
            // leaves the previous value (initially null).
            int[] counts = {criticalCount, majorCount, normalCount, inactiveCount};
            this.storeAlertCounts = counts;
        } catch (Exception e) {
            logger.error("Exception  coming in getStoreViewMapData : {}", e);
        }
        return processedStoreInfoData;

    }

    // Loads the geo info only once and reuses it afterwards
    private TierInfoDataDTO getGeoInfoDataFromTSDB(EDReqDTO requestParam) {
        // Only a null field triggers a fetch. If the util returns null, the next call fetches
        // again, while the current caller fails when it reads the geo store DTO.
        if (tierInfoObj == null) {
            this.tierInfoObj = utilObj.getTierInfoDataDTO(requestParam, ApiName.GeoInfo);
        }
        return tierInfoObj;
    }

    /**
     * Passes the caller's two lists and the request straight to the util object. Nothing is
     * returned, and no exception is caught here.
     */
    public void getAvailableTiers(List<ConfigureAppData.TableData.AppData> appList, List<ConfigureAppData.Values.Tier> tierList, EDReqDTO requestParam) {
        utilObj.processAppConfigurtion(appList, tierList, requestParam);

    }

    /**
     * Returns the stored array itself, so changes the caller makes to it alter the counts later
     * callers see.
     */
    public int[] getStoreAlertCounts() {
        return storeAlertCounts;
    }

    /**
     * Keeps the given reference until the next getStoreViewMapData call that completes its loop
     * replaces it.
     */
    public void setStoreAlertCounts(int[] storeAlertCounts) {
        this.storeAlertCounts = storeAlertCounts;
    }
}
