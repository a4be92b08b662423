package pac1.Bean;

import java.util.ArrayList;
import java.util.Objects;

import com.dorrerio.gui.server.webdashboard.dto.PanelGraphFieldInfoDTO;

import pac1.Bean.GraphName.GraphNames;

/**
 * The key of one graph's data: group, graph, subject (vector name, "NA" for none) and the statistic
 * shown (graphStatsType). Two keys are equal when these four are.
 */
public class GraphUniqueKeyDTO {
  private final int groupId;
  private final short graphId;
  private final String vectorName;
  private final byte graphStatsType;
  private byte dataSourceType;
  private byte graphFormula;
  private int graphDataIndex = -1;
  private Integer vectorNameIdx = -1;
  private byte dataTypeNum;
  private ArrayList<PanelGraphFieldInfoDTO> graphFieldInfo;

  public GraphUniqueKeyDTO(int groupId, int graphId, String vectorName, GraphNames graphNames) {
    this(groupId, (short) graphId, vectorName, (byte) 0, graphNames);
  }

  public GraphUniqueKeyDTO(int groupId, short graphId, String vectorName, byte graphStatsType, GraphNames graphNames) {
    this.groupId = groupId;
    this.graphId = graphId;
    this.vectorName = vectorName;
    this.graphStatsType = graphStatsType;
    if (graphNames != null) {
      dataSourceType = graphNames.getGraphDataSourceByGroupIdGraphId(groupId, graphId);
      graphFormula = graphNames.getGraphFormula(groupId, graphId);
      dataTypeNum = graphNames.getDataTypeNum(groupId, graphId);
      graphDataIndex = graphNames.getGraphDataIndexByGraphUniqueKeyDTO(this);
    }
  }

  public int getGroupId() {
    return groupId;
  }

  public short getGraphId() {
    return graphId;
  }

  public String getVectorName() {
    return vectorName;
  }

  public byte getGraphStatsType() {
    return graphStatsType;
  }

  public byte getDataSourceType() {
    return dataSourceType;
  }

  public void setDataSourceType(byte dataSourceType) {
    this.dataSourceType = dataSourceType;
  }

  public byte getGraphFormula() {
    return graphFormula;
  }

  public void setGraphFormula(byte graphFormula) {
    this.graphFormula = graphFormula;
  }

  public int getGraphDataIndex() {
    return graphDataIndex;
  }

  public void setGraphDataIndex(int graphDataIndex) {
    this.graphDataIndex = graphDataIndex;
  }

  /** Sets the index of the graph's data with its formula and data type. */
  public void setGraphDataIndex(int graphDataIndex, byte graphFormula, byte dataTypeNum) {
    this.graphDataIndex = graphDataIndex;
    this.graphFormula = graphFormula;
    this.dataTypeNum = dataTypeNum;
  }

  public byte getDataTypeNum() {
    return dataTypeNum;
  }

  public ArrayList<PanelGraphFieldInfoDTO> getGraphFieldInfo() {
    return graphFieldInfo;
  }

  public void setGraphFieldInfo(ArrayList<PanelGraphFieldInfoDTO> graphFieldInfo) {
    this.graphFieldInfo = graphFieldInfo;
  }

  public Integer getVectorNameIdx() {
    return vectorNameIdx;
  }

  public void setVectorNameIdx(Integer vectorNameIdx) {
    this.vectorNameIdx = vectorNameIdx;
  }

  @Override
  public boolean equals(Object other) {
    if (!(other instanceof GraphUniqueKeyDTO)) {
      return false;
    }
    GraphUniqueKeyDTO key = (GraphUniqueKeyDTO) other;
    return groupId == key.groupId && graphId == key.graphId && graphStatsType == key.graphStatsType && Objects.equals(vectorName, key.vectorName);
  }

  @Override
  public int hashCode() {
    return Objects.hash(groupId, graphId, vectorName, graphStatsType);
  }

  @Override
  public String toString() {
    return groupId + "." + graphId + "." + vectorName + "." + graphStatsType;
  }
}
