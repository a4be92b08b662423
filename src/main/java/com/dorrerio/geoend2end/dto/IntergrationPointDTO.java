/*
 * Holds a list of integration-point rows for one time window and merges rows that share a display
 * name into a single weighted row. setDCNameInNode and group(obj, true) both build the merged list
 * with indexOf, which uses IntegrationData.equals and so matches on display name only, and fold
 * each duplicate into its first match with IntegrationData.group. Grouping leaves response times
 * as call-weighted sums, so postProcess must run once afterwards to turn them back into averages
 * and to drop repeated discover names. copyObject builds a fresh row list but shares the
 * time-stamp list, the index list and each row's arrays with the source.
 */
package com.dorrerio.geoend2end.dto;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Properties;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class IntergrationPointDTO  implements Serializable {

	private static final Logger logger = LogManager.getLogger(IntergrationPointDTO.class);
	
    long startTimeStamp;
    long endTimeStamp;
    int count;
    String timeZone = null;
    String dcName = null;
    ArrayList<Long> tsArray = new ArrayList<Long>();
	ArrayList<String> tiersList=null;
	/**
	 * Starts as three zeros; copyObject passes this same list object to the copy, so a change made
	 * through either object is seen by both.
	 */
	ArrayList<Integer> arrPrevLastIndex = new ArrayList<Integer>() {{
														add(0);
														add(0);
														add(0);
														}};
	
	String btCategory = "IPHealth";
    ArrayList<IntegrationData> extRowData = new ArrayList<IntegrationData>();    

    
    /**
     * Fills the given object and returns it; tiersList is not carried over, so the target keeps
     * whatever tiersList it already had.
     */
    public IntergrationPointDTO copyObject(IntergrationPointDTO ipDTOObject) {
    	ipDTOObject.setStartTimeStamp(this.startTimeStamp);
    	ipDTOObject.setEndTimeStamp(this.endTimeStamp);
    	ipDTOObject.setCount(this.count);
    	ipDTOObject.setTimeZone(this.timeZone);
    	ipDTOObject.setDcName(this.dcName);
    	// These two lists are handed over by reference, not copied.
    	ipDTOObject.setTsArray(this.tsArray);
    	ipDTOObject.setArrPrevLastIndex(this.arrPrevLastIndex);
    	ipDTOObject.setBtCategory(this.btCategory);
    	// Only the row list is rebuilt, with one new IntegrationData per row; if extRowData is
    	// null the target keeps its own list.
    	if(this.extRowData != null) {
    		ArrayList<IntegrationData> extRowDataCopy = new ArrayList<IntegrationData>();
    		for(IntegrationData integrationData : this.extRowData) {
    			extRowDataCopy.add(integrationData.copyObject(new IntegrationData()));
    		}
        	ipDTOObject.setExtRowData(extRowDataCopy);
    	}
    	return ipDTOObject;
    }
    
    /**
     * Does nothing unless isSelfGrp is true; then it rebuilds this object's rows from obj's rows,
     * which may be this object's own list.
     */
    public void group(IntergrationPointDTO obj,boolean isSelfGrp){
        try{
        	if(isSelfGrp){
                ArrayList<IntegrationData> tmpObjList = new ArrayList<IntegrationData>(); //Used to group
                int index=-1;

                for(int i =0;i< obj.getExtRowData().size();i++){
                	// Rows whose display name appears in tiersList are dropped; a null tiersList
                	// keeps every row.
                	if((this.tiersList==null) ||(!(this.tiersList.contains(obj.getExtRowData().get(i).getDispalyName())))){
                		// indexOf matches on display name alone, so the first row with a given
                		// name collects all later ones. The row objects from obj go into the new
                		// list as they are, so that first row is changed in place.
                		index=tmpObjList.indexOf(obj.getExtRowData().get(i));
                        if(index == -1){ //add obj in list
                            tmpObjList.add(obj.getExtRowData().get(i));
                        }else{
                        	tmpObjList.get(index).group(obj.getExtRowData().get(i));
                        }
                	}
                }
                
                // The new list replaces extRowData only after the loop ends; if an exception is
                // thrown earlier it is logged and extRowData is left as it was, though rows merged
                // so far have already been changed.
                extRowData=null;
                extRowData=tmpObjList;
        	}
        } catch(Exception e){
            logger.error("printStackTrace -> ",e);
        }
    }
    
    /**
     * Must follow grouping, because each row turns its weighted sums back into averages here; rows
     * that were never grouped are left untouched.
     */
    public void postProcess(){
		int l = getExtRowData().size();
		for(int i = 0; i < l; i++) {
			getExtRowData().get(i).postProcess();
		}
    }
	
	public String getDcName() {
		return dcName;
	}

	public void setDcName(String dcName) {
		this.dcName = dcName;
	}
	
	public String getBtCategory() {
		return btCategory;
	}

	public void setBtCategory(String btCategory) {
		this.btCategory = btCategory;
	}
	
	/**
	 * Set New Discover Name Host or IP plus DC
	 * @param tierMappingProp {@link Properties}: Tier Mapping Property
	 */
	public void setDCNameInNode(Properties tierMappingProp){
	    	// Returns at once when there are no rows, so tierMappingProp is not read in that case.
	    	try{
	    		if(this.extRowData == null || this.extRowData.size() == 0) return;
	    		
	    		String discoverName = null;
	    		int index = -1;
	    		IntegrationData dto = null; 
	    		ArrayList<IntegrationData> tmpList = new ArrayList<IntegrationData>();
	    		
	    		for(int i = 0; i < this.extRowData.size(); i++) {
	    			dto = this.extRowData.get(i);
	    			// With dcName "X" and a discover name "h1", the row becomes "X.h1". Running
	    			// this method a second time adds the prefix again.
	    			discoverName = dcName + "." + dto.getDiscoverName();
	    			dto.setDiscoverName(discoverName);
	    			
	    			// The mapped value becomes the display name; with no mapping the prefixed
	    			// discover name is used. Rows that map to the same value are therefore merged
	    			// below.
	    			if(tierMappingProp.containsKey(discoverName)){
	    				dto.setDispalyName(tierMappingProp.getProperty(discoverName));
	    			} else {
	    				dto.setDispalyName(discoverName);
	    			}
	    			
	    			// Rows are changed in place before merging, so if an exception occurs partway
	    			// (for example a null tierMappingProp), the earlier rows keep their new names
	    			// and extRowData stays unmerged.
	    			index=tmpList.indexOf(dto);
	    			if(index == -1){  //first entry for this display name
	    				tmpList.add(dto);
	    			}else{
	    				tmpList.get(index).group(dto);
	    			}
		    	}
	    		this.extRowData=null;
	    		this.extRowData=tmpList;
	    } catch(Exception e){
	      logger.error("printStackTrace -> ",e);
		}
	}
	
	/**
	 * Row of metrics for one display name; after grouping, several source rows add up into one,
	 * and the combined discover names are joined with commas.
	 */
	public static class IntegrationData {
		String dispalyName; 
		String discoverName;
    	double totalCps;
    	double cps;
    	double cpsMin;
    	double cpsMax;
    	
    	double res;
    	double resMin;
    	double resMax;
    	
    	double eps;
    	
    	double epsTotal;
    	double epsMin;
    	double epsMax;
    	
    	double callCount;
    	double countMin;
    	double countMax;

    	double activeThread;
    	double totalThread;
    	
    	/**
    	 * Counts how many rows have been merged into this one. It starts at 1, and group and
    	 * postProcess check whether it is still 1. Being transient, it is not kept when the object
    	 * is serialized.
    	 */
    	transient int groupCount = 1;
    	double[] resData = null;
    	double[] callData = null;
    	double[] errorData = null;
    	String health;
    	int criticalCount = 0;
    	int majorCount = 0;
    	String available = "-1";
    	
		/**
		 * activeThread, totalThread and groupCount are not copied, so the copy starts with
		 * groupCount 1. The three data arrays are passed by reference, so grouping the copy also
		 * changes the arrays the source sees.
		 */
		public IntegrationData copyObject(IntegrationData idObject) {
			idObject.setDispalyName(this.dispalyName); 
	    	idObject.setDiscoverName(this.discoverName);
	    	idObject.setTotalCps(this.totalCps);
	    	idObject.setCps(this.cps);
	    	idObject.setCpsMin(this.cpsMin);
	    	idObject.setCpsMax(this.cpsMax);
	    	
	    	idObject.setRes(this.res);
	    	idObject.setResMin(this.resMin);
	    	idObject.setResMax(this.resMax);
	    	
	    	idObject.setEps(this.eps);
	    	idObject.setEpsMin(this.epsMin);
	    	idObject.setEpsTotal(this.epsTotal);
	    	idObject.setEpsMax(this.epsMax);
	    	
	    	idObject.setCallCount(this.callCount);
	    	idObject.setCountMin(this.countMin);
	    	idObject.setCountMax(this.countMax);
	    	
	    	idObject.setResData(this.resData);
	    	idObject.setCallData(this.callData);
	    	idObject.setErrorData(this.errorData);
	    	idObject.setHealth(this.health);
	    	
	    	idObject.setCriticalCount(this.criticalCount);
	    	idObject.setMajorCount(this.majorCount);
	    	idObject.setAvailable(this.available);
	    	return idObject;
		}
	    
		/**
		 * Adds another row into this one. For cps, eps, callCount, totalCps, epsTotal and the
		 * per-bucket callData and errorData it sums the values. For each min and max it keeps the
		 * lower minimum and the higher maximum. For res and resData it keeps weighted sums that
		 * postProcess later divides.
		 */
		public void group(IntegrationData intPointDTO){
			// On the first merge this row's own average is turned into a weighted sum. For
			// example, res 100 at cps 2 becomes 200; merging res 200 at cps 3 adds 600 and brings
			// cps to 5, and postProcess later gives 800 / 5 = 160.
			if(groupCount == 1) {
				this.res *= this.cps;
			}
			// Names are joined with commas and may repeat until postProcess removes duplicates.
			this.discoverName = this.discoverName+","+intPointDTO.getDiscoverName();
			this.res += (intPointDTO.getRes() * intPointDTO.getCps());
			this.cps += intPointDTO.getCps();
			this.eps += intPointDTO.getEps();
			this.callCount += intPointDTO.getCallCount();
			this.totalCps += intPointDTO.getTotalCps();
			
			if(this.cpsMin > intPointDTO.getCpsMin()) this.cpsMin = intPointDTO.getCpsMin();
			if(this.cpsMax < intPointDTO.getCpsMax()) this.cpsMax = intPointDTO.getCpsMax();
			
			if(this.resMin > intPointDTO.getResMin()) this.resMin = intPointDTO.getResMin();
			if(this.resMax < intPointDTO.getResMax()) this.resMax = intPointDTO.getResMax();
			
			if(this.epsMin > intPointDTO.getEpsMin()) this.epsMin = intPointDTO.getEpsMin();
			this.epsTotal += intPointDTO.getEpsTotal();
			if(this.epsMax < intPointDTO.getEpsMax()) this.epsMax = intPointDTO.getEpsMax();
			
			if(this.countMin > intPointDTO.getCountMin()) this.countMin = intPointDTO.getCountMin();
			if(this.countMax < intPointDTO.getCountMax()) this.countMax = intPointDTO.getCountMax();

			double tmp = 0.0;
			// Runs over this row's callData length. Both rows need non-null resData, callData and
			// errorData, and the other row's arrays must be at least that long.
			for(int i = 0; i < this.callData.length; i++) {
				tmp = 0.0;
				// Each bucket is weighted the same way as res, with the call count in that bucket
				// as the weight.
				if(groupCount == 1) {
					tmp = this.resData[i] * this.callData[i];
					this.resData[i] = tmp;
				}
				
				tmp = intPointDTO.getResData()[i] * intPointDTO.getCallData()[i];
				this.resData[i] += tmp;
				
				this.callData[i] += intPointDTO.getCallData()[i];
				this.errorData[i] += intPointDTO.getErrorData()[i];
			}

			// Keeps the worst health seen, in the order critical, major, normal; any other value
			// from the other row leaves health unchanged. Both health values must be non-null.
			if(intPointDTO.getHealth().equals("critical.png")) {
				health = intPointDTO.getHealth();
			} else if(intPointDTO.getHealth().equals("major.png") && !health.equals("critical.png")) {
				health = intPointDTO.getHealth();
			} else if(intPointDTO.getHealth().equals("normal.png")&& !health.equals("critical.png")&&!health.equals("major.png")) {
				health = intPointDTO.getHealth();
			}
			
			this.criticalCount += intPointDTO.getCriticalCount();
			this.majorCount += intPointDTO.getMajorCount();
			groupCount++;
		}
		
		
	/**
	 * Once grouping is complete, divides the weighted sums by their totals. groupCount is not
	 * reset, so a second call would divide again.
	 */
	public void postProcess() {
			try {
				// A row that was never merged still holds plain averages, so there is nothing to
				// divide.
				if(this.groupCount == 1) return;
				// With a total cps of zero every weighted term was zero too, so res is simply left
				// as it is.
				if(this.cps != 0) {
					this.res = this.res / this.cps;
				}
				
				for(int i = 0; i < this.resData.length; i++) {
					if(this.callData[i] != 0) {
						this.resData[i] = this.resData[i] / this.callData[i]; 
					}
				}
				// Collapses repeated names that built up in discoverName over several merges.
				discoverName = getUniqueNames();
			} catch (Exception e) {
				logger.error("printStackTrace -> ", e);
			}
		}
		
	/**
	 * Returns discoverName with duplicate comma-separated names removed. The order follows HashSet
	 * iteration, not the original order, so "a,b,a" gives a and b in whatever order the set yields
	 * them.
	 */
	public String getUniqueNames() {
		try {
			if(!discoverName.contains(",")) {
				return discoverName;
			}	
			HashSet<String> hset = new HashSet<String>(Arrays.asList(discoverName.split(",")));
			StringBuilder strBilBuilder = new StringBuilder();
	        Iterator<String> it = hset.iterator();
	        while(it.hasNext()) {
	        	strBilBuilder.append(it.next());
	        	if(it.hasNext())
	        		strBilBuilder.append(",");
	        }
	        return strBilBuilder.toString();
        } catch (Exception e) {
        	// A null discoverName ends up here and is returned as null.
        	return discoverName;
        }
	}
	
	/**
	 * Joins the distinct entries of the list with commas, in HashSet order; if this fails, for
	 * example on a null list, the row's current discoverName is returned instead.
	 */
	public String getUniqueNames(ArrayList<String> list) {
		try {
			HashSet<String> hset = new HashSet<String>(list);
			StringBuilder strBilBuilder = new StringBuilder();
	        Iterator<String> it = hset.iterator();
	        while(it.hasNext()) {
	        	strBilBuilder.append(it.next());
	        	if(it.hasNext())
	        		strBilBuilder.append(",");
	        }
	        return strBilBuilder.toString();
        } catch (Exception e) {
        	return discoverName;
        }
		 
	}
	
    /* <<<<<< Override equals >>>>>>>*/
		@Override
		public boolean equals(Object obj) {
	    	// Two rows are equal when their display names are equal; a null display name on the
	    	// other row throws, which is logged and counts as not equal. indexOf in the outer
	    	// class depends on this to find merge targets.
	    	try{
	    		if (!(obj instanceof IntegrationData))
	    			return false;
	    		
	    		IntegrationData object = (IntegrationData) obj;
	    		
	    		//equal when the display names match
	    		if (!object.getDispalyName().equals(this.getDispalyName())) {
	    			return false;
	    		}
	    		
	    	}catch(Exception e){
	    		logger.error("printStackTrace -> ",e);
	    		return false;
	    	}
	    	return true;  
	 }
		public String getDispalyName() {
			return dispalyName;
		}
		public void setDispalyName(String dispalyName) {
			this.dispalyName = dispalyName;
		}
		public String getDiscoverName() {
			return discoverName;
		}
		public void setDiscoverName(String discoverName) {
			this.discoverName = discoverName;
		}
		public double getActiveThread() {
			return activeThread;
		}
		public void setActiveThread(double activeThread) {
			this.activeThread = activeThread;
		}
		public double getTotalThread() {
			return totalThread;
		}
		public void setTotalThread(double totalThread) {
			this.totalThread = totalThread;
		}
		public double getCps() {
			return cps;
		}
		public void setCps(double cps) {
			this.cps = cps;
		}
		public double getRes() {
			return res;
		}
		public void setRes(double res) {
			this.res = res;
		}
		public double getEps() {
			return eps;
		}
		public void setEps(double eps) {
			this.eps = eps;
		}
		public double getCallCount() {
			return callCount;
		}
		public void setCallCount(double callCount) {
			this.callCount = callCount;
		}
		public double[] getResData() {
			return resData;
		}
		public void setResData(double[] resData) {
			this.resData = resData;
		}
		public double[] getCallData() {
			return callData;
		}
		public void setCallData(double[] callData) {
			this.callData = callData;
		}
		public double[] getErrorData() {
			return errorData;
		}
		public void setErrorData(double[] errorData) {
			this.errorData = errorData;
		}
		public String getHealth() {
			return health;
		}
		public void setHealth(String health) {
			this.health = health;
		}
		public double getTotalCps() {
			return totalCps;
		}

		public void setTotalCps(double totalCps) {
			this.totalCps = totalCps;
		}

		public double getCpsMin() {
			return cpsMin;
		}

		public void setCpsMin(double cpsMin) {
			this.cpsMin = cpsMin;
		}

		public double getCpsMax() {
			return cpsMax;
		}

		public void setCpsMax(double cpsMax) {
			this.cpsMax = cpsMax;
		}

		public double getResMin() {
			return resMin;
		}

		public void setResMin(double resMin) {
			this.resMin = resMin;
		}

		public double getResMax() {
			return resMax;
		}

		public void setResMax(double resMax) {
			this.resMax = resMax;
		}
		
		public double getEpsTotal() {
			return epsTotal;
		}

		public void setEpsTotal(double epsTotal) {
			this.epsTotal = epsTotal;
		}

		public double getEpsMin() {
			return epsMin;
		}

		public void setEpsMin(double epsMin) {
			this.epsMin = epsMin;
		}

		public double getEpsMax() {
			return epsMax;
		}

		public void setEpsMax(double epsMax) {
			this.epsMax = epsMax;
		}

		public double getCountMin() {
			return countMin;
		}

		public void setCountMin(double countMin) {
			this.countMin = countMin;
		}

		public double getCountMax() {
			return countMax;
		}

		public void setCountMax(double countMax) {
			this.countMax = countMax;
		}
		
		
		public String getAvailable() {
			return available;
		}

		public void setAvailable(String available) {
			this.available = available;
		}

	    public int getCriticalCount() {
			return criticalCount;
		}
	    public void setCriticalCount(int criticalCount) {
			this.criticalCount = criticalCount;
		}
		public int getMajorCount() {
			return majorCount;
		}
		public void setMajorCount(int majorCount) {
			this.majorCount = majorCount;
		}
	}

	public long getStartTimeStamp() {
		return startTimeStamp;
	}

	public void setStartTimeStamp(long startTimeStamp) {
		this.startTimeStamp = startTimeStamp;
	}
	
	public long getEndTimeStamp() {
		return endTimeStamp;
	}

	public void setEndTimeStamp(long endTimeStamp) {
		this.endTimeStamp = endTimeStamp;
	}

	public ArrayList<IntegrationData> getExtRowData() {
		return extRowData;
	}

	public void setExtRowData(ArrayList<IntegrationData> extRowData) {
		this.extRowData = extRowData;
	}

	public ArrayList<Long> getTsArray() {
		return tsArray;
	}

	public void setTsArray(ArrayList<Long> tsArray) {
		this.tsArray = tsArray;
	}

	public String getTimeZone() {
		return timeZone;
	}

	public void setTimeZone(String timeZone) {
		this.timeZone = timeZone;
	}

	public int getCount() {
		return count;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public ArrayList<Integer> getArrPrevLastIndex() {
		return arrPrevLastIndex;
	}

	public void setArrPrevLastIndex(ArrayList<Integer> arrPrevLastIndex) {
		this.arrPrevLastIndex = arrPrevLastIndex;
	}
	
	public ArrayList<String> getTiersList() {
		return tiersList;
	}

	public void setTiersList(ArrayList<String> tiersList) {
		this.tiersList = tiersList;
	}
  
}
