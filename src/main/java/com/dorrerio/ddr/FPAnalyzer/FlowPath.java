/*
 * Holds one flowpath's method instances, a pid-to-count map, its total time and its cluster id,
 * which stays -1 until assigned. hasMethod yields the recorded count for a pid, or 0 when absent.
 */
package com.dorrerio.ddr.FPAnalyzer;

import java.util.ArrayList;
import java.util.HashMap;

public class FlowPath {
  String flowpath_id = "";
  int clusterid = -1;
  public ArrayList<MethodInstance> methods = new ArrayList<MethodInstance>();
  public HashMap<Integer, Integer> CountofMethod = new HashMap<Integer, Integer>();
  public long flowpath_time = 0;
  public FlowPath()
  {
    
  }

  public void setFlowpath_id(String fp){
    flowpath_id = fp;
  }

  public String getFlowpath_id(){
      return flowpath_id;
  }

  public void setClusterid(int cid){
    clusterid = cid;
  }

  public int getClusterid(){
    return clusterid;
  }

  /**
   * A repeated pid overwrites its count, but every instance's cst is still added to flowpath_time,
   * except the per-flowpath metrics (negative ids).
   */
  public void addMethods(ArrayList<MethodInstance> meths){
    for(MethodInstance meth: meths) {
      CountofMethod.put(meth.pid, meth.count);
      if(meth.pid >= 0)
        flowpath_time += meth.cst;
    } 
    // The caller's list is kept as is and replaces any earlier one, while counts and time build up
    // across calls.
    methods = meths;
  }

  public int hasMethod(Integer method)
  {
    if(CountofMethod.containsKey(method) == true)
      return CountofMethod.get(method);
    else
      return 0;
  }
}
