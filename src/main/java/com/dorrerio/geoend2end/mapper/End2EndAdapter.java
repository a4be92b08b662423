/*
 * Builds end-to-end grid rows from tier call data, filling in each row's metrics from a map of
 * node metrics keyed by tier name. The same class also hands generic conversion to a Mappable and
 * turns a comma-separated string into drop-down groups. Every public method logs and swallows its
 * exceptions. It then returns either the DTO it was given or null, so callers get partial or unset
 * data rather than an error.
 */
package com.dorrerio.geoend2end.mapper;

import com.dorrerio.geoend2end.dto.DropDownData;
import com.dorrerio.geoend2end.dto.E2EGridDataDTO;
import com.dorrerio.geoend2end.dto.E2EGridEntryDataDTO;
import com.dorrerio.geoend2end.dto.E2EGroupList;
import com.dorrerio.geoend2end.dto.E2EMainDataDTO;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

import pac1.Bean.KPI.dto.TierInfoDataDTO;
import pac1.Bean.execDashboard.TierCallData;
import pac1.Bean.execDashboard.TierNodeInfo;

public class End2EndAdapter {

    private static final Logger logger = LogManager.getLogger(End2EndAdapter.class);

    /**
     * Each call record becomes one parent row, and each of its backends becomes one child row. On
     * failure the table data is left unset and the same e2eMainDTO is returned.
     */
    public E2EMainDataDTO getE2ETableView(TierInfoDataDTO tierInfo, E2EMainDataDTO e2eMainDTO) {

        List<E2EGridEntryDataDTO> dataList = new ArrayList<>();
        E2EGridEntryDataDTO gridEntry = null;
        E2EGridDataDTO data = null;
        List<E2EGridDataDTO> children = null;
        ArrayList<TierCallData.BackEnd> backEndList = new ArrayList<>();
        ArrayList<TierCallData.BackEndData> backDataEndList = new ArrayList<>();

        try {
            ArrayList<TierCallData> callData = tierInfo.getExtTierJSONData().getCallData();
            logger.debug("CallData : {} ", callData);
            // Built once up front so that both parent rows and backend CPU values can be looked up
            // by name inside the loops.
            HashMap<String, E2EGridDataDTO> hmap = getDataFromNodeInfo(tierInfo);
            E2EGridDataDTO tmpDTO = null;
            for (TierCallData obj : callData) {
                gridEntry = new E2EGridEntryDataDTO();
                data = new E2EGridDataDTO();
                tmpDTO = hmap.get(obj.getName());
                data.setFrom(obj.getName());
                // Parent rows leave "to" empty and child rows leave "from" empty, which marks the
                // two levels apart.
                data.setTo("");
                data.setCallCount(tmpDTO.getCallCount());
                data.setCpu(tmpDTO.getCpu());
                data.setResTime(tmpDTO.getResTime());
                data.setTps_cps(tmpDTO.getTps_cps());
                gridEntry.setData(data);

                backEndList = obj.getBackEndList();
                children = new ArrayList<>();
                for (TierCallData.BackEnd entry : backEndList) {
                    tmpDTO = new E2EGridDataDTO();
                    tmpDTO.setTo(entry.getName());
                    tmpDTO.setFrom("");
                    backDataEndList = entry.getDataList();
                    for (TierCallData.BackEndData beData : backDataEndList) {
                        // Only async backend records feed the child row. A backend with none keeps
                        // a row carrying just its name. With several async records, the values of
                        // the last one remain.
                        if (!beData.isAsync()) {
                            continue;
                        }
                        tmpDTO.setCallCount(String.valueOf(beData.getCallCount()));
                        // CPU is not part of the backend data, so it comes from the node map under
                        // the backend's own name.
                        tmpDTO.setCpu(hmap.get(entry.getName()).getCpu());
                        tmpDTO.setResTime(String.valueOf(beData.getResCalls()));
                        tmpDTO.setTps_cps(String.valueOf(beData.getCalls()));
                    }
                    children.add(tmpDTO);
                }
                gridEntry.setChildren(children);
                dataList.add(gridEntry);
            }
            // Attached only after every entry is built, so a failure partway through leaves the
            // table data untouched.
            e2eMainDTO.getEndToEndTableView().setData(dataList);
        } catch (Exception e) {
            logger.error("Exception in getE2ETableView : {}", e);
        }

        return e2eMainDTO;
    }

    /**
     * Maps each node name to its metrics as strings, with pvs stored as tps_cps and res as
     * resTime. A repeated name replaces the earlier entry. Returns null if reading nodeInfo fails
     * before the map exists, and a partly filled map if a later item fails.
     */
    public HashMap<String, E2EGridDataDTO> getDataFromNodeInfo(TierInfoDataDTO tierInfo) {
        HashMap<String, E2EGridDataDTO> hmap = null;
        E2EGridDataDTO data = null;
        try {

            ArrayList<TierNodeInfo> nodeInfo = tierInfo.getExtTierJSONData().getNodeInfo();
            logger.debug("nodeInfo : {} ", nodeInfo);
            hmap = new HashMap<>();
            for (TierNodeInfo item : nodeInfo) {
                data = new E2EGridDataDTO();
                data.setResTime(String.valueOf(item.getRes()));
                data.setTps_cps(String.valueOf(item.getPvs()));
                data.setCpu(String.valueOf(item.getCpu()));
                data.setCallCount(String.valueOf(item.getCount()));
                hmap.put(item.getName(), data);
            }

        } catch (Exception e) {
            logger.error("Exception in getCPUFromNodeInfo : {}", e);
        }
        return hmap;
    }

    /**
     * Returns whatever the Mappable produces, or null when the transform throws, for example on a
     * wrong input type.
     */
    public Object getMappedData(Object actualData, Object reqDTO, Mappable mappable) {
        try {
            return mappable.transform(actualData, reqDTO);
        } catch (Exception e) {
            logger.error("Exception in mapping type : {}", e);
        }
        return null;
    }

    /**
     * Each comma-separated piece is used as both arguments of DropDownData, so "A,B" yields two
     * entries. Pieces are not trimmed, so "A, B" keeps " B". String.split drops trailing empty
     * pieces, so "A,B," also gives two entries. If groups is null, the groups are not set and the
     * finally block still returns resDTO.
     */
    public E2EGroupList setNewGroupData(E2EGroupList resDTO, String groups) {
        DropDownData group = null;
        List<DropDownData> groupList = new ArrayList<>();
        try {
            String[] arr = groups.split(",");
            for (String gp : arr) {
                group = new DropDownData(gp, gp);
                groupList.add(group);
            }
            resDTO.setGroups(groupList);
        } catch (Exception e) {
            logger.error("Exception in setNewGroupData : {}", e);
        } finally {
            return resDTO;
        }
    }

}
