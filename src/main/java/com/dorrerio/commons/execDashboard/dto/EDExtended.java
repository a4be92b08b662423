/*
 * Holds dashboard data per group, as a map from group id to tier name to ExtendedTierData, and
 * derives tier views from it on demand. getExtendedTierMap builds a one-to-one tier map through
 * EDDataUtil from groupData and groupMetaInfo and caches it. getSysStatusTierMap filters that map,
 * initNONNDETiersList subtracts business transaction and integration point tiers from the result,
 * and getTierInfoEntityMap collects distinct tier entities from each graph's metric info. The
 * cached views are built once, so group data should be set before any of them is first read.
 */
package com.dorrerio.commons.execDashboard.dto;

import com.dorrerio.tsdb.dto.data.TimeStampDetails;
import com.dorrerio.utils.EDDataUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

import pac1.Bean.Entity.EntityDataKey;
import pac1.Bean.execDashboard.ExtendedOneToOneTierInfo;
import pac1.Bean.execDashboard.ExtendedTierInfoEntity;

public class EDExtended
{

  //GroupId is key and Value is HashMap containing key as tier name and value as ExtendedTierData
  private HashMap<Integer, HashMap<String, ExtendedTierData>> groupData = new HashMap<>();
  
  /**
   * Maps group id to a string key to EDMetricInfo; it is only stored and returned here, and none
   * of the derived views read it.
   */
  private HashMap<Integer, HashMap<String, EDMetricInfo>> groupIPDataMap = new HashMap<>();

  private HashSet<String> allGroupTierList = new HashSet<String>();

  //caching the nonnde tiers list
  ArrayList<String> nonNDETiersList = new ArrayList<>();
  
  // All the IP's present
  private HashSet<String> allIPList = new HashSet<String>();

  /**
   * Maps group id to a list of strings; passed with groupData to EDDataUtil.getOneToOneMap.
   */
  HashMap<Integer, ArrayList<String>> groupMetaInfo = new HashMap<Integer, ArrayList<String>>();

  /**
   * Null means not yet built; getTierInfoEntityMap fills it on first call.
   */
  private HashMap<EntityDataKey, ExtendedTierInfoEntity> tierInfoEntityMap = null;
  
  private HashMap<String, ExtendedOneToOneTierInfo> extOneToOneMap;

  private TimeStampDetails tsDetails = null;
  
  private Map<String,ArrayList<String>> ipConnectionHealth; 
  
  
  public TimeStampDetails getTsDetails()
  {
    return tsDetails;
  }

  public void setTsDetails(TimeStampDetails tsDetails)
  {
    this.tsDetails = tsDetails;
  }

  public HashMap<Integer, HashMap<String, ExtendedTierData>> getGroupData()
  {
    return groupData;
  }

  public void setGroupData(HashMap<Integer, HashMap<String, ExtendedTierData>> groupData)
  {
    this.groupData = groupData;
  }
  
  public HashMap<Integer, HashMap<String, EDMetricInfo>> getGroupIPDataMap()
  {
    return groupIPDataMap;
  }

  public void setGroupIPDataMap(HashMap<Integer, HashMap<String, EDMetricInfo>> groupIPDataMap)
  {
    this.groupIPDataMap = groupIPDataMap;
  }

  public HashSet<String> getAllGroupTierList()
  {
    return allGroupTierList;
  }

  public void setAllGroupTierList(HashSet<String> allGroupTierList)
  {
    this.allGroupTierList = allGroupTierList;
  }

  public HashSet<String> getAllIPList()
  {
    return allIPList;
  }

  public void setAllIPList(HashSet<String> allIPList)
  {
    this.allIPList = allIPList;
  }

  public HashMap<Integer, ArrayList<String>> getGroupMetaInfo()
  {
    return groupMetaInfo;
  }

  public void setGroupMetaInfo(HashMap<Integer, ArrayList<String>> groupMetaInfo)
  {
    this.groupMetaInfo = groupMetaInfo;
  }

  /**
   * Emptiness is the cache test, so a computed list that comes out empty is recomputed on each
   * call; a list given to the setter is filled in place when it is empty.
   */
  public ArrayList<String> getNonNDETiersList()
  {
    if(nonNDETiersList.size()==0)
    {
      initNONNDETiersList();
    }
    return nonNDETiersList;
  }

  public void setNonNDETiersList(ArrayList<String> nonNDETiersList)
  {
    this.nonNDETiersList = nonNDETiersList;
  }

  /**
   * The cached map is not rebuilt when setGroupData or setGroupMetaInfo is called later.
   */
  public HashMap<String, ExtendedOneToOneTierInfo> getExtendedTierMap()
  {
    // Create Tier Map on first use
    if (extOneToOneMap == null)
      extOneToOneMap =  EDDataUtil.getOneToOneMap(getGroupData(), getGroupMetaInfo());
    
    return extOneToOneMap;
  }
  
  private void initNONNDETiersList()
  {
    //to adding all available tier name
    nonNDETiersList.addAll(getSysStatusTierMap().keySet());
    // less the tiers of the business transaction and integration point groups (the NDE tiers)
    nonNDETiersList.removeAll(getGroupData().getOrDefault(EDDataUtil.BUSINESS_TRANSACTIONS_GROUP_ID, new HashMap<>()).keySet());
    // getOrDefault with an empty map lets a missing group remove nothing. Example: system status
    // tiers A and B, with tier B also in the business transaction group, leave only A.
    nonNDETiersList.removeAll(getGroupData().getOrDefault(EDDataUtil.IP_STATS_GROUP_ID, new HashMap<>()).keySet());
  }
  
  /**
   * Builds a fresh map on each call, keeping only entries whose group id is neither the business
   * transaction nor the integration point group.
   */
  public HashMap<String, ExtendedOneToOneTierInfo> getSysStatusTierMap()
  {
    HashMap<String, ExtendedOneToOneTierInfo> systemStatusMap = new HashMap<>();

    for (Map.Entry<String, ExtendedOneToOneTierInfo> item : getExtendedTierMap().entrySet())
    {
      if ((item.getValue().getGroupID() != EDDataUtil.BUSINESS_TRANSACTIONS_GROUP_ID) && (item.getValue().getGroupID() != EDDataUtil.IP_STATS_GROUP_ID))
      {
        systemStatusMap.put(item.getKey(), item.getValue());
      }
    }

    return systemStatusMap;
  }
  
  public HashMap<EntityDataKey, ExtendedTierInfoEntity> getTierInfoEntityMap()
  {

    if (tierInfoEntityMap == null)
    {
      tierInfoEntityMap = new HashMap<>();

      for (Map.Entry<Integer, HashMap<String, ExtendedTierData>> groupData : getGroupData().entrySet())
      {
        
        for (Map.Entry<String, ExtendedTierData> tierData : groupData.getValue().entrySet())
        {
          for (EDMetricInfo graphData : tierData.getValue().getGraphsData())
          {
            EntityDataKey key = new EntityDataKey(graphData.getTierName(), graphData.getTierMetaKey());

            // The first graph seen for a tier name and meta key pair wins; later ones with an
            // equal key are skipped.
            if (tierInfoEntityMap.containsKey(key)) continue;

            tierInfoEntityMap.put(key, new ExtendedTierInfoEntity(graphData.getTierName(), graphData.getTierMetaKey()));
          }
        }
      }

    }
    return tierInfoEntityMap;
  }
  
  /**
   * Returns null when the tier name is not in the one-to-one tier map; otherwise looks the tier up
   * in the group that map names for it.
   */
  public ExtendedTierData getExtendedTierDataByTierName(String tierName)
  {
    ExtendedTierData tierData = null;
    
    ExtendedOneToOneTierInfo tierInfo = getExtendedTierMap().get(tierName);
    if (tierInfo != null)
    {
      int mgId = tierInfo.getGroupID();
      tierData = getExtendedTierDataByTierNameAndGroupId (mgId, tierName);
    }
    
    return tierData;
  }
  
  public ExtendedTierData getExtendedTierDataByTierNameAndGroupId (int mgId, String tierName)
  {
    ExtendedTierData tierData = null;
    
    if (getGroupData() != null)
    {
      // The group id must be present in groupData, because the result of get(mgId) is used without
      // a null check; a missing tier in a present group gives null.
      tierData = getGroupData().get(mgId).get(tierName);
    }

    return tierData;
  }

  
  public Map<String, ArrayList<String>> getIpConnectionHealth()
  {
    return ipConnectionHealth;
  }

  public void setIpConnectionHealth(Map<String, ArrayList<String>> ipConnectionData)
  {
    this.ipConnectionHealth = ipConnectionData;
  }

  /**
   * Lists only groupData and the two name sets; the cached maps are left out.
   */
  @Override
  public String toString()
  {
    return "EDExtended{" +
        "groupData=" + groupData +
        ", allGroupTierList=" + allGroupTierList +
        ", allIPList=" + allIPList +
        '}';
  }
}
