/*
 * Converts a TierE2EInfoDataHolder into TierInfoE2EData. It flattens every server and every
 * instance of every tier into two lists of name, alert value and color, and it attaches charts
 * built by E2EShowDashboard from the tier data. Each step catches its own exceptions, so whatever
 * was built before a failure is still returned.
 */
package com.dorrerio.geoend2end.mapper;

import com.dorrerio.geoend2end.dto.data.TierE2EInfoDataHolder;
import com.dorrerio.geoend2end.dto.data.TierInfoE2EData;
import com.dorrerio.geoend2end.util.E2EShowDashboard;

import java.util.ArrayList;
import java.util.List;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

import pac1.Bean.execDashboard.ExtendedTierInfoDrilldown;

public class TierEndToEndMapper implements Mappable {

    private static final Logger logger = LogManager.getLogger(TierEndToEndMapper.class);

    /**
     * Color codes that generateServerValue pairs with the displayed value.
     */
    private final String NORMAL_COLOR = "#14a965";
    private final String MAJOR_COLOR = "#F6B4B4";
    private final String MINOR_COLOR = "#FADADB";
    private final String CRITICAL_COLOR = "#F04943";

    @Override
    public Object transform(Object rawData, Object reqDTO) {
        // The cast throws ClassCastException for any other input type. That exception is not
        // caught here but surfaces to the caller, such as getMappedData.
        return endToEndMapper((TierE2EInfoDataHolder) rawData);
    }

    private TierInfoE2EData endToEndMapper(TierE2EInfoDataHolder rawData) {
        TierInfoE2EData tierInfoE2EData = new TierInfoE2EData();
        try {
            setServersAndInstances(rawData.getTierInfo(), tierInfoE2EData);
            // Still runs when the list step failed, because setServersAndInstances handles its own
            // exceptions.
            tierInfoE2EData.setCharts(new E2EShowDashboard().getDashboard(rawData.getTierData()).getCharts());
        } catch (Exception e) {
            // Logs the underlying cause when there is one, otherwise the exception itself.
            logger.error("Exception occurred ", e.getCause() == null ? e : e.getCause());
        }
        return tierInfoE2EData;
    }

    private void setServersAndInstances(ArrayList<ExtendedTierInfoDrilldown.TierMetaInfo> tierInfo, TierInfoE2EData tierInfoE2EData) {
        List<TierInfoE2EData.AllServers> allServers = new ArrayList<>();
        List<TierInfoE2EData.Instances> instances = new ArrayList<>();
        try {
            for (ExtendedTierInfoDrilldown.TierMetaInfo tierMetaInfo : tierInfo) {
                for (ExtendedTierInfoDrilldown.TierMetaInfo.ServerMetaInfo server : tierMetaInfo.getServers()) {
                    AlertInfo alertInfo = generateServerValue(server.getAlerts());
                    // The value is shown as a percentage string, so 3 critical alerts become "3%"
                    // with the critical color.
                    allServers.add(new TierInfoE2EData.AllServers(server.getName(), alertInfo.value + "%",
                             alertInfo.severity));
                    for (ExtendedTierInfoDrilldown.TierMetaInfo.ServerMetaInfo.InstanceMetaInfo instance : server.getInstances()) {
                        alertInfo = generateServerValue(instance.getAlerts());
                        instances.add(new TierInfoE2EData.Instances(instance.getName(), alertInfo.value + "%",
                                 alertInfo.severity, instance.getIcon()));
                    }
                }
            }
        } catch (Exception e) {
            logger.error("Exception occurred ", e.getCause() == null ? e : e.getCause());
        }
        // Set even after an exception, holding the entries added before the failure.
        tierInfoE2EData.setAllServers(allServers);
        tierInfoE2EData.setInstances(instances);
    }

    /**
     * Critical takes precedence over major, and the minor count is never consulted. For example,
     * critical 0 and major 2 give 2 with the major color, while both at 0 give 100 with the normal
     * color.
     */
    private AlertInfo generateServerValue(ExtendedTierInfoDrilldown.TierMetaInfo.AlertMetaInfo alerts) {
        return (alerts.getCritical() > 0) ? new AlertInfo(alerts.getCritical(), CRITICAL_COLOR) :
                (alerts.getMajor() > 0) ? new AlertInfo(alerts.getMajor(), MAJOR_COLOR) :
                        new AlertInfo(100, NORMAL_COLOR);
    }

}
