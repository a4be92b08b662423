/*
 * Holds pod, namespace, build, status, cluster and node-count values as a plain mutable bean, with
 * one private field and a matching getter and setter for each of its ten fields. It has no
 * constructor logic, validation or derived values, so callers fill every field themselves.
 */
package com.dorrerio.saas.dto;

public class  ShellResponseJson{
  private String podname;
  private String namespace;
  private String previousbuild;
  private String currbuild;
  /**
   * Defaults to 0 when never set, because an int cannot show a missing status the way the String
   * fields can with null.
   */
  private int status;
   private String clusterName;
  private String age;
  /**
   * The three node counts are stored separately, and nothing here keeps totalNodeCount equal to
   * healthNode plus unhealthyNode.
   */
  private int totalNodeCount;
private int healthNode;
private int unhealthyNode;
  public String getPodname() {
    return podname;
  }

  public void setPodname(String podname) {
    this.podname = podname;
  }

  public String getNamespace() {
    return namespace;
  }

  public void setNamespace(String namespace) {
    this.namespace = namespace;
  }

  public String getPreviousbuild() {
    return previousbuild;
  }

  public void setPreviousbuild(String previousbuild) {
    this.previousbuild = previousbuild;
  }

  public String getCurrbuild() {
    return currbuild;
  }

  public void setCurrbuild(String currbuild) {
    this.currbuild = currbuild;
  }

  public int getStatus() {
    return status;
  }

  public void setStatus(int status) {
    this.status = status;
  }

  public String getClusterName() {
	return clusterName;
   }

  public void setClusterName(String clusterName) {
	this.clusterName = clusterName;
   }

  public String getAge() {
	return age;
    }

  public void setAge(String age) {
	this.age = age;
     }

  public int getTotalNodeCount() {
	return totalNodeCount;
     }

   public void setTotalNodeCount(int totalNodeCount) {
	this.totalNodeCount = totalNodeCount;
     }

   public int getHealthNode() {
	return healthNode;
    }

  public void setHealthNode(int healthNode) {
	this.healthNode = healthNode;
   }

  public int getUnhealthyNode() {
	return unhealthyNode;
   }

  public void setUnhealthyNode(int unhealthyNode) {
	this.unhealthyNode = unhealthyNode;
   }
     
  
}
