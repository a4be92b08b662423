/*
 * Pairs a list of tier meta records with one ExtendedTierData so both travel as a single object.
 * The two-argument constructor stores the given references as they are, without copying the list.
 * The no-argument constructor leaves both fields null until the setters are called.
 */
package com.dorrerio.geoend2end.dto.data;

import com.dorrerio.commons.execDashboard.dto.ExtendedTierData;

import java.util.ArrayList;

import pac1.Bean.execDashboard.ExtendedTierInfoDrilldown;

public class TierE2EInfoDataHolder 
{
   private ArrayList<ExtendedTierInfoDrilldown.TierMetaInfo> tierInfo;
   private ExtendedTierData tierData;
   
   public TierE2EInfoDataHolder(ArrayList<ExtendedTierInfoDrilldown.TierMetaInfo> tierInfo, ExtendedTierData tierData) 
   {
     this.tierInfo = tierInfo;
     this.tierData = tierData;
   }

   public TierE2EInfoDataHolder() 
   {
   }

   public ArrayList<ExtendedTierInfoDrilldown.TierMetaInfo> getTierInfo()
   {
     return tierInfo;
   }

   public void setTierInfo(ArrayList<ExtendedTierInfoDrilldown.TierMetaInfo> tierInfo) 
   {
     this.tierInfo = tierInfo;
   }

   public ExtendedTierData getTierData()
   {
     return tierData;
   }

   public void setTierData(ExtendedTierData tierData)
   {
     this.tierData = tierData;
   }

}
