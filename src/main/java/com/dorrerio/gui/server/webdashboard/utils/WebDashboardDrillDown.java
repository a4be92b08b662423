package com.dorrerio.gui.server.webdashboard.utils;

import java.util.ArrayList;
import java.util.List;

import com.dorrerio.ddr.menu.dto.DDRGraphMenu;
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
    return replaceSpaceFromGGVStatic(ggv);
  }

  private static DDRMenuAndSubMenuDTO toMenu(DDRMenu menu, DDRGroupMenuConfigDTO group, int graphId, String parent, String vectorName) {
    DDRMenuAndSubMenuDTO dto = new DDRMenuAndSubMenuDTO();
    dto.setId(menu.getId());
    dto.setDdrMenuName(menu.getDdrMenuName());
    dto.setParentMenuName(parent);
    dto.setMenuHierarchy(menu.getMenuHierarchy());
    dto.setOpenFrom(menu.getOpenFrom());
    dto.setGroupId(group.getGroupId());
    dto.setGroupName(group.getGroupName());
    dto.setGraphId(graphId);
    dto.setVectorName(vectorName);
    dto.setHmComponent("NA");
    if (menu.getArrSubMenuList() != null) {
      ArrayList<DDRMenuAndSubMenuDTO> subs = new ArrayList<DDRMenuAndSubMenuDTO>();
      for (DDRMenu sub : menu.getArrSubMenuList()) {
        subs.add(toMenu(sub, group, graphId, menu.getDdrMenuName(), vectorName));
      }
      dto.setArrSubMenuList(subs);
    }
    return dto;
  }

  private static void addMenus(ArrayList<DDRMenuAndSubMenuDTO> menus, List<DDRMenu> defs, DDRGroupMenuConfigDTO group, int graphId, String vectorName) {
    if (defs != null) {
      for (DDRMenu menu : defs) {
        menus.add(toMenu(menu, group, graphId, "", vectorName));
      }
    }
  }

  /**
   * The drill-down menus of the graphs given as "groupId-graphId-vector" (ggvList): the menus of
   * the graph's group followed by the menus defined for that graph itself. Without graphs (a panel
   * of no derived graph) the menus of every group, for no vector. Error code 1 and no menus when
   * the definitions can't be read.
   */
  public DrillDownMenuDTO getDrillDownMenuLRM(WebDashboardPanelParams panelParams, List<String> ggvList) {
    DrillDownMenuDTO result = new DrillDownMenuDTO();
    DrillDown def = CommonUtility.readJsonFileAndMapToClass(new DrillDown(), DDRFilePath.DRILL_DOWN_CONFIG.getDDRMenuJson());
    if (def == null || def.getDrillDown() == null) {
      result.setErrorCode(1);
      return result;
    }
    ArrayList<DDRMenuAndSubMenuDTO> menus = new ArrayList<DDRMenuAndSubMenuDTO>();
    for (DDRGroupMenuConfigDTO group : def.getDrillDown()) {
      if (ggvList == null) {
        addMenus(menus, group.getDdrMenu(), group, -1, "");
        continue;
      }
      for (String ggv : ggvList) {
        String[] parts = ggv.split("-", 3);
        if (parts.length < 3 || !parts[0].trim().equals(String.valueOf(group.getGroupId()))) {
          continue;
        }
        int graphId = Integer.parseInt(parts[1].trim());
        String vectorName = replaceSpaceFromGGVStatic(parts[2]);
        addMenus(menus, group.getDdrMenu(), group, graphId, vectorName);
        if (group.getDdrGraphMenu() != null) {
          for (DDRGraphMenu graphMenu : group.getDdrGraphMenu()) {
            if (graphMenu.getGraphId() != null && graphMenu.getGraphId().contains(graphId)) {
              addMenus(menus, graphMenu.getArrGraphMenu(), group, graphId, vectorName);
            }
          }
        }
      }
    }
    result.setdDRMenuAndSubMenuDTO(menus);
    return result;
  }

  private static String replaceSpaceFromGGVStatic(String ggv) {
    return ggv == null ? null : ggv.trim().replace(' ', '_');
  }
}
