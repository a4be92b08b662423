package com.dorrerio.web.utils;
import com.dorrerio.tsdb.dto.common.GlobalTimeperiodItem;
import com.dorrerio.tsdb.dto.common.PhaseListReqDTO;
import com.dorrerio.utils.CommonUtility;
import com.dorrerio.web.service.dto.GlobalTimebarConfiguration;
import com.dorrerio.web.service.dto.dashboard.DashboardGraphTime;

import java.util.Calendar;
import java.util.Date;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import pac1.Bean.ExecutionDateTime;

/**
 * Utility methods for the global time bar: phase lookup, date arithmetic helpers,
 * view-by label mapping, preset selection, and a small demo entry point.
 */
public class GlobalTimebarUtils {
	private static final Logger logger = LogManager.getLogger(GlobalTimebarUtils.class);
	
	private static GlobalTimeperiodItem getSelectedPhaseListObj(GlobalTimeperiodItem responseObj,String phaseNameWithIdx) {
		
		// The second "_"-separated token is taken as the phase name; for example
		// "PHASE_Duration_1" gives "Duration".
		String phaseNameArr[] = phaseNameWithIdx.split("_"); // get phase name from presetId
		String phaseName = null;
		if(phaseNameArr!=null && phaseNameArr.length>1) {
			phaseName = phaseNameArr[1];
		}
		GlobalTimeperiodItem selectphaseObj = new GlobalTimeperiodItem();
		
		if(responseObj!=null && responseObj.getItems()!=null) { //check each phase object
			
			for(int i=0; i<responseObj.getItems().size(); i++) {
				
				GlobalTimeperiodItem itemObj = responseObj.getItems().get(i);
				// The first item whose id equals the full preset id, or whose label equals the
				// phase name, wins; both checks ignore case. Null is returned when nothing matches
				// or the response has no items.
				if(itemObj!=null && ((itemObj.getId().equalsIgnoreCase(phaseNameWithIdx)) || 
						(phaseName!=null && itemObj.getLabel().equalsIgnoreCase(phaseName)))) { // id matches the selected one, or the label matches the phase name
					selectphaseObj = itemObj;
					return selectphaseObj;
				}
			}
		}
		return null;
	}
	
	private static PhaseListReqDTO createPayloadForPhaseList(int tr) {
		
		PhaseListReqDTO phaseListReqDTO = new PhaseListReqDTO();
		phaseListReqDTO.setDuration(null);
		phaseListReqDTO.setOpType((short)301);
		phaseListReqDTO.setTr(tr);
		phaseListReqDTO.setAppId("Default");
		phaseListReqDTO.setClientId("Default");
		
		return phaseListReqDTO;
	}

	private static long getDataTimeForHourBack(long millisecond, int hrBack) {
		long dateTimeInMilli = 0L;
		try {
			Date date = new Date(millisecond);
			Calendar cal = Calendar.getInstance();
			cal.setTime(date);
			// Hours are subtracted in the default time zone; a negative hrBack moves forward, and
			// any exception yields 0.
			cal.add(Calendar.HOUR_OF_DAY, -hrBack);
			dateTimeInMilli = cal.getTimeInMillis();
		} catch (Exception e) {
			dateTimeInMilli = 0L;
		}
		return dateTimeInMilli;
	}

	private static long getDataTimeForDayBack(long millisecond, int dayback) {
		long dateTimeInMilli = 0L;
		try {
			Date date = new Date(millisecond);
			Calendar cal = Calendar.getInstance();
			cal.setTime(date);
			// Adding days keeps the local wall-clock time, so across a daylight-saving change one
			// day back can be 23 or 25 hours.
			cal.add(Calendar.DAY_OF_MONTH, -dayback);
			dateTimeInMilli = cal.getTimeInMillis();
		} catch (Exception e) {
			dateTimeInMilli = 0L;
		}
		return dateTimeInMilli;
	}

	private static long getWeekTimeForDayBack(long millisecond, int weekBack) {
		long dateTimeInMilli = 0L;
		try {
			Date date = new Date(millisecond);
			Calendar cal = Calendar.getInstance();
			cal.setTime(date);
			cal.add(Calendar.WEEK_OF_MONTH, -weekBack);
			dateTimeInMilli = cal.getTimeInMillis();
		} catch (Exception e) {
			dateTimeInMilli = 0L;
		}
		return dateTimeInMilli;
	}

	private static long getMonthTimeForDayBack(long millisecond, int monthBack) {
		long dateTimeInMilli = 0L;
		try {
			Date date = new Date(millisecond);
			Calendar cal = Calendar.getInstance();
			cal.setTime(date);
			// A day that does not exist in the earlier month is clamped; for example March 31
			// minus one month gives the last day of February.
			cal.add(Calendar.MONTH, -monthBack);
			dateTimeInMilli = cal.getTimeInMillis();
		} catch (Exception e) {
			dateTimeInMilli = 0L;
		}
		return dateTimeInMilli;
	}

	// sets the calendar to the start of its day
	private static void resetDate(Calendar currentCal) {
		currentCal.set(Calendar.HOUR_OF_DAY, 0);
		currentCal.set(Calendar.MINUTE, 0);
		currentCal.set(Calendar.SECOND, 0);
		currentCal.set(Calendar.MILLISECOND, 0);
	}

	// sets the calendar to 23:59:59 of its day, milliseconds untouched
	private static void resetToEndDay(Calendar currentCal) {
		currentCal.set(Calendar.HOUR_OF_DAY, 23);
		currentCal.set(Calendar.MINUTE, 59);
		currentCal.set(Calendar.SECOND, 59);
	}

	private static int getGTSDTFormula(int value) {
		// For example 20 gives 60; values above Integer.MAX_VALUE / 3 wrap around.
		return 3 * value;
	}

	public static String graphTimeKey(String selectedPresetId) {
		
		logger.info("selectedPresetId={}", selectedPresetId);
		long timeArray[] = null;
		
		// Specified and moving-time ids already carry their own key form, so they are returned
		// unchanged.
		if(selectedPresetId.startsWith("SPECIFIED_TIME") || selectedPresetId.startsWith("MOVING_TIME")) {
	 
			return selectedPresetId;
		}else if(selectedPresetId.startsWith("PHASE_")){
			String phase = getSpecifidPhaseLabel(selectedPresetId);
			return phase;
		}

		String graphTimeKey = "Last_60_Minutes";
	    // Any id that is not a PresetMapping constant makes valueOf throw
	    // IllegalArgumentException, and a null id fails earlier at startsWith, so callers must
	    // pass a known preset id.
	    PresetMapping mapping = PresetMapping.valueOf(selectedPresetId);
		
	    switch (mapping) {
	        case LIVE0:
	        	graphTimeKey = "Last_5_Minutes";
	            break;
	        case LIVE1:
	        	graphTimeKey = "Last_10_Minutes";
	            break; 
	        case LIVE2:
	        	graphTimeKey = "Last_30_Minutes";
	            break;
	        case LIVE3:
	        	graphTimeKey = "Last_60_Minutes";
	            break;
	        case LIVE4:
	        	graphTimeKey = "Last_120_Minutes";
	        	break;
	        case LIVE5:
	        	graphTimeKey = "Last_240_Minutes";
	            break; 
	        case LIVE6:
	        	graphTimeKey = "Last_360_Minutes";
	            break;
	        case LIVE7:
	        	graphTimeKey = "Last_480_Minutes";
	            break;
	        case LIVE8:
	        	graphTimeKey = "Last_720_Minutes";
	        	break;
	        case LIVE9:
	        	graphTimeKey = "Last_1440_Minutes";
	            break; 
	        case LIVE10:
	        	graphTimeKey = "Today";
	            break;
	        case LIVE11:
	        	graphTimeKey = "Last_10080_Minutes";// 1 week 
	            break;
	        case LIVE12:
	        	graphTimeKey = "Last_43200_Minutes"; // 1 month
	        	break;
	        case LIVE13:
	        	graphTimeKey = "Last_129600_Minutes"; //3 month
	            break;
	        case LIVE14:
			case LIVE15:
			case LIVE16:
				// Elements 1 and 2 of the returned array are used as start and end, the same pair
				// getSuitablePreset subtracts to get a span; the key becomes
				// "SPECIFIED_TIME_<start>_<end>".
				timeArray = getTimeForGlobalTimebar(selectedPresetId);
				graphTimeKey = "SPECIFIED_TIME_"+timeArray[1]+"_"+timeArray[2];
				break;
			default:
				timeArray = getTimeForGlobalTimebar(selectedPresetId);
				graphTimeKey = "SPECIFIED_TIME_"+timeArray[1]+"_"+timeArray[2];
				break;
	    }
	    return graphTimeKey;
	}
	
	public static String getViewByLabel(int viewBy){
		
		// viewBy is in seconds; for example 3600 gives "1 Hour". Any value not listed falls back
		// to "1 Min".
		if(viewBy == 10)
			return "10 Sec";
		else if(viewBy == 30)
			return "30 Sec";
		else if(viewBy == 60)
			return "1 Min";
		else if(viewBy == 120)
			return "2 Min";
		else if(viewBy == 240)
			return "4 Min";
		else if(viewBy == 300)
			return "5 Min";
		else if(viewBy == 600)
			return "10 Min";
		else if(viewBy == 900)
			return "15 Min";
		else if(viewBy == 1800)
			return "30 Min";
		else if(viewBy == 3600)
			return "1 Hour";
		else if(viewBy == 7200)
			return "2 Hours";
		else if(viewBy == 14400)
			return "4 Hours";
		else if(viewBy == 21600)
			return "6 Hours";
		else if(viewBy == 43200)
			return "12 Hours";
		else if(viewBy == 86400)
			return "1 Day";
		else if(viewBy == 172800)
			return "2 Days";
		else if(viewBy == 259200)
			return "3 Days";
		else if(viewBy == 604800)
			return "1 Week";
		else if(viewBy == 1209600)
			return "2 Weeks";
		else if(viewBy == 1814400)
			return "3 Weeks";
		else if(viewBy == 2592000)
			return "1 Month";
		else if(viewBy == 5184000)
			return "2 Months";
		else if(viewBy == 7776000)
			return "3 Months";
		
		return "1 Min";
	}
	
	public static String getViewByUsingId(int viewBy){
		
		// Returns the unit name, plural when the interval is more than one of that unit; unlisted
		// values fall back to "Minute".
		if(viewBy == 10 || viewBy == 30)
			return "Second";
		else if(viewBy == 60 || viewBy == 120 || viewBy == 240 || viewBy == 300 || viewBy == 600 || viewBy == 900|| viewBy == 1800)
			return "Minute";
		else if(viewBy == 3600)
			return "Hour";
		else if(viewBy == 7200 || viewBy == 14400 || viewBy == 21600 || viewBy == 43200 )
			return "Hours";
		else if(viewBy == 86400)
			return "Day";
		else if(viewBy == 172800 || viewBy == 259200 )
			return "Days";
		else if(viewBy == 604800)
			return "Week";
		else if(viewBy == 1209600 || viewBy == 1814400)
			return "Weeks";
		else if(viewBy == 2592000)
			return "Month";
		else if(viewBy == 5184000 || viewBy == 7776000)
			return "Months";
		
		return "Minute";
	}

	public static void main(String args[])
	{
		System.out.println(graphTimeKey("SPECIFIED_TIME", 60));
		
		long[] time = GlobalTimebarUtils.getTimeForGlobalTimebar("EV2_2020");
		String t1 = ExecutionDateTime.convertDateTimeStampToFormattedString(time[0], "MM/dd/yyyy HH:mm:ss", null);
		String t2 = ExecutionDateTime.convertDateTimeStampToFormattedString(time[1], "MM/dd/yyyy HH:mm:ss", null);
		String t3 = ExecutionDateTime.convertDateTimeStampToFormattedString(time[2], "MM/dd/yyyy HH:mm:ss", null);
		
		System.out.println("t1--"+t1);
		System.out.println("t2--"+t2);
		System.out.println("t3--"+t3);
	}
	
	private static String getSpecifidPhaseLabel(String selectedPresetId) {
		
		String phaseName = selectedPresetId;
		if(phaseName!=null) {
			// Only the text before the first space is kept and every "PHASE_" is removed; for
			// example "PHASE_Ramp Up" becomes "Ramp Phase".
			phaseName =	 phaseName.split(" ")[0].replace("PHASE_", "") + " Phase";
		}
		return phaseName;
	}

	public static DashboardGraphTime getSuitablePreset(int tr, boolean running,long st, long et, long duration, String prodType, boolean cmt, String zoneId){
		GlobalTimebarConfiguration gtbconfig = new GlobalTimebarConfiguration(); 
		GlobalTimeperiodItem live = new GlobalTimeperiodItem();
		DashboardGraphTime dashboardGraphTime = new DashboardGraphTime();
		try{
			gtbconfig = CommonUtility.readJsonFileAndMapToClass(gtbconfig, ConfigFileNames.GLOBAL_TIME_MENU.getAbsolutePath());

			// Only the group labelled exactly "Live" (case-sensitive) is used; without one, live
			// keeps its empty default and the result has no id.
			for (int i = 0; i < gtbconfig.getTimePeriod().size(); i++) {
				if(gtbconfig.getTimePeriod().get(i).getLabel().equals("Live")) {
					live = gtbconfig.getTimePeriod().get(i);
					break;
				}
			}

			// pick the first live preset that covers the requested duration
			if(live != null && live.getItems()!=null )
			for (int j = 0; j < live.getItems().size(); j++) {
				// Presets are tried in configuration-file order, so the first one whose span
				// covers the requested duration is chosen; if none does, the result stays empty.
				long[] timeArray = getTimeForGlobalTimebar(live.getItems().get(j).getId(), false, running, 0, 0, 0,tr, running, prodType, st, duration, cmt, zoneId);
				long presetDuration = timeArray[2] - timeArray[1];
				
				if(presetDuration >= duration){
					dashboardGraphTime.setId(live.getItems().get(j).getId());
					dashboardGraphTime.setName(live.getItems().get(j).getLabel());
					break;
				}
			}
		}catch (Exception e) {
			logger.error("exception", e);
		}
		return dashboardGraphTime;
	}
}
