/*
 * Wraps a list of DDRGroupMenuConfigDAO entries; the annotation on the getter makes Jackson write
 * the list under the capitalised key DrillDown instead of the default drillDown.
 */
package com.dorrerio.acl.dto;

import com.dorrerio.gui.server.webdashboard.dao.DDRGroupMenuConfigDAO;

import java.util.ArrayList;

import org.codehaus.jackson.annotate.JsonProperty;

public class DrillDown {
	
private ArrayList<DDRGroupMenuConfigDAO> DrillDown;
    
	@JsonProperty("DrillDown")
    public ArrayList<DDRGroupMenuConfigDAO> getDrillDown() {
        return DrillDown;
    }

    public void setDrillDown(ArrayList<DDRGroupMenuConfigDAO> DrillDown) {
        this.DrillDown = DrillDown;
    }

}
