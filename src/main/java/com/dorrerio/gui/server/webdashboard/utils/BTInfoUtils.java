package com.dorrerio.gui.server.webdashboard.utils;

import com.dorrerio.gui.server.webdashboard.dto.PanelGraphFieldInfoDTO;
import com.dorrerio.webdashboard.favorite.core.PanelGraphJsonInfo;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.util.ArrayList;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

import pac1.Bean.Config;
import pac1.Bean.dashboard.data.CommonParamInput;
import pac1.Bean.dashboard.data.MetaDataOutput;

/**
 * Business transaction (BT) information of dashboard graphs. The BTs of a test run are listed in
 * its file logs/TR&lt;tr&gt;/bt_metadata.csv under the work directory, one a line: id,name.
 */
public class BTInfoUtils {

  private static final Logger logger = LogManager.getLogger(BTInfoUtils.class);

  /** The BTs of the test run; an empty array when it has none. */
  public static MetaDataOutput[] getBTMetaData(CommonParamInput input) {
    ArrayList<MetaDataOutput> list = new ArrayList<MetaDataOutput>();
    File file = new File(Config.getWorkPath() + "/logs/TR" + input.getTestRun() + "/bt_metadata.csv");
    if (file.isFile()) {
      try (BufferedReader reader = new BufferedReader(new FileReader(file))) {
        String line;
        while ((line = reader.readLine()) != null) {
          String[] fields = line.split(",", 2);
          if (fields.length < 2 || !fields[0].trim().matches("\\d+"))
            continue;
          MetaDataOutput bt = new MetaDataOutput();
          bt.setId(Integer.parseInt(fields[0].trim()));
          bt.setName(fields[1].trim());
          list.add(bt);
        }
      } catch (Exception e) {
        logger.error("Could not read {}", file, e);
      }
    }
    return list.toArray(new MetaDataOutput[0]);
  }

  /** The field information of a graph for its panel data (a copy of the saved list). */
  public static ArrayList<PanelGraphFieldInfoDTO> getGraphFieldInfoInDTO(ArrayList<PanelGraphFieldInfoDTO> fields) {
    return fields == null ? null : new ArrayList<PanelGraphFieldInfoDTO>(fields);
  }

  /** The field information of a graph for its graph key (a copy of the saved list). */
  public static ArrayList<PanelGraphFieldInfoDTO> getGraphFieldInDTO(ArrayList<PanelGraphFieldInfoDTO> fields) {
    return getGraphFieldInfoInDTO(fields);
  }

  /** The graph's name, with the data center its data comes from when it names one. */
  public static String getGraphNameByDataSourceType(String graphName, PanelGraphJsonInfo graph) {
    String dataCenter = graph.getDataCenterName();
    if (dataCenter == null || dataCenter.isEmpty())
      return graphName;
    return graphName + " (" + dataCenter + ")";
  }
}
