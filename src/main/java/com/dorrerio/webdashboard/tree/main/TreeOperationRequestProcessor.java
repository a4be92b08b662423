package com.dorrerio.webdashboard.tree.main;

import com.dorrerio.webdashboard.tree.dto.TreeOperationDTO;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import pac1.Bean.GraphName.GraphNames;
import pac1.Bean.GraphUniqueKeyDTO;

/**
 * Turns a tree operation (a graph of a group opened on a node of the metric tree) into the graphs
 * of the panels to show. The subjects are the group's active subjects at the node: the node's own
 * subject when it is a leaf, else the subjects below it (all subjects for the group node). With
 * graphShowTogether all of them go into one panel, else each subject gets a panel of its own. The
 * caption of a panel is the graph's name, followed by the subject when the panel has one subject.
 * The privileges (feature to level) are not needed to pick graphs and may be null.
 */
public class TreeOperationRequestProcessor {

  private final TreeOperationDTO operation;
  private final GraphNames graphNames;

  public TreeOperationRequestProcessor(TreeOperationDTO operation, GraphNames graphNames, HashMap<String, Integer> privileges) {
    this.operation = operation;
    this.graphNames = graphNames;
  }

  public ArrayList<ArrayList<GraphUniqueKeyDTO>> processRequestAndGetDTOList(ArrayList<String> panelCaptions) {
    ArrayList<ArrayList<GraphUniqueKeyDTO>> panels = new ArrayList<ArrayList<GraphUniqueKeyDTO>>();
    if (graphNames == null || operation.getGraphId() == null)
      return panels;
    int groupId = operation.getGroupId();
    int graphId = Integer.parseInt(operation.getGraphId().trim());
    String node = operation.getVectorName();
    List<String> subjects = new ArrayList<String>();
    if (operation.getIsLeafNode() && node != null && !node.isEmpty()) {
      subjects.add(node);
    } else {
      List<String> active = graphNames.getListOfActiveGroupVectors(groupId);
      if (active != null)
        for (String subject : active)
          if (node == null || node.isEmpty() || subject.equals(node) || subject.startsWith(node + ">"))
            subjects.add(subject);
    }
    if (subjects.isEmpty())
      return panels;
    String graphName = graphNames.getGraphNameByGroupIdGraphId(groupId, graphId);
    if (operation.isGraphShowTogether()) {
      ArrayList<GraphUniqueKeyDTO> keys = new ArrayList<GraphUniqueKeyDTO>();
      for (String subject : subjects)
        keys.add(new GraphUniqueKeyDTO(groupId, (short) graphId, subject, operation.getGraphStatsType(), graphNames));
      panels.add(keys);
      panelCaptions.add(subjects.size() == 1 ? graphName + " - " + subjects.get(0) : graphName);
    } else {
      for (String subject : subjects) {
        ArrayList<GraphUniqueKeyDTO> keys = new ArrayList<GraphUniqueKeyDTO>();
        keys.add(new GraphUniqueKeyDTO(groupId, (short) graphId, subject, operation.getGraphStatsType(), graphNames));
        panels.add(keys);
        panelCaptions.add(graphName + " - " + subject);
      }
    }
    return panels;
  }
}
