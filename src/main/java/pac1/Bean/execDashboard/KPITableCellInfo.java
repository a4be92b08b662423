package pac1.Bean.execDashboard;

import pac1.Bean.GraphUniqueKeyDTO;

/**
 * A cell of a KPI table: the graph it shows (group, graph and vector), or for a derived graph the
 * vector pattern and formula it is made of, and the tier graph name it stands for.
 */
public class KPITableCellInfo {
  private int groupID;
  private int graphID;
  private String derivedVecPattern;
  private boolean derivedGraph;
  private String derivedFromula;
  private GraphUniqueKeyDTO graphUniqueKeyDto;
  private String tierGraphName;

  public int getGroupID() {
    return groupID;
  }

  public void setGroupID(int groupID) {
    this.groupID = groupID;
  }

  public int getGraphID() {
    return graphID;
  }

  public void setGraphID(int graphID) {
    this.graphID = graphID;
  }

  public String getDerivedVecPattern() {
    return derivedVecPattern;
  }

  public void setDerivedVecPattern(String derivedVecPattern) {
    this.derivedVecPattern = derivedVecPattern;
  }

  public boolean isDerivedGraph() {
    return derivedGraph;
  }

  public void setDerivedGraph(boolean derivedGraph) {
    this.derivedGraph = derivedGraph;
  }

  public String getDerivedFromula() {
    return derivedFromula;
  }

  public void setDerivedFromula(String derivedFromula) {
    this.derivedFromula = derivedFromula;
  }

  public GraphUniqueKeyDTO getGraphUniqueKeyDto() {
    return graphUniqueKeyDto;
  }

  public void setGraphUniqueKeyDto(GraphUniqueKeyDTO graphUniqueKeyDto) {
    this.graphUniqueKeyDto = graphUniqueKeyDto;
  }

  public String getTierGraphName() {
    return tierGraphName;
  }

  public void setTierGraphName(String tierGraphName) {
    this.tierGraphName = tierGraphName;
  }
}
