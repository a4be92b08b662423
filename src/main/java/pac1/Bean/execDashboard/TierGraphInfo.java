package pac1.Bean.execDashboard;

import java.util.ArrayList;

import pac1.Bean.GraphUniqueKeyDTO;

/**
 * A graph that the executive dashboard shows for a tier: its group and graph, its name and the
 * entity it measures, and for a derived graph its number and formula.
 */
public class TierGraphInfo {
  private final int tierGroupId;
  private final int tierGraphId;
  private final boolean derivedGraph;
  private String tierGraphName = "";
  private String entity;
  private String type;
  private int derivedGraphNumber = -1;
  private String derivedFormula = "";
  private String addStrToDerivedFrmula = "";
  private ArrayList<GraphUniqueKeyDTO> graphUniqueKeyDTOList = new ArrayList<GraphUniqueKeyDTO>();

  public TierGraphInfo(int tierGroupId, int tierGraphId, boolean derivedGraph) {
    this.tierGroupId = tierGroupId;
    this.tierGraphId = tierGraphId;
    this.derivedGraph = derivedGraph;
  }

  public int getTierGroupId() {
    return tierGroupId;
  }

  public int getTierGraphId() {
    return tierGraphId;
  }

  public boolean isDerivedGraph() {
    return derivedGraph;
  }

  public String getTierGraphName() {
    return tierGraphName;
  }

  public void setTierGraphName(String tierGraphName) {
    this.tierGraphName = tierGraphName;
  }

  public String getEntity() {
    return entity;
  }

  public void setEntity(String entity) {
    this.entity = entity;
  }

  /** The kind of graph ("S" sample, ...); null when not given. */
  public String getType() {
    return type;
  }

  public void setType(String type) {
    this.type = type;
  }

  public int getDerivedGraphNumber() {
    return derivedGraphNumber;
  }

  public void setDerivedGraphNumber(int derivedGraphNumber) {
    this.derivedGraphNumber = derivedGraphNumber;
  }

  public String getDerivedFormula() {
    return derivedFormula;
  }

  public void setDerivedFormula(String derivedFormula) {
    this.derivedFormula = derivedFormula;
  }

  public String getAddStrToDerivedFrmula() {
    return addStrToDerivedFrmula;
  }

  public void setAddStrToDerivedFrmula(String addStrToDerivedFrmula) {
    this.addStrToDerivedFrmula = addStrToDerivedFrmula;
  }

  public ArrayList<GraphUniqueKeyDTO> getGraphUniqueKeyDTOList() {
    return graphUniqueKeyDTOList;
  }

  public void setGraphUniqueKeyDTOList(ArrayList<GraphUniqueKeyDTO> graphUniqueKeyDTOList) {
    this.graphUniqueKeyDTOList = graphUniqueKeyDTOList;
  }
}
