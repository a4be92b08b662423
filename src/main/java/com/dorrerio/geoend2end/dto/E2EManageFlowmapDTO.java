/*
 * Bundles what a flowmap management view needs: the flowmap table from E2EFlowmapDataDTO, a list
 * of flowmap options and two flowmap names held as strings.
 */
package com.dorrerio.geoend2end.dto;

import java.util.List;

public class E2EManageFlowmapDTO {

    private E2EFlowmapDataDTO flowmapData;
    private List<E2EFlowmapOptionsDTO> flowmapOptions;
    /**
     * Kept separate from systemDefaultFM, so the two values can differ. Nothing here checks that
     * either one matches an entry in flowmapData.
     */
    private String defaultFM;
    private String systemDefaultFM; 
    
    public void setFlowmapData(E2EFlowmapDataDTO flowmapData) {
        this.flowmapData = flowmapData;
    }
    public E2EFlowmapDataDTO getFlowmapData() {
        return this.flowmapData;
    }

    public void setFlowmapOptions(List<E2EFlowmapOptionsDTO> flowmapOptions) {
        this.flowmapOptions = flowmapOptions;
    }
    public List<E2EFlowmapOptionsDTO> getFlowmapOptions() {
        return this.flowmapOptions;
    }

    public void setDefaultFM(String defaultFM) {
        this.defaultFM = defaultFM;
    }
    public String getDefaultFM() {
        return this.defaultFM;
    }

    public void setSystemDefaultFM(String systemDefaultFM) {
        this.systemDefaultFM = systemDefaultFM;
    }
    public String getSystemDefaultFM() {
        return this.systemDefaultFM;
    }


  
}
