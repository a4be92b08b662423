package com.dorrerio.gui.server.webdashboard.utils;

import java.util.ArrayList;
import java.util.List;

import com.dorrerio.ddr.menu.dto.DDRGroupMenuConfigDTO;
import com.dorrerio.ddr.menu.dto.DDRMenu;
import com.dorrerio.ddr.menu.dto.DrillDown;
import com.dorrerio.ddr.utils.DDRFilePath;
import com.dorrerio.gui.server.webdashboard.dto.DDRMenuAndSubMenuDTO;
import com.dorrerio.gui.server.webdashboard.dto.DrillDownMenuDTO;
import com.dorrerio.gui.server.webdashboard.dto.params.WebDashboardPanelParams;
import com.dorrerio.utils.CommonUtility;

/**
 * The drill-down menu of a dashboard panel, from the menu definitions of the groups
 * (webdashboard/drillDownMenuDef.json of the work directory).
 */
public class WebDashboardDrillDown {

  /** A vector name as the menus use it: its spaces become underscores. */
  public String replaceSpaceFromGGV(String ggv) {
    return ggv == null ? null : ggv.trim().replace(' ', '_');
  }

  private static DDRMenuAndSubMenuDTO toMenu(DDRMenu menu, DDRGroupMenuConfigDTO group, String parent, String vectorName) {
    DDRMenuAndSubMenuDTO dto = new DDRMenuAndSubMenuDTO();
    dto.setId(menu.getId());
    dto.setDdrMenuName(menu.getDdrMenuName());
    dto.setParentMenuName(parent);
    dto.setMenuHierarchy(menu.getMenuHierarchy());
    dto.setOpenFrom(menu.getOpenFrom());
    dto.setGroupId(group.getGroupId());
    dto.setGroupName(group.getGroupName());
    dto.setVectorName(vectorName);
    dto.setHmComponent("NA");
    if (menu.getArrSubMenuList() != null) {
      ArrayList<DDRMenuAndSubMenuDTO> subs = new ArrayList<DDRMenuAndSubMenuDTO>();
      for (DDRMenu sub : menu.getArrSubMenuList()) {
        subs.add(toMenu(sub, group, menu.getDdrMenuName(), vectorName));
      }
      dto.setArrSubMenuList(subs);
    }
    return dto;
  }

  /**
   * The menus of every group of the definitions, each for the first vector of the panel's graphs
   * ("" when none is given); error code 1 and no menus when the definitions can't be read.
   */
  public DrillDownMenuDTO getDrillDownMenuLRM(WebDashboardPanelParams panelParams, List<String> ggvList) {
    DrillDownMenuDTO result = new DrillDownMenuDTO();
    DrillDown def = CommonUtility.readJsonFileAndMapToClass(new DrillDown(), DDRFilePath.DRILL_DOWN_CONFIG.getDDRMenuJson());
    if (def == null || def.getDrillDown() == null) {
      result.setErrorCode(1);
      return result;
    }
    String vectorName = ggvList == null || ggvList.isEmpty() ? "" : replaceSpaceFromGGV(ggvList.get(0));
    ArrayList<DDRMenuAndSubMenuDTO> menus = new ArrayList<DDRMenuAndSubMenuDTO>();
    for (DDRGroupMenuConfigDTO group : def.getDrillDown()) {
      if (group.getDdrMenu() == null) {
        continue;
      }
      for (DDRMenu menu : group.getDdrMenu()) {
        menus.add(toMenu(menu, group, "", vectorName));
      }
    }
    result.setdDRMenuAndSubMenuDTO(menus);
    return result;
  }
}
