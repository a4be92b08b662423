/*
 * Turns time-bar preset ids (PresetMapping names such as LIVE3, PAST6, EV1_2022, WS and TB0, plus
 * SPECIFIED_TIME_, MOVING_TIME_ and PHASE_ strings) into display labels, graph time keys and
 * {base, start, end} millisecond windows. It also maps old labels and keys back to preset values.
 * The long getTimeForGlobalTimebar overload does all the date arithmetic. The key builders call it
 * whenever a preset has no fixed minute length and put the resulting start and end into the key.
 * Windows depend on CMT mode, on whether the test is running, and on the test start and duration,
 * which are read from Scenario when the caller passes zero. getSuitablePreset reuses the same
 * arithmetic to pick a Live menu item.
 */
package com.dorrerio.web.utils;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import com.dorrerio.tsdb.adapter.TSDBAdapter;
import com.dorrerio.tsdb.dto.common.GlobalTimeperiodItem;
import com.dorrerio.tsdb.dto.common.PhaseListReqDTO;
import com.dorrerio.utils.CommonUtility;
import java.util.Calendar;
import java.util.TimeZone;
import pac1.Bean.Event_Days;
import pac1.Bean.ExecutionDateTime;
import pac1.Bean.Scenario;
import com.dorrerio.web.service.dto.GlobalTimebarConfiguration;
import com.dorrerio.web.service.dto.dashboard.DashboardGraphTime;
import java.util.Date;


/**
 * Utility methods for the global time bar: phase lookup, date arithmetic helpers,
 * view-by label mapping, preset selection, and a small demo entry point.
 */

/**
 * Maps between graph time labels and preset keys.
 */
public class GlobalTimebarUtils {
  /**
   * Shared by every static method here. Debug entries carry timings and computed keys; info
   * entries record the incoming preset id.
   */
  private static final Logger logger = LogManager.getLogger(GlobalTimebarUtils.class);

  /**
   * Maps a graph time label to its preset key.
   * Fixed labels map to LIVE/PAST keys; otherwise the preset mappings are checked, SPECIFIED_ keys are returned as they are,
   * and anything else defaults to LIVE5.
   */
  public static String getGraphTimeKeyID(String oldGraphTimeLabel, String oldGraphTimeKey, int viewBy) {
    // Only the fall-through path at the end of the method reads this start time, so a call that
    // returns early through a fixed label, a preset match or a SPECIFIED_ key writes no timing
    // entry.
    long start = System.currentTimeMillis();

    // Every comparison here uses oldGraphTimeKey, and a null key throws NullPointerException at
    // this first equals. Each fixed label is the same text getGraphTimeLabel produces for the
    // returned id, so the two methods round-trip: "Last 1 Hour" gives LIVE3, and
    // getGraphTimeLabel("LIVE3") gives "Last 1 Hour" again.
    if (oldGraphTimeKey.equals("Whole Scenario")) {
    	// Returned as the literal id string, while the loop further down returns
    	// PresetMapping.value() for the presets it matches.
    	return "WS"; // Whole Scenario
    }
    // LIVE0 to LIVE16 appear in the same order as in getGraphTimeLabel's switch. A new LIVE preset
    // needs its label added in both places, or a label produced by one method will not map back
    // through the other.
    if (oldGraphTimeKey.equals("Last 5 Minutes")) {
      return "LIVE0"; // Last 5 Minutes
    }
    if (oldGraphTimeKey.equals("Last 10 Minutes")) {
      return "LIVE1"; // Last 10 Minutes
    }
    if (oldGraphTimeKey.equals("Last 30 Minutes")) {
      return "LIVE2"; // Last 30 Minutes
    }
    if (oldGraphTimeKey.equals("Last 1 Hour")) {
      return "LIVE3"; // Last 1 Hour
    }
    if (oldGraphTimeKey.equals("Last 2 Hours")) {
      return "LIVE4"; // Last 2 Hours
    }
    if (oldGraphTimeKey.equals("Last 4 Hours")) {
      return "LIVE5"; // Last 4 Hours
    }
    if (oldGraphTimeKey.equals("Last 6 Hours")) {
      return "LIVE6"; // Last 6 Hours
    }
    if (oldGraphTimeKey.equals("Last 8 Hours")) {
      return "LIVE7"; // Last 8 Hours
    }
    if (oldGraphTimeKey.equals("Last 12 Hours")) {
      return "LIVE8";  // Last 12 Hours
    }
    if (oldGraphTimeKey.equals("Last 24 Hours")) {
      return "LIVE9"; // Last 24 Hours
    }
    // "Today" maps to LIVE10, whose window in getTimeForGlobalTimebar runs from local midnight to
    // the current time rather than covering a fixed number of minutes.
    if (oldGraphTimeKey.equals("Today")) {
      return "LIVE10";  // Today
    }
    // The day-count LIVE presets start at midnight N days back when current data is included;
    // otherwise they count back from the test end. Either way the label alone does not fix an
    // exact millisecond length.
    if (oldGraphTimeKey.equals("Last 7 Days")) {
      return "LIVE11"; // Last 7 days
    }
    if (oldGraphTimeKey.equals("Last 30 Days")) {
      return "LIVE12"; // Last 30 days
    }
    if (oldGraphTimeKey.equals("Last 90 Days")) {
      return "LIVE13"; // 90 days
    }
    // The three "This ..." labels map to the week, month and year to date presets, which
    // getTimeForGlobalTimebar anchors to the first midnight of the current calendar period.
    if (oldGraphTimeKey.equals("This Week")) {
      return "LIVE14"; // This Week
    }
    if (oldGraphTimeKey.equals("This Month")) {
      return "LIVE15"; // This Month
    }
    if (oldGraphTimeKey.equals("This Year")) {
      return "LIVE16"; // This Year
    }
    // The PAST presets begin here. They cover closed calendar periods that end before today,
    // computed in getTimeForGlobalTimebar from the current date in the caller's zone.
    if (oldGraphTimeKey.equals("Yesterday")) {
      return "PAST1"; // Yesterday
    }
    if (oldGraphTimeKey.equals("Last Week")) {
      return "PAST2"; // Last week
    }
    if (oldGraphTimeKey.equals("Last 2 Weeks")) {
      return "PAST3"; // Last 2 weeks
    }
    if (oldGraphTimeKey.equals("Last 3 Weeks")) {
      return "PAST4"; // Last 3 weeks
    }
    if (oldGraphTimeKey.equals("Last 4 Weeks")) {
      return "PAST5"; // Last 4 weeks
    }
    // PAST6 to PAST9 are whole calendar months ending on the last day of the previous month. They
    // are not multiples of thirty days, so their lengths vary with the months covered.
    if (oldGraphTimeKey.equals("Last Month")) {
      return "PAST6"; // Last Month
    }
    if (oldGraphTimeKey.equals("Last 2 Months")) {
      return "PAST7"; // Last 2 Months
    }
    if (oldGraphTimeKey.equals("Last 3 Months")) {
      return "PAST8"; // Last 3 Months
    }
    if (oldGraphTimeKey.equals("Last 6 Months")) {
      return "PAST9"; // Last 6 Months
    }
    // "Last Year" maps to PAST10, the full previous calendar year, from its first midnight to
    // 23:59:59 on its last day.
    if (oldGraphTimeKey.equals("Last Year")) {
      return "PAST10"; // Last Year
    }

    // Check the remaining presets (event days etc.) by their graph time key
    for(PresetMapping preset : PresetMapping.values()) {
    	// A preset matches by its graph time key, which depends on viewBy, or by its label from
    	// getGraphTimeLabel.
    	String gKey = graphTimeKey(preset.name(), viewBy);
    	// PresetMapping.values() order decides ties, and the first preset that matches wins. For
    	// example, "Last_60_Minutes_60" matches LIVE3 only when viewBy is 60. For presets without
    	// a fixed length, graphTimeKey computes a window through getTimeForGlobalTimebar, so each
    	// pass may read the clock and Scenario data. An event or PAST preset then matches only if
    	// its freshly computed SPECIFIED_TIME_ key equals the input character for character.
    	if(gKey.equals(oldGraphTimeKey) || getGraphTimeLabel(preset.name()).equals(oldGraphTimeKey)) 
    		return preset.value(); // the preset's mapped value
    }
    // This check runs after the loop. A SPECIFIED_ key equal to some preset's computed key has
    // therefore already resolved to that preset's value, and any other SPECIFIED_ key comes back
    // unchanged as its own id.
    if(oldGraphTimeKey.startsWith("SPECIFIED_")) return oldGraphTimeKey;

    long end = System.currentTimeMillis();

    // Elapsed milliseconds for the whole lookup, including the loop that computes a graph key and
    // a label for every preset constant.
    logger.debug("getGraphTimeKeyID() time taken = " + (end - start) + " msec");

    // Any key still unmatched falls back to LIVE5, the preset the fixed labels above tie to "Last
    // 4 Hours".
    return "LIVE5"; // Last 4 Hours
  }
  
  /**
   * Returns the menu label for a preset id. SPECIFIED_ ids come back unchanged, PHASE_ ids become
   * "<name> Phase" through getSpecifidPhaseLabel, and PresetMapping constants go through the
   * switch. A null id throws NullPointerException at the first startsWith, and an id naming no
   * constant makes PresetMapping.valueOf throw IllegalArgumentException.
   */
  public static String getGraphTimeLabel(String selectedPresetId) {
      // Logged at info level on every call, including once per preset on each pass of
      // getGraphTimeKeyID's loop.
      logger.info("selectedPresetId={}", selectedPresetId);

      // Starting value. It is returned unchanged only when the switch takes its default branch.
      String graphTimeKey = "Last 1 Hour"; // Default: Last 1 Hour
      
      // Check if it's a specified range
      if(selectedPresetId.startsWith("SPECIFIED_")) {
    	  // Any SPECIFIED_ prefix qualifies here, not only SPECIFIED_TIME, so a raw range key such
    	  // as SPECIFIED_TIME_1000_4000 is its own label.
    	  graphTimeKey = selectedPresetId;
      } else if(selectedPresetId.startsWith("PHASE_")) {
    	  // Only the text before the first space survives. For example, "PHASE_Ramp Up" gives
    	  // "Ramp Phase".
    	  graphTimeKey = getSpecifidPhaseLabel(selectedPresetId);
      } else {
	      // Throws IllegalArgumentException for any other unprefixed id, so callers get no default
	      // label for it.
	      PresetMapping preset = PresetMapping.valueOf(selectedPresetId);
	      switch(preset) {
	      // These LIVE labels are the same strings getGraphTimeKeyID tests first. LIVE7 gives
	      // "Last 8 Hours", and "Last 8 Hours" gives LIVE7 back.
	      case LIVE0:
				graphTimeKey = "Last 5 Minutes";
				break;
			case LIVE1:
				graphTimeKey = "Last 10 Minutes";
				break;
			case LIVE2:
				graphTimeKey = "Last 30 Minutes";
				break;
			case LIVE3:
				graphTimeKey = "Last 1 Hour";
				break;
			case LIVE4:
				graphTimeKey = "Last 2 Hours";
			    break;
			case LIVE5:
				graphTimeKey = "Last 4 Hours";
				break;
			case LIVE6:
				graphTimeKey = "Last 6 Hours";
				break;
			case LIVE7:
				graphTimeKey = "Last 8 Hours";
				break;
			case LIVE8:
				graphTimeKey = "Last 12 Hours";
				break;
			case LIVE9:
				graphTimeKey = "Last 24 Hours";
				break;
			// "Today" is the only LIVE label without a count, because its window starts at
			// midnight and grows through the day.
			case LIVE10:
				graphTimeKey = "Today";
				break;
			case LIVE11:
				graphTimeKey = "Last 7 Days";
				break;
			case LIVE12:
				graphTimeKey = "Last 30 Days";
				break;
			case LIVE13:
				graphTimeKey = "Last 90 Days";
				break;
			case LIVE14:
				graphTimeKey = "This Week";
				break;
			case LIVE15:
				graphTimeKey = "This Month";
				break;
			case LIVE16:	
				graphTimeKey = "This Year";
				break;
			// The PAST labels mirror the PAST branch of getGraphTimeKeyID in the same order, so
			// each one round-trips as the LIVE labels do.
			case PAST1:
				graphTimeKey = "Yesterday";
				break;
			case PAST2:
				graphTimeKey = "Last Week";
				break;
			case PAST3:
				graphTimeKey = "Last 2 Weeks";
				break;
			case PAST4:
				graphTimeKey = "Last 3 Weeks";
				break;
			case PAST5:
				graphTimeKey = "Last 4 Weeks";
				break;
			case PAST6:
				graphTimeKey = "Last Month";
				break;
			case PAST7:
				graphTimeKey = "Last 2 Months";
				break;
			case PAST8:
				graphTimeKey = "Last 3 Months";
				break;	
			case PAST9:
				graphTimeKey = "Last 6 Months";
				break;
			case PAST10:
				graphTimeKey = "Last Year";
				break;
			// Event labels follow the pattern "Event Days_<event>_<year>". The year in each label
			// is the year getTimeForGlobalTimebar passes to the matching Event_Days method, and
			// EV1 uses Event_Days.BlackFriday.
			case EV1_2022:
				graphTimeKey = "Event Days_Black Friday_2022";
				break;
			case EV1_2021:
				graphTimeKey = "Event Days_Black Friday_2021";
				break;
			case EV1_2020:
				graphTimeKey = "Event Days_Black Friday_2020";
				break;
			case EV1_2019:
				graphTimeKey = "Event Days_Black Friday_2019";
				break;
			case EV1_2018:
				graphTimeKey = "Event Days_Black Friday_2018";
				break;
			case EV1_2017:
				graphTimeKey = "Event Days_Black Friday_2017";
				break;
			case EV1_2016:
				graphTimeKey = "Event Days_Black Friday_2016";
				break;
			case EV1_2015:
				graphTimeKey = "Event Days_Black Friday_2015";
				break;
			case EV1_2014:
				graphTimeKey = "Event Days_Black Friday_2014";
				break;
			case EV1_2013:
				graphTimeKey = "Event Days_Black Friday_2013";
				break;
			case EV1_2012:
				graphTimeKey = "Event Days_Black Friday_2012";
				break;
			case EV1_2011:
				graphTimeKey = "Event Days_Black Friday_2011";
				break;
			case EV1_2010:
				graphTimeKey = "Event Days_Black Friday_2010";
				break;
			// EV2 constants are labelled Christmas Day; their windows come from
			// Event_Days.ChristmasDay for the same year.
			case EV2_2022:
				graphTimeKey = "Event Days_Christmas Day_2022";
				break;
			case EV2_2021:
				graphTimeKey = "Event Days_Christmas Day_2021";
				break;
			case EV2_2020:
				graphTimeKey = "Event Days_Christmas Day_2020";
				break;
			case EV2_2019:
				graphTimeKey = "Event Days_Christmas Day_2019";
				break;
			case EV2_2018:
				graphTimeKey = "Event Days_Christmas Day_2018";
				break;
			case EV2_2017:
				graphTimeKey = "Event Days_Christmas Day_2017";
				break;
			case EV2_2016:
				graphTimeKey = "Event Days_Christmas Day_2016";
				break;
			case EV2_2015:
				graphTimeKey = "Event Days_Christmas Day_2015";
				break;
			case EV2_2014:
				graphTimeKey = "Event Days_Christmas Day_2014";
				break;
			case EV2_2013:
				graphTimeKey = "Event Days_Christmas Day_2013";
				break;
			case EV2_2012:
				graphTimeKey = "Event Days_Christmas Day_2012";
				break;
			case EV2_2011:
				graphTimeKey = "Event Days_Christmas Day_2011";
				break;
			case EV2_2010:
				graphTimeKey = "Event Days_Christmas Day_2010";
				break;
			// EV3 constants are labelled Cyber Monday; their windows come from
			// Event_Days.CyberMonday.
			case EV3_2022:
				graphTimeKey = "Event Days_Cyber Monday_2022";
				break;
			case EV3_2021:
				graphTimeKey = "Event Days_Cyber Monday_2021";
				break;
			case EV3_2020:
				graphTimeKey = "Event Days_Cyber Monday_2020";
				break;
			case EV3_2019:
				graphTimeKey = "Event Days_Cyber Monday_2019";
				break;
			case EV3_2018:
				graphTimeKey = "Event Days_Cyber Monday_2018";
				break;
			case EV3_2017:
				graphTimeKey = "Event Days_Cyber Monday_2017";
				break;
			case EV3_2016:
				graphTimeKey = "Event Days_Cyber Monday_2016";
				break;
			case EV3_2015:
				graphTimeKey = "Event Days_Cyber Monday_2015";
				break;
			case EV3_2014:
				graphTimeKey = "Event Days_Cyber Monday_2014";
				break;
			case EV3_2013:
				graphTimeKey = "Event Days_Cyber Monday_2013";
				break;
			case EV3_2012:
				graphTimeKey = "Event Days_Cyber Monday_2012";
				break;
			case EV3_2011:
				graphTimeKey = "Event Days_Cyber Monday_2011";
				break;
			case EV3_2010:
				graphTimeKey = "Event Days_Cyber Monday_2010";
				break;
			// EV4 labels say Good Friday, while the window for the same constant is built from
			// Event_Days.GoodFridayObserved.
			case EV4_2022:
				graphTimeKey = "Event Days_Good Friday_2022";
				break;
			case EV4_2021:
				graphTimeKey = "Event Days_Good Friday_2021";
				break;
			case EV4_2020:
				graphTimeKey = "Event Days_Good Friday_2020";
				break;
			case EV4_2019:
				graphTimeKey = "Event Days_Good Friday_2019";
				break;
			case EV4_2018:
				graphTimeKey = "Event Days_Good Friday_2018";
				break;
			case EV4_2017:
				graphTimeKey = "Event Days_Good Friday_2017";
				break;
			case EV4_2016:
				graphTimeKey = "Event Days_Good Friday_2016";
				break;
			case EV4_2015:
				graphTimeKey = "Event Days_Good Friday_2015";
				break;
			case EV4_2014:
				graphTimeKey = "Event Days_Good Friday_2014";
				break;
			case EV4_2013:
				graphTimeKey = "Event Days_Good Friday_2013";
				break;
			case EV4_2012:
				graphTimeKey = "Event Days_Good Friday_2012";
				break;
			case EV4_2011:
				graphTimeKey = "Event Days_Good Friday_2011";
				break;
			case EV4_2010:
				graphTimeKey = "Event Days_Good Friday_2010";
				break;
			// EV5 constants are labelled New Years Day, without an apostrophe; the window comes
			// from Event_Days.NewYearsDay.
			case EV5_2022:
				graphTimeKey = "Event Days_New Years Day_2022";
				break;
			case EV5_2021:
				graphTimeKey = "Event Days_New Years Day_2021";
				break;
			case EV5_2020:
				graphTimeKey = "Event Days_New Years Day_2020";
				break;
			case EV5_2019:
				graphTimeKey = "Event Days_New Years Day_2019";
				break;
			case EV5_2018:
				graphTimeKey = "Event Days_New Years Day_2018";
				break;
			case EV5_2017:
				graphTimeKey = "Event Days_New Years Day_2017";
				break;
			case EV5_2016:
				graphTimeKey = "Event Days_New Years Day_2016";
				break;
			case EV5_2015:
				graphTimeKey = "Event Days_New Years Day_2015";
				break;
		    case EV5_2014:
				graphTimeKey = "Event Days_New Years Day_2014";
				break;
			case EV5_2013:
				graphTimeKey = "Event Days_New Years Day_2013";
				break;
			case EV5_2012:
				graphTimeKey = "Event Days_New Years Day_2012";
				break;
			case EV5_2011:
				graphTimeKey = "Event Days_New Years Day_2011";
				break;
			case EV5_2010:
				graphTimeKey = "Event Days_New Years Day_2010";
				break;
			// EV6 labels say President's Day with an apostrophe, which getGraphTimeKeyID compares
			// literally; the window uses Event_Days.WashingtonsBirthday.
			case EV6_2022:
		 		graphTimeKey = "Event Days_President's Day_2022";
		 		break;
		 	case EV6_2021:
		 		graphTimeKey = "Event Days_President's Day_2021";
		 		break;
		 	case EV6_2020:
		 		graphTimeKey = "Event Days_President's Day_2020";
		 		break;
		 	case EV6_2019:
		 		graphTimeKey = "Event Days_President's Day_2019";
		 		break;
		 	case EV6_2018:
		 		graphTimeKey = "Event Days_President's Day_2018";
		 		break;
		 	case EV6_2017:
		 		graphTimeKey = "Event Days_President's Day_2017";
		 		break;
		 	case EV6_2016:
		 		graphTimeKey = "Event Days_President's Day_2016";
		 		break;
		 	case EV6_2015:
		 		graphTimeKey = "Event Days_President's Day_2015";
		 		break;
		 	case EV6_2014:
		 		graphTimeKey = "Event Days_President's Day_2014";
		 		break;
		 	case EV6_2013:
		 		graphTimeKey = "Event Days_President's Day_2013";
		 		break;
		 	case EV6_2012:
		 		graphTimeKey = "Event Days_President's Day_2012";
		 		break;
		 	case EV6_2011:
		 		graphTimeKey = "Event Days_President's Day_2011";
		 		break;
		 	case EV6_2010:
		 		graphTimeKey = "Event Days_President's Day_2010";
		 		break;
		 	// EV7 labels spell "Thanks Giving Day" as three words, and a key passed to
		 	// getGraphTimeKeyID must use this exact spelling to match. The window uses
		 	// Event_Days.ThanksgivingDay.
		 	case EV7_2022:
				graphTimeKey = "Event Days_Thanks Giving Day_2022";
		 		break;
		 	case EV7_2021:
		 		graphTimeKey = "Event Days_Thanks Giving Day_2021";
			 	break;
			case EV7_2020:
		 		graphTimeKey = "Event Days_Thanks Giving Day_2020";
			 	break;
			case EV7_2019:
				graphTimeKey = "Event Days_Thanks Giving Day_2019";
		 		break;
			case EV7_2018:
		 		graphTimeKey = "Event Days_Thanks Giving Day_2018";
		 		break;
			case EV7_2017:
		 		graphTimeKey = "Event Days_Thanks Giving Day_2017";
		 		break;
		 	case EV7_2016:
		 		graphTimeKey = "Event Days_Thanks Giving Day_2016";
		 		break;
		 	case EV7_2015:
		 		graphTimeKey = "Event Days_Thanks Giving Day_2015";
		 		break;
		 	case EV7_2014:
		 		graphTimeKey = "Event Days_Thanks Giving Day_2014";
		 		break;
		    case EV7_2013:
		 		graphTimeKey = "Event Days_Thanks Giving Day_2013";
		 		break;
			case EV7_2012:
			 		graphTimeKey = "Event Days_Thanks Giving Day_2012";
			 		break;
			case EV7_2011:
			 		graphTimeKey = "Event Days_Thanks Giving Day_2011";
			 		break;
		 	case EV7_2010:
				graphTimeKey = "Event Days_Thanks Giving Day_2010";
		 		break;
		 	// EV8 constants are labelled Valentines Day; the window comes from
		 	// Event_Days.ValentinesDay.
		 	case EV8_2022:
		 		graphTimeKey = "Event Days_Valentines Day_2022";
			 	break;
			case EV8_2021:
		   		graphTimeKey = "Event Days_Valentines Day_2021";
		    	break;
			case EV8_2020:
				graphTimeKey = "Event Days_Valentines Day_2020";
		   		break;
		   	case EV8_2019:
				graphTimeKey = "Event Days_Valentines Day_2019";
				break;
		   	case EV8_2018:
				graphTimeKey = "Event Days_Valentines Day_2018";
				break;
		   	case EV8_2017:
				graphTimeKey = "Event Days_Valentines Day_2017";
				break;
		   	case EV8_2016:
				graphTimeKey = "Event Days_Valentines Day_2016";
				break;
		  	case EV8_2015:
				graphTimeKey = "Event Days_Valentines Day_2015";
				break;
			case EV8_2014:
				graphTimeKey = "Event Days_Valentines Day_2014";
				break;
			case EV8_2013:
				graphTimeKey = "Event Days_Valentines Day_2013";
				break;
			case EV8_2012:
				graphTimeKey = "Event Days_Valentines Day_2012";
				break;
		    case EV8_2011:
		    	graphTimeKey = "Event Days_Valentines Day_2011";
		    	break;
		   	case EV8_2010:
		    	graphTimeKey = "Event Days_Valentines Day_2010";
		    	break;
		    // "Whole Scenario" is also the first fixed label getGraphTimeKeyID checks, and there
		    // it returns "WS".
		    case WS:
		    	graphTimeKey = "Whole Scenario";
		    	break;
		    // DEFAULT echoes the id, and because valueOf matched, that id is the string "DEFAULT"
		    // itself.
		    case DEFAULT:
		    	graphTimeKey = selectedPresetId;
				break;
				// Constants with no case here, such as TB0 to TB3, keep the initial "Last 1 Hour"
				// label.
				default:
					break;
		      }
			}
		 // For a non-null id every path assigns a non-null string, so the result is never null.
		 return graphTimeKey;
		  
	  }
  
  

    /**
     * Builds a graph time key ending in "_<viewBy>". Fixed-length LIVE presets become
     * Last_<minutes>_Minutes, and LIVE10, 14, 15 and 16 become MOVING_TIME_<start>_<end>. Every
     * other constant becomes SPECIFIED_TIME_<start>_<end>, with bounds from the one-argument
     * getTimeForGlobalTimebar. For example, ("LIVE3", 60) gives "Last_60_Minutes_60".
     */
    public static String graphTimeKey(String selectedPresetId, int viewBy) {
        long[] timeArray;
        // Starting value. Every switch path assigns its own key, so this string, which equals
        // LIVE5's key, is never returned unless a case sets it.
        String graphTimeKey = "Last_240_Minutes";
        // Incoming range keys only gain the suffix. For example, "SPECIFIED_TIME_1_2" with viewBy
        // 60 gives "SPECIFIED_TIME_1_2_60", and a key that already ends in a suffix gains another.
        if (selectedPresetId.startsWith("SPECIFIED_TIME") || selectedPresetId.startsWith("MOVING_TIME")) {
            graphTimeKey = selectedPresetId + "_" + viewBy;
            return graphTimeKey;
        }
        // Returned before the suffix step, so a phase key never depends on viewBy.
        if (selectedPresetId.startsWith("PHASE_")) {
            graphTimeKey = getSpecifidPhaseLabel(selectedPresetId);
            return graphTimeKey;
        }
        // Throws IllegalArgumentException for an id that names no PresetMapping constant, and
        // NullPointerException was already raised above for a null id.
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
                // One hour is 60 minutes. getGraphTimeKeyID relies on these exact strings, plus
                // the suffix, to map keys back to presets.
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
                // 1440 = 24 × 60 minutes for the last 24 hours.
                graphTimeKey = "Last_1440_Minutes";
                break;
            case LIVE10:
                // "Today" has no fixed length, so the key freezes the current window: start is
                // midnight and end is the moment of the call, both in the default zone. Two calls
                // a moment apart produce different keys.
                timeArray = GlobalTimebarUtils.getTimeForGlobalTimebar(selectedPresetId);
                graphTimeKey = "MOVING_TIME_" + timeArray[1] + "_" + timeArray[2];
                break;
            case LIVE11:
                // The day presets are expressed in minutes: 10080 = 7 × 1440, 43200 = 30 × 1440
                // and 129600 = 90 × 1440.
                graphTimeKey = "Last_10080_Minutes";
                break;
            case LIVE12:
                graphTimeKey = "Last_43200_Minutes";
                break;
            case LIVE13:
                graphTimeKey = "Last_129600_Minutes";
                break;
            case LIVE14:
                // Week to date: the start is midnight on day-of-week 1 of the current calendar
                // week, and the end is now.
                timeArray = GlobalTimebarUtils.getTimeForGlobalTimebar(selectedPresetId);
                graphTimeKey = "MOVING_TIME_" + timeArray[1] + "_" + timeArray[2];
                break;
            case LIVE15:
                // Month to date: the start is midnight on the first of the current month, and the
                // end is now.
                timeArray = GlobalTimebarUtils.getTimeForGlobalTimebar(selectedPresetId);
                graphTimeKey = "MOVING_TIME_" + timeArray[1] + "_" + timeArray[2];
                break;
            case LIVE16:
                // Year to date: the start is midnight on the first day of the current year, and
                // the end is now.
                timeArray = GlobalTimebarUtils.getTimeForGlobalTimebar(selectedPresetId);
                graphTimeKey = "MOVING_TIME_" + timeArray[1] + "_" + timeArray[2];
                break;
            default:
                // PAST, event, WS, TB and any other constants land here. TB keys built this way
                // read SPECIFIED_TIME_0_0, because the one-argument overload passes zero time-back
                // bounds and a zero step.
                timeArray = GlobalTimebarUtils.getTimeForGlobalTimebar(selectedPresetId);
                graphTimeKey = "SPECIFIED_TIME_" + timeArray[1] + "_" + timeArray[2];
                break;

        }
        // For example, MOVING_TIME_1000_2000 with viewBy 300 becomes MOVING_TIME_1000_2000_300.
        graphTimeKey = graphTimeKey + "_" + viewBy;
        return graphTimeKey;
    }

    /**
     * Returns the display label for LIVE presets, where viewBy does not appear. Every other
     * constant gets a SPECIFIED_TIME_<start>_<end>_<viewBy> key. Incoming SPECIFIED_TIME and
     * MOVING_TIME keys just gain the suffix. Unlike the one-argument form, no PHASE_ check runs
     * before the enum lookup.
     */
    public static String selectedPresetBasedOnID(String selectedPresetId, int viewBy) {
        long[] timeArray;
        // Starting value that every switch path replaces.
        String graphTimeKey = "Last 1 Hour";
        if (selectedPresetId.startsWith("SPECIFIED_TIME") || selectedPresetId.startsWith("MOVING_TIME")) {
            graphTimeKey = selectedPresetId + "_" + viewBy;
            return graphTimeKey;
        }
        // Throws IllegalArgumentException for an id that names no constant.
        PresetMapping mapping = PresetMapping.valueOf(selectedPresetId);
        switch (mapping) {
            // These LIVE labels equal getGraphTimeLabel's labels, so the result can be fed back to
            // getGraphTimeKeyID.
            case LIVE0:
                graphTimeKey = "Last 5 Minutes";
                break;
            case LIVE1:
                graphTimeKey = "Last 10 Minutes";
                break;
            case LIVE2:
                graphTimeKey = "Last 30 Minutes";
                break;
            case LIVE3:
                graphTimeKey = "Last 1 Hour";
                break;
            case LIVE4:
                graphTimeKey = "Last 2 Hours";
                break;
            case LIVE5:
                graphTimeKey = "Last 4 Hours";
                break;
            case LIVE6:
                graphTimeKey = "Last 6 Hours";
                break;
            case LIVE7:
                graphTimeKey = "Last 8 Hours";
                break;
            case LIVE8:
                graphTimeKey = "Last 12 Hours";
                break;
            case LIVE9:
                graphTimeKey = "Last 24 Hours";
                break;
            case LIVE10:
                graphTimeKey = "Today";
                break;
            case LIVE11:
                graphTimeKey = "Last 7 Days";
                break;
            case LIVE12:
                graphTimeKey = "Last 30 Days";
                break;
            case LIVE13:
                graphTimeKey = "Last 90 Days";
                break;
            case LIVE14:
                graphTimeKey = "This Week";
                break;
            case LIVE15:
                graphTimeKey = "This Month";
                break;
            case LIVE16:
                graphTimeKey = "This Year";
                break;
            default:
                // For example, PAST1 with viewBy 60 gives SPECIFIED_TIME_<yesterday
                // midnight>_<yesterday 23:59:59>_60, both computed in the default zone.
                timeArray = GlobalTimebarUtils.getTimeForGlobalTimebar(selectedPresetId);
                graphTimeKey = "SPECIFIED_TIME_" + timeArray[1] + "_" + timeArray[2] + "_" + viewBy;
                break;
        }
        // Logs the id, the view-by and the resulting key together.
        logger.debug("selectedPresetId={}, viewBy={}, graphTimeKey={}", selectedPresetId, viewBy, graphTimeKey);
        return graphTimeKey;
    }

    /**
     * Uses the same label mapping as the two-argument form but adds no view-by suffix. PHASE_ ids
     * map to their phase label, and SPECIFIED_TIME or MOVING_TIME keys come back unchanged.
     */
    public static String selectedPresetBasedOnID(String selectedPresetId) {
        long[] timeArray;
        String graphTimeKey = "Last 1 Hour";
        if (selectedPresetId.startsWith("SPECIFIED_TIME") || selectedPresetId.startsWith("MOVING_TIME")) {
            graphTimeKey = selectedPresetId;
            return graphTimeKey;
        }
        if (selectedPresetId.startsWith("PHASE_")) {
            graphTimeKey = getSpecifidPhaseLabel(selectedPresetId);
            return graphTimeKey;
        }
        PresetMapping mapping = PresetMapping.valueOf(selectedPresetId);
        switch (mapping) {
            case LIVE0:
                graphTimeKey = "Last 5 Minutes";
                break;
            case LIVE1:
                graphTimeKey = "Last 10 Minutes";
                break;
            case LIVE2:
                graphTimeKey = "Last 30 Minutes";
                break;
            case LIVE3:
                graphTimeKey = "Last 1 Hour";
                break;
            case LIVE4:
                graphTimeKey = "Last 2 Hours";
                break;
            case LIVE5:
                graphTimeKey = "Last 4 Hours";
                break;
            case LIVE6:
                graphTimeKey = "Last 6 Hours";
                break;
            case LIVE7:
                graphTimeKey = "Last 8 Hours";
                break;
            case LIVE8:
                graphTimeKey = "Last 12 Hours";
                break;
            case LIVE9:
                graphTimeKey = "Last 24 Hours";
                break;
            case LIVE10:
                graphTimeKey = "Today";
                break;
            case LIVE11:
                graphTimeKey = "Last 7 Days";
                break;
            case LIVE12:
                graphTimeKey = "Last 30 Days";
                break;
            case LIVE13:
                graphTimeKey = "Last 90 Days";
                break;
            case LIVE14:
                graphTimeKey = "This Week";
                break;
            case LIVE15:
                graphTimeKey = "This Month";
                break;
            case LIVE16:
                graphTimeKey = "This Year";
                break;
            default:
                timeArray = GlobalTimebarUtils.getTimeForGlobalTimebar(selectedPresetId);
                // Non-LIVE constants become a frozen SPECIFIED_TIME_<start>_<end> key from the
                // one-argument getTimeForGlobalTimebar. The result names an explicit range rather
                // than a label.
                graphTimeKey = "SPECIFIED_TIME_" + timeArray[1] + "_" + timeArray[2];
                break;
        }
        // Logs the id and the resulting label or key.
        logger.debug("selectedPresetId={}, graphTimeKey={}", selectedPresetId, graphTimeKey);
        return graphTimeKey;
    }

    /**
     * Runs in CMT mode with test run -1, product type NDE, running false and the default zone.
     * Rolling presets therefore end at the current time, while WS spans the scenario start and
     * duration that Scenario reports for run -1.
     */
    public static long[] getTimeForGlobalTimebar(String selectedPresetId) {
        return getTimeForGlobalTimebar(selectedPresetId, false, false, 0L, 0L, 0, -1, false, "NDE", 0, 0, true, null);
    }

    /**
     * The positional call passes this st as startTime, the test start override, and leaves the
     * time-back st, et and timeBack at 0. A duration of 0 means the test duration is read from
     * Scenario for tr.
     */
    public static long[] getTimeForGlobalTimebar(String selectedPresetId, int tr, boolean running, String prodType, long st, long duration, boolean isCMT) {
        return getTimeForGlobalTimebar(selectedPresetId, false, false, 0, 0, 0, tr, running, prodType, st, duration, isCMT, null);
    }

    /**
     * Same as the previous overload, but day, week, month and year boundaries are computed in
     * zoneId. TimeZone.getTimeZone falls back to GMT for an ID it cannot parse.
     */
    public static long[] getTimeForGlobalTimebar(String selectedPresetId, int tr, boolean running, String prodType, long st, long duration, boolean isCMT, String zoneId) {
        return getTimeForGlobalTimebar(selectedPresetId, false, false, 0, 0, 0, tr, running, prodType, st, duration, isCMT, zoneId);
    }

    /**
     * Like the seven-argument form with duration 0, so the test duration always comes from
     * Scenario for tr, while st still overrides the test start.
     */
    public static long[] getTimeForGlobalTimebar(String selectedPresetId, int tr, boolean running, String prodType, long st, boolean isCMT) {
        return getTimeForGlobalTimebar(selectedPresetId, false, false, 0, 0, 0, tr, running, prodType, st, 0, isCMT, null);
    }

    /**
     * Runs in CMT mode with test run -1, product type NDE and the default zone, like the
     * one-argument form, passing includeCurrentData through.
     */
    public static long[] getTimeForGlobalTimebar(String selectedPresetId, boolean includeCurrentData) {
        return getTimeForGlobalTimebar(selectedPresetId, includeCurrentData, false, 0, 0, 0, -1, false, "NDE", 0, 0, true, null);
    }

    // Only includeCurrentData is passed on; isRunning, st, et and timeBack are not used.
    public static long[] getTimeForGlobalTimebar(String selectedPresetId, boolean includeCurrentData, boolean isRunning, long st, long et, int timeBack) {
        return getTimeForGlobalTimebar(selectedPresetId, includeCurrentData, false, 0, 0, 0, -1, false, "NDE", 0, 0, true, null);
    }

  // With n > 0 and a unit (minute, hour, day, week, month or year, singular or plural), the
  // window is the last n units up to now in zoneId, and the base lies three window lengths before
  // the start as for SPECIFIED_TIME; otherwise the preset decides as below.
  public static long[] getTimeForGlobalTimebar(String selectedPresetId, boolean includeCurrentData, boolean isRunning, long st, long et, int timeBack , int tr , boolean running, String prodType, long startTime, long duration, boolean isCMT, String zoneId, int n, String unit) {
    // A non-positive count, a null unit or an empty unit defers entirely to the preset-based
    // overload with the same arguments.
    if (n <= 0 || unit == null || unit.isEmpty())
      return getTimeForGlobalTimebar(selectedPresetId, includeCurrentData, isRunning, st, et, timeBack, tr, running, prodType, startTime, duration, isCMT, zoneId);
    // Here a null zoneId maps straight to the JVM default zone; an unrecognised zone ID resolves
    // to GMT.
    Calendar cal = Calendar.getInstance(zoneId == null ? TimeZone.getDefault() : TimeZone.getTimeZone(zoneId));
    long[] timeArray = new long[3];
    // The end is the instant this calendar was created.
    timeArray[2] = cal.getTimeInMillis();
    // Lowercases the unit and strips one trailing s, so "Hours", "hours" and "hour" all become
    // "hour". Anything that still does not match a case falls to the default branch.
    String u = unit.toLowerCase().endsWith("s") ? unit.toLowerCase().substring(0, unit.length() - 1) : unit.toLowerCase();
    int field;
    switch (u) {
      case "minute": field = Calendar.MINUTE; break;
      case "hour": field = Calendar.HOUR_OF_DAY; break;
      case "day": field = Calendar.DAY_OF_MONTH; break;
      case "week": field = Calendar.WEEK_OF_YEAR; break;
      case "month": field = Calendar.MONTH; break;
      case "year": field = Calendar.YEAR; break;
      // Any other unit throws IllegalArgumentException instead of falling back to a preset.
      default: throw new IllegalArgumentException("Unknown time unit: " + unit);
    }
    // Steps back using calendar arithmetic. With "month", n = 1 goes back one calendar month, not
    // a fixed 30 days, and a 31st lands on the last day of a shorter month.
    cal.add(field, -n);
    timeArray[1] = cal.getTimeInMillis();
    // Worked example: n = 2 with "hours" and end E. The start is E − 7,200,000 ms, and the base is
    // start − 3 × 7,200,000, which is E − 28,800,000 ms, four window lengths before the end.
    timeArray[0] = timeArray[1] - 3 * (timeArray[2] - timeArray[1]);
    return timeArray;
  }

  // Returns {base time, start time, end time} in milliseconds for the selected preset.
  public static long[] getTimeForGlobalTimebar(String selectedPresetId, boolean includeCurrentData, boolean isRunning, long st, long et, int timeBack , int tr , boolean running, String prodType, long startTime, long duration, boolean isCMT, String zoneId) {

    // Logged before any parsing, so the id appears in the log even when a later step throws.
    logger.debug("selectedPresetId={}", selectedPresetId);

    // Slots are [0] base time, [1] window start and [2] window end, all epoch milliseconds. Slots
    // a branch does not assign stay 0: the base for TB presets, or all three when no phase
    // matches.
    long[] timeArray = new long[3];

    long newEndDateTimeInMilli = 0;
    long newStartDateTimeInMilli = 0;

    // Explicit ranges bypass the clock, the zone, Scenario and every flag. The third and fourth
    // underscore-separated parts must be numbers. For example, "SPECIFIED_TIME_1000_4000" gives
    // start 1000 and end 4000. Extra parts such as a view-by suffix are ignored; fewer parts throw
    // ArrayIndexOutOfBoundsException, and non-numbers throw NumberFormatException.
    if(selectedPresetId.startsWith("SPECIFIED_TIME")) {
      String[] preset = selectedPresetId.split("_");
      timeArray[1] = Long.parseLong(preset[2]);
      timeArray[2] = Long.parseLong(preset[3]);
      long timediff = timeArray[2] - timeArray[1];
      // The base lies three window lengths before the start. Continuing the example, timediff =
      // 3000, so the base is 1000 − 9000 = −8000.
      timeArray[0] = timeArray[1] - (3 * timediff);

      return timeArray;
    }

    // Captures the current time once. Each case then moves this same instance, so the end, start
    // and base within one case all derive from a single reading of the clock.
    Calendar currentCal = Calendar.getInstance();

    // A null zoneId means the JVM default zone; looking it up by the default zone's own ID yields
    // an equivalent zone.
    if (zoneId == null) {
      //Set the current Time Zone for client to calculate the start and end time of preset
      TimeZone time_zone = TimeZone.getTimeZone(TimeZone.getDefault().getID());
      currentCal.setTimeZone(time_zone);
    } else {
      //Set the given Time Zone for client to calculate the start and end time of preset
      TimeZone time_zone = TimeZone.getTimeZone(zoneId);
      // TimeZone.getTimeZone returns GMT for an ID it does not recognise, which shifts midnight,
      // week and month boundaries without any error.
      currentCal.setTimeZone(time_zone);
    }

    // Stays null for PHASE_ ids. The condition below sends every PHASE_ id into the first branch,
    // which returns before its switch, so neither switch ever sees a null mapping. Other ids that
    // name no constant throw IllegalArgumentException here.
    PresetMapping mapping = null;
    if(!selectedPresetId.startsWith("PHASE_")) {
      mapping = PresetMapping.valueOf(selectedPresetId);
    }
    long testStartTime = 0;
    long testDuration = 0; 
    long testEndTime = 0;
    
    // The first branch handles non-CMT callers and every phase id; its rolling presets are
    // anchored to the test run. The else branch handles CMT and anchors rolling presets to the
    // current time, with a base three windows further back.
    if(!isCMT || selectedPresetId.startsWith("PHASE_")){
      // A start time of 0 means the test start is read from Scenario for run tr and parsed in
      // MM/dd/yy HH:mm:ss format.
      if (startTime == 0) {
        String testStartTimeStr = Scenario.getTestRunStartTime(tr);
        testStartTime = ExecutionDateTime.convertFormattedDateToMilliscond(testStartTimeStr, "MM/dd/yy HH:mm:ss", null);
      } else {
        testStartTime = startTime;
      }
  
      // A duration of 0 likewise means it is read from Scenario, as a colon-separated time string
      // converted to milliseconds.
      if (duration == 0) {
        String testDurationStr = Scenario.getTestDuration(tr);
        testDuration = ExecutionDateTime.convertFormattedTimeToMillisecond(testDurationStr, ":");
        // A duration that converts to 0 is replaced by the string 00:01:00 and converted again.
        if (testDuration == 0) {
          testDurationStr = "00:01:00";
          testDuration = ExecutionDateTime.convertFormattedTimeToMillisecond(testDurationStr, ":");
        }
      } else {
        testDuration = duration;
      }
  
      // For example, start 1,000,000 with duration 600,000 gives a test end of 1,600,000.
      testEndTime = testStartTime + testDuration;
  
      // Phase windows come from the phase list for test run tr. The base is the test start, the
      // start is the phase's own st, and the end is the phase's et. When et is 0, the end is the
      // current time if running and the test end otherwise.
      if(selectedPresetId.startsWith("PHASE_")) {
        // The request carries run tr with fixed op type and default ids; see
        // createPayloadForPhaseList.
        PhaseListReqDTO phasereqDTO = createPayloadForPhaseList(tr);
        if (phasereqDTO != null) {
          CommonUtility.setUnitMask(phasereqDTO);        
          TSDBAdapter tsdbAdapter = new TSDBAdapter();
          GlobalTimeperiodItem responseObj = tsdbAdapter.getPhaseList(phasereqDTO);
          if (responseObj != null) {
            // Matches by full preset id or by phase name; see getSelectedPhaseListObj. If nothing
            // matches, or the service returns null, all three slots stay 0.
            GlobalTimeperiodItem selectedPhaseListObj = getSelectedPhaseListObj(responseObj, selectedPresetId);
            if (selectedPhaseListObj != null) {
              timeArray[0] = testStartTime;
              timeArray[1] = selectedPhaseListObj.getSt();
              if (running) {
                if (selectedPhaseListObj.getEt() == 0) {
                  timeArray[2] = currentCal.getTimeInMillis();
                } else {
                  timeArray[2] = selectedPhaseListObj.getEt();
                }
              } else {
                // Worked example on a stopped test ending at 9,000: a phase with st 5,000 and et 0
                // gives {testStart, 5,000, 9,000}.
                if (selectedPhaseListObj.getEt() == 0) {
                  timeArray[2] = testEndTime;
                } else {
                  timeArray[2] = selectedPhaseListObj.getEt();
                }
              }
            }
          }       
        }
        // Returned even when no phase matched, leaving {0, 0, 0} for the caller to see.
        return timeArray;
      }
  
      // Only reached with a non-null mapping. Constants without a case in this switch, DEFAULT
      // among them, return {0, 0, 0}.
      switch (mapping) {
      // Running: the end is the current time and the start five minutes earlier. Stopped: the end
      // is the test end and the start five minutes earlier, but never before the test start. The
      // base is always the test start. Example, stopped test from 0 lasting 180,000 ms: end
      // 180,000, start 180,000 − 300,000 = −120,000, clamped to 0.
      case LIVE0: // last 5 min
        timeArray[0] = testStartTime;
        if(running) {
          timeArray[2] = currentCal.getTimeInMillis();
          currentCal.add(Calendar.MINUTE, -5);
          timeArray[1] = currentCal.getTimeInMillis();
        } else {
          timeArray[2] = testEndTime;
          timeArray[1] = testEndTime - (5*60*1000);
          if(timeArray[1] <= testStartTime)
            timeArray[1] = testStartTime;
        }
        break;
  
      // Same pattern with a 600,000 ms window. A stopped test shorter than ten minutes gets a
      // start equal to the test start, so the window covers the whole run.
      case LIVE1: // last 10 min
        timeArray[0] = testStartTime;
        if(running) {
          timeArray[2] = currentCal.getTimeInMillis();
          currentCal.add(Calendar.MINUTE, -10);
          timeArray[1] = currentCal.getTimeInMillis();
        } else {
          timeArray[2] = testEndTime;
          timeArray[1] = testEndTime - (10*60*1000);
          // do not start before the test start time
          if(timeArray[1] <= testStartTime)
            timeArray[1] = testStartTime;
        }
        break;
  
      // Thirty minutes is 1,800,000 ms. A running window is taken from the current time with
      // Calendar.add in the selected zone.
      case LIVE2: // last 30 min
        timeArray[0] = testStartTime;
        if(running) {
          timeArray[2] = currentCal.getTimeInMillis();
          currentCal.add(Calendar.MINUTE, -30);
          timeArray[1] = currentCal.getTimeInMillis();
        } else {
          timeArray[2] = testEndTime;
          timeArray[1] = testEndTime - (30*60*1000);
          if(timeArray[1] <= testStartTime)
            timeArray[1] = testStartTime;
        }
        break;
  
      // Calendar.HOUR moves by elapsed time, so a running one-hour window is 3,600,000 ms even
      // across a daylight-saving change.
      case LIVE3: // last 1 hr
        timeArray[0] = testStartTime;
        if(running) {
          timeArray[2] = currentCal.getTimeInMillis();
          currentCal.add(Calendar.HOUR, -1);
          timeArray[1] = currentCal.getTimeInMillis();
        } else {
          timeArray[2] = testEndTime;
          timeArray[1] = testEndTime - (60*60*1000);
          if(timeArray[1] <= testStartTime)
            timeArray[1] = testStartTime;
        }
        break;
  
      // 2 × 60 × 60 × 1000 = 7,200,000 fits in an int, so the int product in the stopped case is
      // exact.
      case LIVE4: // last 2 hr
        timeArray[0] = testStartTime;
        if(running) {
          timeArray[2] = currentCal.getTimeInMillis();
          currentCal.add(Calendar.HOUR, -2);
          timeArray[1] = currentCal.getTimeInMillis();
        } else {
          timeArray[2] = testEndTime;
          timeArray[1] = testEndTime - (2*60*60*1000);
          if(timeArray[1] <= testStartTime)
            timeArray[1] = testStartTime;
        }
        break;
      // Four hours is 14,400,000 ms. Because slot 0 is always the test start, every rolling preset
      // of one run shares the same base.
      case LIVE5: // last 4 hr
        timeArray[0] = testStartTime;
        if(running) {
          timeArray[2] = currentCal.getTimeInMillis();
          currentCal.add(Calendar.HOUR, -4);
          timeArray[1] = currentCal.getTimeInMillis();
        } else {
          timeArray[2] = testEndTime;
          timeArray[1] = testEndTime - (4*60*60*1000);
          if(timeArray[1] <= testStartTime)
            timeArray[1] = testStartTime;
        }
        break;
  
      // Six hours is 21,600,000 ms in the stopped case, clamped to the test start as above.
      case LIVE6: // last 6 hr
        timeArray[0] = testStartTime;
        if(running) {
          timeArray[2] = currentCal.getTimeInMillis();
          currentCal.add(Calendar.HOUR, -6);
          timeArray[1] = currentCal.getTimeInMillis();
        } else {
          timeArray[2] = testEndTime;
          timeArray[1] = testEndTime - (6*60*60*1000);
          if(timeArray[1] <= testStartTime)
            timeArray[1] = testStartTime;
        }
        break;
  
      // Eight hours is 28,800,000 ms in the stopped case.
      case LIVE7: // last 8 hr
        timeArray[0] = testStartTime;
        if(running) {
          timeArray[2] = currentCal.getTimeInMillis();
          currentCal.add(Calendar.HOUR, -8);
          timeArray[1] = currentCal.getTimeInMillis();
        } else {
          timeArray[2] = testEndTime;
          timeArray[1] = testEndTime - (8*60*60*1000);
          if(timeArray[1] <= testStartTime)
            timeArray[1] = testStartTime;
        }
        break;
  
      // Twelve hours is 43,200,000 ms in the stopped case.
      case LIVE8: // last 12 hr
        timeArray[0] = testStartTime;
        if(running) {
          timeArray[2] = currentCal.getTimeInMillis();
          currentCal.add(Calendar.HOUR, -12);
          timeArray[1] = currentCal.getTimeInMillis();
        } else {
          timeArray[2] = testEndTime;
          timeArray[1] = testEndTime - (12*60*60*1000);
          if(timeArray[1] <= testStartTime)
            timeArray[1] = testStartTime;
        }
        break;
  
      // Twenty-four hours is 86,400,000 ms, still within int range. The base is set to the test
      // start before the running check, so it is the same in both modes.
      case LIVE9: // last 24 hr
        timeArray[0] = testStartTime;
        if(running) {
          timeArray[2] = currentCal.getTimeInMillis();
          currentCal.add(Calendar.HOUR, -24);
          timeArray[1] = currentCal.getTimeInMillis();
          currentCal.add(Calendar.HOUR, -getGTSDTFormula(24));
        } else {
          timeArray[2] = testEndTime;
          timeArray[1] = testEndTime - (24*60*60*1000);
          if(timeArray[1] <= testStartTime)
            timeArray[1] = testStartTime;
        }
        break;
        
      // Ignores running and the test bounds. The end is now, the start is today's midnight in the
      // selected zone, and the base is three days earlier via getGTSDTFormula(1).
      case LIVE10: // net day
        timeArray[2] = currentCal.getTimeInMillis(); // getting current time
        resetDate(currentCal); // resetting the date
        timeArray[1] = currentCal.getTimeInMillis(); // RETRIEVING today start date
        currentCal.add(Calendar.DAY_OF_YEAR, -getGTSDTFormula(1));//minus number of day for new data time
        timeArray[0] = currentCal.getTimeInMillis();
        break;
  
      case LIVE11: // net 7 day
        timeArray[0] = testStartTime;
        // Chooses between the current-time window and the test-based window with isRunning or
        // includeCurrentData, not with running. The current-time window runs from midnight seven
        // days back to now, covering seven full days plus today's partial day.
        if (isRunning || includeCurrentData) {
          timeArray[2] = currentCal.getTimeInMillis();
          resetDate(currentCal);
          currentCal.add(Calendar.DAY_OF_YEAR, -7); //before 7 days for et time
          timeArray[1] = currentCal.getTimeInMillis(); // last 7 days start date
        } else {
          timeArray[2] = testEndTime;
          // 24 × 60 × 60 × 1000 is computed in int as 86,400,000, and multiplying by 7L makes the
          // product long: 604,800,000 ms.
          timeArray[1] = testEndTime - (24*60*60*1000*7L);
          if(timeArray[1] <= testStartTime)
            timeArray[1] = testStartTime;
        }
        break;
  
      case LIVE12: // net 30 day
        timeArray[0] = testStartTime;
        // The start is midnight 30 calendar days back. Adding to DAY_OF_YEAR rolls into the
        // previous year when needed.
        if (isRunning || includeCurrentData) {
          timeArray[2] = currentCal.getTimeInMillis();
          resetDate(currentCal);
          currentCal.add(Calendar.DAY_OF_YEAR, -30); //before 30 days for et time
          timeArray[1] = currentCal.getTimeInMillis(); // last 30 days start date
        } else {
          timeArray[2] = testEndTime;
          // 86,400,000 × 30 = 2,592,000,000 exceeds the int maximum of 2,147,483,647, so the
          // trailing L is required to keep this product correct.
          timeArray[1] = testEndTime - (24*60*60*1000*30L);
          if(timeArray[1] <= testStartTime)
            timeArray[1] = testStartTime;
        }
        break;
  
      case LIVE13: // net 90 day
        timeArray[0] = testStartTime;
        // The start is midnight 90 calendar days back, with the base still the test start.
        if (isRunning || includeCurrentData) {
          timeArray[2] = currentCal.getTimeInMillis();
          resetDate(currentCal);
          currentCal.add(Calendar.DAY_OF_YEAR, -90); //before 90 days for et time
          timeArray[1] = currentCal.getTimeInMillis(); // last 90 days start date
        } else {
          timeArray[2] = testEndTime;
          // 86,400,000 × 90L = 7,776,000,000 ms, a value that only fits in a long.
          timeArray[1] = testEndTime - (24*60*60*1000*90L);
          if(timeArray[1] <= testStartTime)
            timeArray[1] = testStartTime;
        }
        break;
  
      // Week to date. DAY_OF_WEEK 1 is Calendar.SUNDAY, resolved within the current week as
      // defined by the locale's first day of week. The base steps back three weeks from that
      // start.
      case LIVE14: // net WTD
        timeArray[2] = currentCal.getTimeInMillis(); // getting current time
        resetDate(currentCal);
        currentCal.set(Calendar.DAY_OF_WEEK, 1);
        timeArray[1] = currentCal.getTimeInMillis(); // week start date
        currentCal.add(Calendar.WEEK_OF_YEAR, -getGTSDTFormula(1)); //minus number of weeks for new data time
        timeArray[0] = currentCal.getTimeInMillis();
        break;
  
      // The start is the first of the current month at midnight. The base is the first of the
      // month three months earlier: a call in month M gives a base on the first of M − 3.
      case LIVE15: // net MTD
        timeArray[2] = currentCal.getTimeInMillis(); // getting current time
        resetDate(currentCal);
        currentCal.set(Calendar.DATE, 1);
        timeArray[1] = currentCal.getTimeInMillis(); // month start date
        currentCal.add(Calendar.MONTH, -getGTSDTFormula(1)); //minus number of months for new data time
        timeArray[0] = currentCal.getTimeInMillis();
        break;
  
      // The start is the first day of the current year at midnight, and the base is the first day
      // of the year three years earlier.
      case LIVE16: // net YTD
        timeArray[2] = currentCal.getTimeInMillis(); // getting current time
        resetDate(currentCal);
        currentCal.set(Calendar.DAY_OF_YEAR, 1);
        timeArray[1] = currentCal.getTimeInMillis(); 
        currentCal.add(Calendar.YEAR, -getGTSDTFormula(1)); //minus number of years for new data time
        timeArray[0] = currentCal.getTimeInMillis();
        break;
  
      // Yesterday: the start is yesterday's midnight and the end yesterday at 23:59:59. With today
      // as day D, the start is D − 1 at 00:00, the end D − 1 at 23:59:59, and the base D − 5 at
      // 00:00.
      case PAST1: // last day
        resetDate(currentCal);
        currentCal.add(Calendar.DAY_OF_YEAR, -1); // yesterday start time
        timeArray[1] = currentCal.getTimeInMillis();
        resetToEndDay(currentCal);
        timeArray[2] = currentCal.getTimeInMillis(); //yesterday end time
        // Clears the end-of-day time again so the base is stepped from yesterday's midnight: one
        // day back, then three more.
        resetDate(currentCal);
        currentCal.add(Calendar.DAY_OF_YEAR, -1); // Day Before yesterday start time
        currentCal.add(Calendar.DAY_OF_YEAR, -getGTSDTFormula(1)); //minus number of day for new data time
        timeArray[0] = currentCal.getTimeInMillis();
        break;
  
      // Last week: moves back one week and sets day-of-week 1 at midnight for the start. It then
      // sets day 7 of the same calendar week at 23:59:59 for the end. Which dates these are
      // depends on the locale's first day of week.
      case PAST2: // last week
        currentCal.add(Calendar.WEEK_OF_MONTH, -1);
        currentCal.set(Calendar.DAY_OF_WEEK, 1); // last week start date
        resetDate(currentCal);
        timeArray[1] = currentCal.getTimeInMillis();
        currentCal.set(Calendar.DAY_OF_WEEK, 7); // last week end date
        resetToEndDay(currentCal);
        timeArray[2] = currentCal.getTimeInMillis();
        // Starting from the end day's midnight, the calendar moves forward one day and back one
        // week to last week's day 1, then back three more weeks. With Sunday as the first day of
        // the week, the base is the start minus three weeks.
        resetDate(currentCal);
        currentCal.add(Calendar.DAY_OF_WEEK, 1);
        currentCal.add(Calendar.WEEK_OF_MONTH, -1);
        currentCal.add(Calendar.WEEK_OF_MONTH, -getGTSDTFormula(1));//minus number of weeks for new data time
        timeArray[0] = currentCal.getTimeInMillis();
        break;

      // Last two weeks: the start is day 1 of the week two weeks back at midnight, and the end is
      // day 7 of the following week at 23:59:59. The window spans two calendar weeks ending last
      // week.
      case PAST3: // last 2 weeks
        currentCal.add(Calendar.WEEK_OF_MONTH, -2);
        currentCal.set(Calendar.DAY_OF_WEEK, 1); // start day of week
        resetDate(currentCal);
        timeArray[1] = currentCal.getTimeInMillis();
        currentCal.add(Calendar.WEEK_OF_MONTH, 1);
        currentCal.set(Calendar.DAY_OF_WEEK, 7); // end day of week
        resetToEndDay(currentCal);
        timeArray[2] = currentCal.getTimeInMillis();
        // Unlike PAST2, the base comes from setting WEEK_OF_MONTH to 0 within the month of the day
        // after the end, then stepping back three weeks. It follows that month's week numbering
        // rather than a fixed offset from the start.
        resetDate(currentCal);
        currentCal.add(Calendar.DAY_OF_YEAR, 1);
        currentCal.set(Calendar.WEEK_OF_MONTH, 0);
        currentCal.add(Calendar.WEEK_OF_MONTH, -getGTSDTFormula(1));//minus number of week for new data time
        timeArray[0] = currentCal.getTimeInMillis();
        break;
  
      // Last three weeks: the start is day 1 three weeks back, and the end is day 7 two weeks
      // after that, i.e. last week. The base sets WEEK_OF_MONTH to -1 and then steps back 3 × 2 =
      // 6 weeks.
      case PAST4: // last 3 weeks
        currentCal.add(Calendar.WEEK_OF_MONTH, -3);
        currentCal.set(Calendar.DAY_OF_WEEK, 1); // start day of week
        resetDate(currentCal);
        timeArray[1] = currentCal.getTimeInMillis();
        currentCal.add(Calendar.WEEK_OF_MONTH, 2);
        currentCal.set(Calendar.DAY_OF_WEEK, 7); // end day of week
        resetToEndDay(currentCal);
        timeArray[2] = currentCal.getTimeInMillis();
        resetDate(currentCal);
        currentCal.add(Calendar.DAY_OF_YEAR, 1);
        currentCal.set(Calendar.WEEK_OF_MONTH, -1);
        currentCal.add(Calendar.WEEK_OF_MONTH, -getGTSDTFormula(2));//minus number of week for new data time
        timeArray[0] = currentCal.getTimeInMillis();
        break;
  
      // Last four weeks: the start is day 1 four weeks back, and the end is day 7 three weeks
      // after that. The base sets WEEK_OF_MONTH to -2 and steps back six weeks.
      case PAST5: // last 4 weeks
        currentCal.add(Calendar.WEEK_OF_MONTH, -4);
        currentCal.set(Calendar.DAY_OF_WEEK, 1); // start day of week
        resetDate(currentCal);
        timeArray[1] = currentCal.getTimeInMillis();
        currentCal.add(Calendar.WEEK_OF_MONTH, 3);
        currentCal.set(Calendar.DAY_OF_WEEK, 7); // end day of week
        resetToEndDay(currentCal);
        timeArray[2] = currentCal.getTimeInMillis();
        resetDate(currentCal);
        currentCal.add(Calendar.DAY_OF_YEAR, 1);
        currentCal.set(Calendar.WEEK_OF_MONTH, -2);
        currentCal.add(Calendar.WEEK_OF_MONTH, -getGTSDTFormula(2));//minus number of week for new data time
        timeArray[0] = currentCal.getTimeInMillis();
        break;
  
      // Last month. On a lenient calendar, DAY_OF_MONTH -1 is two days before the first of this
      // month, and adding a day gives the last day of last month; at 23:59:59 that is the end. The
      // start is midnight on day 1 of that same month, since adding 0 months changes nothing. The
      // base is three months before the start.
      case PAST6: // last month
        currentCal.set(Calendar.DAY_OF_MONTH, -1);
        currentCal.add(Calendar.DAY_OF_MONTH, 1);
        resetToEndDay(currentCal);
        timeArray[2] = currentCal.getTimeInMillis();
        resetDate(currentCal);
        currentCal.set(Calendar.DAY_OF_MONTH, 1);
        currentCal.add(Calendar.MONTH, 0);
        timeArray[1] = currentCal.getTimeInMillis();
        currentCal.add(Calendar.MONTH, -getGTSDTFormula(1));//minus number of month for new data time
        timeArray[0] = currentCal.getTimeInMillis();
        break;
        
      // Last two months: same end as PAST6. The start steps one more month back, to the first of
      // the month before last. The base is six months before the start, three times the two-month
      // window.
      case PAST7: // last 2 month
        currentCal.set(Calendar.DAY_OF_MONTH, -1);
        currentCal.add(Calendar.DAY_OF_MONTH, 1);
        resetToEndDay(currentCal);
        timeArray[2] = currentCal.getTimeInMillis();
        resetDate(currentCal);
        currentCal.set(Calendar.DAY_OF_MONTH, 1);
        currentCal.add(Calendar.MONTH, -1);
        timeArray[1] = currentCal.getTimeInMillis();
        currentCal.add(Calendar.MONTH, -6);//minus 6 month for new data time
        timeArray[0] = currentCal.getTimeInMillis();
        break;
  
      // Last three months: same end. The start is the first of the month three months back, and
      // the base is nine months before it, 3 × 3.
      case PAST8: // last 3 month
        currentCal.set(Calendar.DAY_OF_MONTH, -1);
        currentCal.add(Calendar.DAY_OF_MONTH, 1);
        resetToEndDay(currentCal);
        timeArray[2] = currentCal.getTimeInMillis();
        resetDate(currentCal);
        currentCal.set(Calendar.DAY_OF_MONTH, 1);
        currentCal.add(Calendar.MONTH, -2);
        timeArray[1] = currentCal.getTimeInMillis();
        currentCal.add(Calendar.MONTH, -9);//minus 9 month for new data time
        timeArray[0] = currentCal.getTimeInMillis();
        break;
  
      // Last six months: same end. The start is five months before the first of last month, so the
      // window holds six whole months, and the base is 18 = 3 × 6 months before the start.
      case PAST9: // last 6 month
        currentCal.set(Calendar.DAY_OF_MONTH, -1);
        currentCal.add(Calendar.DAY_OF_MONTH, 1);
        resetToEndDay(currentCal);
        timeArray[2] = currentCal.getTimeInMillis();
        resetDate(currentCal);
        currentCal.set(Calendar.DAY_OF_MONTH, 1);
        currentCal.add(Calendar.MONTH, -5);
        timeArray[1] = currentCal.getTimeInMillis();
        currentCal.add(Calendar.MONTH, -18);//minus 18 month for new data time
        timeArray[0] = currentCal.getTimeInMillis();
        break;
  
      // Last year: moves back one year, then to day 1 of month 0 (January) at midnight for the
      // start. With current year Y, the start is the first midnight of Y − 1.
      case PAST10: // last year
        currentCal.add(Calendar.YEAR, -1);
        currentCal.set(Calendar.DAY_OF_MONTH, 1);
        currentCal.set(Calendar.MONTH, 0);
        resetDate(currentCal);
        timeArray[1] = currentCal.getTimeInMillis();
        resetToEndDay(currentCal);
        // Sets December 31 after applying the end-of-day time, so the end is the last day of Y − 1
        // at 23:59:59.
        currentCal.set(Calendar.MONTH, 11);
        currentCal.set(Calendar.DAY_OF_MONTH, 31);
        timeArray[2] = currentCal.getTimeInMillis();
        // From that day's midnight, back one year and forward one day lands on the first day of Y
        // − 1 again. Three more years back gives a base on the first day of Y − 4.
        resetDate(currentCal);
        currentCal.add(Calendar.YEAR, -1);
        currentCal.add(Calendar.DAY_OF_YEAR, 1);
        currentCal.add(Calendar.YEAR, -getGTSDTFormula(1));//minus number of Year for new data time
        timeArray[0] = currentCal.getTimeInMillis();
        break;
  
      // Event day window: the end is the event day at 23:59:59, the start is that day at midnight,
      // and the base is three days before the start. The calendar from Event_Days replaces
      // currentCal, so zoneId, running and the test bounds do not affect event windows.
      case EV1_2022:
        currentCal = Event_Days.BlackFriday(2022);
        resetToEndDay(currentCal);
        timeArray[2] = currentCal.getTimeInMillis();
        // Fetched a second time because resetToEndDay moved the first calendar to the end of the
        // day. This fresh calendar supplies the midnight start.
        currentCal = Event_Days.BlackFriday(2022);
        resetDate(currentCal);
        timeArray[1] = currentCal.getTimeInMillis();
        resetDate(currentCal);
		// Three days back from the event's midnight gives the base. DAY_OF_YEAR addition rolls
		// into the previous year when the event falls early in January.
		currentCal.add(Calendar.DAY_OF_YEAR, -3);
        timeArray[0] = currentCal.getTimeInMillis();
        break;
  
      // Same three steps with the calendar for 2021. The label for this constant in
      // getGraphTimeLabel carries the same year.
      case EV1_2021:
        currentCal = Event_Days.BlackFriday(2021);
        resetToEndDay(currentCal);
        timeArray[2] = currentCal.getTimeInMillis();
        currentCal = Event_Days.BlackFriday(2021);
        resetDate(currentCal);
        timeArray[1] = currentCal.getTimeInMillis();
        resetDate(currentCal);
		currentCal.add(Calendar.DAY_OF_YEAR, -3);
        timeArray[0] = currentCal.getTimeInMillis();
        break;
  
      case EV1_2020:
        currentCal = Event_Days.BlackFriday(2020);
        resetToEndDay(currentCal);
        timeArray[2] = currentCal.getTimeInMillis();
        currentCal = Event_Days.BlackFriday(2020);
        resetDate(currentCal);
        timeArray[1] = currentCal.getTimeInMillis();
        resetDate(currentCal);
        currentCal.add(Calendar.DAY_OF_YEAR, -3);
        timeArray[0] = currentCal.getTimeInMillis();
        break;
  
      case EV1_2019:
        currentCal = Event_Days.BlackFriday(2019);
        resetToEndDay(currentCal);
        timeArray[2] = currentCal.getTimeInMillis();
        currentCal = Event_Days.BlackFriday(2019);
        resetDate(currentCal);
        timeArray[1] = currentCal.getTimeInMillis();
        resetDate(currentCal);
		currentCal.add(Calendar.DAY_OF_YEAR, -3);
        timeArray[0] = currentCal.getTimeInMillis();
        break;
  
      case EV1_2018:
        currentCal = Event_Days.BlackFriday(2018);
        resetToEndDay(currentCal);
        timeArray[2] = currentCal.getTimeInMillis();
        currentCal = Event_Days.BlackFriday(2018);
        resetDate(currentCal);
        timeArray[1] = currentCal.getTimeInMillis();
        resetDate(currentCal);
		currentCal.add(Calendar.DAY_OF_YEAR, -3);
        timeArray[0] = currentCal.getTimeInMillis();
        break;
  
      case EV1_2017:
        currentCal = Event_Days.BlackFriday(2017);
        resetToEndDay(currentCal);
        timeArray[2] = currentCal.getTimeInMillis();
        currentCal = Event_Days.BlackFriday(2017);
        resetDate(currentCal);
        timeArray[1] = currentCal.getTimeInMillis();
        resetDate(currentCal);
		currentCal.add(Calendar.DAY_OF_YEAR, -3);
        timeArray[0] = currentCal.getTimeInMillis();
        break;
  
      case EV1_2016:
        currentCal = Event_Days.BlackFriday(2016);
        resetToEndDay(currentCal);
        timeArray[2] = currentCal.getTimeInMillis();
        currentCal = Event_Days.BlackFriday(2016);
        resetDate(currentCal);
        timeArray[1] = currentCal.getTimeInMillis();
        resetDate(currentCal);
        currentCal.add(Calendar.DAY_OF_YEAR, -3);
        timeArray[0] = currentCal.getTimeInMillis();
        break;
  
      case EV1_2015:
        currentCal = Event_Days.BlackFriday(2015);
        resetToEndDay(currentCal);
        timeArray[2] = currentCal.getTimeInMillis();
        currentCal = Event_Days.BlackFriday(2015);
        resetDate(currentCal);
        timeArray[1] = currentCal.getTimeInMillis();
        resetDate(currentCal);
        currentCal.add(Calendar.DAY_OF_YEAR, -3);
        timeArray[0] = currentCal.getTimeInMillis();
        break;
  
      case EV1_2014:
        currentCal = Event_Days.BlackFriday(2014);
        resetToEndDay(currentCal);
        timeArray[2] = currentCal.getTimeInMillis();
        currentCal = Event_Days.BlackFriday(2014);
        resetDate(currentCal);
        timeArray[1] = currentCal.getTimeInMillis();
        resetDate(currentCal);
        currentCal.add(Calendar.DAY_OF_YEAR, -3);
        timeArray[0] = currentCal.getTimeInMillis();
        break;
  
      case EV1_2013:
        currentCal = Event_Days.BlackFriday(2013);
        resetToEndDay(currentCal);
        timeArray[2] = currentCal.getTimeInMillis();
        currentCal = Event_Days.BlackFriday(2013);
        resetDate(currentCal);
        timeArray[1] = currentCal.getTimeInMillis();
        resetDate(currentCal);
        currentCal.add(Calendar.DAY_OF_YEAR, -3);
        timeArray[0] = currentCal.getTimeInMillis();
        break;
  
      case EV1_2012:
        currentCal = Event_Days.BlackFriday(2012);
        resetToEndDay(currentCal);
        timeArray[2] = currentCal.getTimeInMillis();
        currentCal = Event_Days.BlackFriday(2012);
        resetDate(currentCal);
        timeArray[1] = currentCal.getTimeInMillis();
        resetDate(currentCal);
        currentCal.add(Calendar.DAY_OF_YEAR, -3);
        timeArray[0] = currentCal.getTimeInMillis();
        break;
  
      case EV1_2011:
        currentCal = Event_Days.BlackFriday(2011);
        resetToEndDay(currentCal);
        timeArray[2] = currentCal.getTimeInMillis();
        currentCal = Event_Days.BlackFriday(2011);
        resetDate(currentCal);
        timeArray[1] = currentCal.getTimeInMillis();
        resetDate(currentCal);
        currentCal.add(Calendar.DAY_OF_YEAR, -3);
        timeArray[0] = currentCal.getTimeInMillis();
        break;
  
      case EV1_2010:
        currentCal = Event_Days.BlackFriday(2010);
        resetToEndDay(currentCal);
        timeArray[2] = currentCal.getTimeInMillis();
        currentCal = Event_Days.BlackFriday(2010);
        resetDate(currentCal);
        timeArray[1] = currentCal.getTimeInMillis();
        resetDate(currentCal);
        currentCal.add(Calendar.DAY_OF_YEAR, -3);
        timeArray[0] = currentCal.getTimeInMillis();
        break;
  
      // Christmas Day windows use Event_Days.ChristmasDay, with the same end, start and three-day
      // base steps as the Black Friday cases.
      case EV2_2022:
        currentCal = Event_Days.ChristmasDay(2022);
        resetToEndDay(currentCal);
        timeArray[2] = currentCal.getTimeInMillis();
        currentCal = Event_Days.ChristmasDay(2022);
        resetDate(currentCal);
        timeArray[1] = currentCal.getTimeInMillis();
        resetDate(currentCal);
        currentCal.add(Calendar.DAY_OF_YEAR, -3);
        timeArray[0] = currentCal.getTimeInMillis();
        break;
  
      case EV2_2021:
        currentCal = Event_Days.ChristmasDay(2021);
        resetToEndDay(currentCal);
        timeArray[2] = currentCal.getTimeInMillis();
        currentCal = Event_Days.ChristmasDay(2021);
        resetDate(currentCal);
        timeArray[1] = currentCal.getTimeInMillis();
        resetDate(currentCal);
        currentCal.add(Calendar.DAY_OF_YEAR, -3);
        timeArray[0] = currentCal.getTimeInMillis();
        break;
  
      case EV2_2020:
        currentCal = Event_Days.ChristmasDay(2020);
        resetToEndDay(currentCal);
        timeArray[2] = currentCal.getTimeInMillis();
        currentCal = Event_Days.ChristmasDay(2020);
        resetDate(currentCal);
        timeArray[1] = currentCal.getTimeInMillis();
        resetDate(currentCal);
        currentCal.add(Calendar.DAY_OF_YEAR, -3);
        timeArray[0] = currentCal.getTimeInMillis();
        break;
  
      case EV2_2019:
        currentCal = Event_Days.ChristmasDay(2019);
        resetToEndDay(currentCal);
        timeArray[2] = currentCal.getTimeInMillis();
        currentCal = Event_Days.ChristmasDay(2019);
        resetDate(currentCal);
        timeArray[1] = currentCal.getTimeInMillis();
        resetDate(currentCal);
        currentCal.add(Calendar.DAY_OF_YEAR, -3);
        timeArray[0] = currentCal.getTimeInMillis();
        break;
  
      case EV2_2018:
        currentCal = Event_Days.ChristmasDay(2018);
        resetToEndDay(currentCal);
        timeArray[2] = currentCal.getTimeInMillis();
        currentCal = Event_Days.ChristmasDay(2018);
        resetDate(currentCal);
        timeArray[1] = currentCal.getTimeInMillis();
        resetDate(currentCal);
        currentCal.add(Calendar.DAY_OF_YEAR, -3);
        timeArray[0] = currentCal.getTimeInMillis();
        break;
  
      case EV2_2017:
        currentCal = Event_Days.ChristmasDay(2017);
        resetToEndDay(currentCal);
        timeArray[2] = currentCal.getTimeInMillis();
        currentCal = Event_Days.ChristmasDay(2017);
        resetDate(currentCal);
        timeArray[1] = currentCal.getTimeInMillis();
        resetDate(currentCal);
        currentCal.add(Calendar.DAY_OF_YEAR, -3);
        timeArray[0] = currentCal.getTimeInMillis();
        break;
  
      case EV2_2016:
        currentCal = Event_Days.ChristmasDay(2016);
        resetToEndDay(currentCal);
        timeArray[2] = currentCal.getTimeInMillis();
        currentCal = Event_Days.ChristmasDay(2016);
        resetDate(currentCal);
        timeArray[1] = currentCal.getTimeInMillis();
        resetDate(currentCal);
        currentCal.add(Calendar.DAY_OF_YEAR, -3);
        timeArray[0] = currentCal.getTimeInMillis();
        break;
  
      case EV2_2015:
        currentCal = Event_Days.ChristmasDay(2015);
        resetToEndDay(currentCal);
        timeArray[2] = currentCal.getTimeInMillis();
        currentCal = Event_Days.ChristmasDay(2015);
        resetDate(currentCal);
        timeArray[1] = currentCal.getTimeInMillis();
        resetDate(currentCal);
        currentCal.add(Calendar.DAY_OF_YEAR, -3);
        timeArray[0] = currentCal.getTimeInMillis();
        break;
  
      case EV2_2014:
        currentCal = Event_Days.ChristmasDay(2014);
        resetToEndDay(currentCal);
        timeArray[2] = currentCal.getTimeInMillis();
        currentCal = Event_Days.ChristmasDay(2014);
        resetDate(currentCal);
        timeArray[1] = currentCal.getTimeInMillis();
        resetDate(currentCal);
        currentCal.add(Calendar.DAY_OF_YEAR, -3);
        timeArray[0] = currentCal.getTimeInMillis();
        break;
  
      case EV2_2013:
        currentCal = Event_Days.ChristmasDay(2013);
        resetToEndDay(currentCal);
        timeArray[2] = currentCal.getTimeInMillis();
        currentCal = Event_Days.ChristmasDay(2013);
        resetDate(currentCal);
        timeArray[1] = currentCal.getTimeInMillis();
        resetDate(currentCal);
        currentCal.add(Calendar.DAY_OF_YEAR, -3);
        timeArray[0] = currentCal.getTimeInMillis();
        break;
  
      case EV2_2012:
        currentCal = Event_Days.ChristmasDay(2012);
        resetToEndDay(currentCal);
        timeArray[2] = currentCal.getTimeInMillis();
        currentCal = Event_Days.ChristmasDay(2012);
        resetDate(currentCal);
        timeArray[1] = currentCal.getTimeInMillis();
        resetDate(currentCal);
        currentCal.add(Calendar.DAY_OF_YEAR, -3);
        timeArray[0] = currentCal.getTimeInMillis();
        break;
  
      case EV2_2011:
        currentCal = Event_Days.ChristmasDay(2011);
        resetToEndDay(currentCal);
        timeArray[2] = currentCal.getTimeInMillis();
        currentCal = Event_Days.ChristmasDay(2011);
        resetDate(currentCal);
        timeArray[1] = currentCal.getTimeInMillis();
        resetDate(currentCal);
        currentCal.add(Calendar.DAY_OF_YEAR, -3);
        timeArray[0] = currentCal.getTimeInMillis();
        break;
  
      case EV2_2010:
        currentCal = Event_Days.ChristmasDay(2010);
        resetToEndDay(currentCal);
        timeArray[2] = currentCal.getTimeInMillis();
        currentCal = Event_Days.ChristmasDay(2010);
        resetDate(currentCal);
        timeArray[1] = currentCal.getTimeInMillis();
        resetDate(currentCal);
        currentCal.add(Calendar.DAY_OF_YEAR, -3);
        timeArray[0] = currentCal.getTimeInMillis();
        break;
  
      // Cyber Monday windows use Event_Days.CyberMonday, with the same steps for each year from
      // 2022 down to 2010.
      case EV3_2022:
        currentCal = Event_Days.CyberMonday(2022);
        resetToEndDay(currentCal);
        timeArray[2] = currentCal.getTimeInMillis();
        currentCal = Event_Days.CyberMonday(2022);
        resetDate(currentCal);
        timeArray[1] = currentCal.getTimeInMillis();
        resetDate(currentCal);
        currentCal.add(Calendar.DAY_OF_YEAR, -3);
        timeArray[0] = currentCal.getTimeInMillis();
        break;
  
      case EV3_2021:
        currentCal = Event_Days.CyberMonday(2021);
        resetToEndDay(currentCal);
        timeArray[2] = currentCal.getTimeInMillis();
        currentCal = Event_Days.CyberMonday(2021);
        resetDate(currentCal);
        timeArray[1] = currentCal.getTimeInMillis();
        resetDate(currentCal);
        currentCal.add(Calendar.DAY_OF_YEAR, -3);
        timeArray[0] = currentCal.getTimeInMillis();
        break;
  
      case EV3_2020:
        currentCal = Event_Days.CyberMonday(2020);
        resetToEndDay(currentCal);
        timeArray[2] = currentCal.getTimeInMillis();
        currentCal = Event_Days.CyberMonday(2020);
        resetDate(currentCal);
        timeArray[1] = currentCal.getTimeInMillis();
        resetDate(currentCal);
        currentCal.add(Calendar.DAY_OF_YEAR, -3);
        timeArray[0] = currentCal.getTimeInMillis();
        break;
  
      case EV3_2019:
        currentCal = Event_Days.CyberMonday(2019);
        resetToEndDay(currentCal);
        timeArray[2] = currentCal.getTimeInMillis();
        currentCal = Event_Days.CyberMonday(2019);
        resetDate(currentCal);
        timeArray[1] = currentCal.getTimeInMillis();
        resetDate(currentCal);
        currentCal.add(Calendar.DAY_OF_YEAR, -3);
        timeArray[0] = currentCal.getTimeInMillis();
        break;
  
      case EV3_2018:
        currentCal = Event_Days.CyberMonday(2018);
        resetToEndDay(currentCal);
        timeArray[2] = currentCal.getTimeInMillis();
        currentCal = Event_Days.CyberMonday(2018);
        resetDate(currentCal);
        timeArray[1] = currentCal.getTimeInMillis();
        resetDate(currentCal);
        currentCal.add(Calendar.DAY_OF_YEAR, -3);
        timeArray[0] = currentCal.getTimeInMillis();
        break;
  
      case EV3_2017:
        currentCal = Event_Days.CyberMonday(2017);
        resetToEndDay(currentCal);
        timeArray[2] = currentCal.getTimeInMillis();
        currentCal = Event_Days.CyberMonday(2017);
        resetDate(currentCal);
        timeArray[1] = currentCal.getTimeInMillis();
        resetDate(currentCal);
        currentCal.add(Calendar.DAY_OF_YEAR, -3);
        timeArray[0] = currentCal.getTimeInMillis();
        break;
  
      case EV3_2016:
        currentCal = Event_Days.CyberMonday(2016);
        resetToEndDay(currentCal);
        timeArray[2] = currentCal.getTimeInMillis();
        currentCal = Event_Days.CyberMonday(2016);
        resetDate(currentCal);
        timeArray[1] = currentCal.getTimeInMillis();
        resetDate(currentCal);
        currentCal.add(Calendar.DAY_OF_YEAR, -3);
        timeArray[0] = currentCal.getTimeInMillis();
        break;
  
      case EV3_2015:
        currentCal = Event_Days.CyberMonday(2015);
        resetToEndDay(currentCal);
        timeArray[2] = currentCal.getTimeInMillis();
        currentCal = Event_Days.CyberMonday(2015);
        resetDate(currentCal);
        timeArray[1] = currentCal.getTimeInMillis();
        resetDate(currentCal);
        currentCal.add(Calendar.DAY_OF_YEAR, -3);
        timeArray[0] = currentCal.getTimeInMillis();
        break;
  
      case EV3_2014:
        currentCal = Event_Days.CyberMonday(2014);
        resetToEndDay(currentCal);
        timeArray[2] = currentCal.getTimeInMillis();
        currentCal = Event_Days.CyberMonday(2014);
        resetDate(currentCal);
        timeArray[1] = currentCal.getTimeInMillis();
        resetDate(currentCal);
        currentCal.add(Calendar.DAY_OF_YEAR, -3);
        timeArray[0] = currentCal.getTimeInMillis();
        break;
  
      case EV3_2013:
        currentCal = Event_Days.CyberMonday(2013);
        resetToEndDay(currentCal);
        timeArray[2] = currentCal.getTimeInMillis();
        currentCal = Event_Days.CyberMonday(2013);
        resetDate(currentCal);
        timeArray[1] = currentCal.getTimeInMillis();
        resetDate(currentCal);
        currentCal.add(Calendar.DAY_OF_YEAR, -3);
        timeArray[0] = currentCal.getTimeInMillis();
        break;
  
      case EV3_2012:
        currentCal = Event_Days.CyberMonday(2012);
        resetToEndDay(currentCal);
        timeArray[2] = currentCal.getTimeInMillis();
        currentCal = Event_Days.CyberMonday(2012);
        resetDate(currentCal);
        timeArray[1] = currentCal.getTimeInMillis();
        resetDate(currentCal);
        currentCal.add(Calendar.DAY_OF_YEAR, -3);
        timeArray[0] = currentCal.getTimeInMillis();
        break;
  
      case EV3_2011:
        currentCal = Event_Days.CyberMonday(2011);
        resetToEndDay(currentCal);
        timeArray[2] = currentCal.getTimeInMillis();
        currentCal = Event_Days.CyberMonday(2011);
        resetDate(currentCal);
        timeArray[1] = currentCal.getTimeInMillis();
        resetDate(currentCal);
        currentCal.add(Calendar.DAY_OF_YEAR, -3);
        timeArray[0] = currentCal.getTimeInMillis();
        break;
  
      case EV3_2010:
        currentCal = Event_Days.CyberMonday(2010);
        resetToEndDay(currentCal);
        timeArray[2] = currentCal.getTimeInMillis();
        currentCal = Event_Days.CyberMonday(2010);
        resetDate(currentCal);
        timeArray[1] = currentCal.getTimeInMillis();
        resetDate(currentCal);
        currentCal.add(Calendar.DAY_OF_YEAR, -3);
        timeArray[0] = currentCal.getTimeInMillis();
        break;
  
      // Good Friday windows use Event_Days.GoodFridayObserved, the same helper for every year in
      // this family.
      case EV4_2022:
        currentCal = Event_Days.GoodFridayObserved(2022);
        resetToEndDay(currentCal);
        timeArray[2] = currentCal.getTimeInMillis();
        currentCal = Event_Days.GoodFridayObserved(2022);
        resetDate(currentCal);
        timeArray[1] = currentCal.getTimeInMillis();
        resetDate(currentCal);
        currentCal.add(Calendar.DAY_OF_YEAR, -3);
        timeArray[0] = currentCal.getTimeInMillis();
        break;
  
      case EV4_2021:
        currentCal = Event_Days.GoodFridayObserved(2021);
        resetToEndDay(currentCal);
        timeArray[2] = currentCal.getTimeInMillis();
        currentCal = Event_Days.GoodFridayObserved(2021);
        resetDate(currentCal);
        timeArray[1] = currentCal.getTimeInMillis();
        resetDate(currentCal);
        currentCal.add(Calendar.DAY_OF_YEAR, -3);
        timeArray[0] = currentCal.getTimeInMillis();
        break;
  
      case EV4_2020:
        currentCal = Event_Days.GoodFridayObserved(2020);
        resetToEndDay(currentCal);
        timeArray[2] = currentCal.getTimeInMillis();
        currentCal = Event_Days.GoodFridayObserved(2020);
        resetDate(currentCal);
        timeArray[1] = currentCal.getTimeInMillis();
        resetDate(currentCal);
		currentCal.add(Calendar.DAY_OF_YEAR, -3);
        timeArray[0] = currentCal.getTimeInMillis();
        break;
  
      case EV4_2019:
        currentCal = Event_Days.GoodFridayObserved(2019);
        resetToEndDay(currentCal);
        timeArray[2] = currentCal.getTimeInMillis();
        currentCal = Event_Days.GoodFridayObserved(2019);
        resetDate(currentCal);
        timeArray[1] = currentCal.getTimeInMillis();
        resetDate(currentCal);
		currentCal.add(Calendar.DAY_OF_YEAR, -3);
        timeArray[0] = currentCal.getTimeInMillis();
        break;
  
      case EV4_2018:
        currentCal = Event_Days.GoodFridayObserved(2018);
        resetToEndDay(currentCal);
        timeArray[2] = currentCal.getTimeInMillis();
        currentCal = Event_Days.GoodFridayObserved(2018);
        resetDate(currentCal);
        timeArray[1] = currentCal.getTimeInMillis();
        resetDate(currentCal);
        currentCal.add(Calendar.DAY_OF_YEAR, -3);
        timeArray[0] = currentCal.getTimeInMillis();
        break;
  
      case EV4_2017:
        currentCal = Event_Days.GoodFridayObserved(2017);
        resetToEndDay(currentCal);
        timeArray[2] = currentCal.getTimeInMillis();
        currentCal = Event_Days.GoodFridayObserved(2017);
        resetDate(currentCal);
        timeArray[1] = currentCal.getTimeInMillis();
        resetDate(currentCal);
        currentCal.add(Calendar.DAY_OF_YEAR, -3);
        timeArray[0] = currentCal.getTimeInMillis();
        break;
  
      case EV4_2016:
        currentCal = Event_Days.GoodFridayObserved(2016);
        resetToEndDay(currentCal);
        timeArray[2] = currentCal.getTimeInMillis();
        currentCal = Event_Days.GoodFridayObserved(2016);
        resetDate(currentCal);
        timeArray[1] = currentCal.getTimeInMillis();
        resetDate(currentCal);
        currentCal.add(Calendar.DAY_OF_YEAR, -3);
        timeArray[0] = currentCal.getTimeInMillis();
        break;
  
      case EV4_2015:
        currentCal = Event_Days.GoodFridayObserved(2015);
        resetToEndDay(currentCal);
        timeArray[2] = currentCal.getTimeInMillis();
        currentCal = Event_Days.GoodFridayObserved(2015);
        resetDate(currentCal);
        timeArray[1] = currentCal.getTimeInMillis();
        resetDate(currentCal);
        currentCal.add(Calendar.DAY_OF_YEAR, -3);
        timeArray[0] = currentCal.getTimeInMillis();
        break;
  
      case EV4_2014:
        currentCal = Event_Days.GoodFridayObserved(2014);
        resetToEndDay(currentCal);
        timeArray[2] = currentCal.getTimeInMillis();
        currentCal = Event_Days.GoodFridayObserved(2014);
        resetDate(currentCal);
        timeArray[1] = currentCal.getTimeInMillis();
        resetDate(currentCal);
        currentCal.add(Calendar.DAY_OF_YEAR, -3);
        timeArray[0] = currentCal.getTimeInMillis();
        break;
  
      case EV4_2013:
        currentCal = Event_Days.GoodFridayObserved(2013);
        resetToEndDay(currentCal);
        timeArray[2] = currentCal.getTimeInMillis();
        currentCal = Event_Days.GoodFridayObserved(2013);
        resetDate(currentCal);
        timeArray[1] = currentCal.getTimeInMillis();
        resetDate(currentCal);
        currentCal.add(Calendar.DAY_OF_YEAR, -3);
        timeArray[0] = currentCal.getTimeInMillis();
        break;
  
      case EV4_2012:
        currentCal = Event_Days.GoodFridayObserved(2012);
        resetToEndDay(currentCal);
        timeArray[2] = currentCal.getTimeInMillis();
        currentCal = Event_Days.GoodFridayObserved(2012);
        resetDate(currentCal);
        timeArray[1] = currentCal.getTimeInMillis();
        resetDate(currentCal);
        currentCal.add(Calendar.DAY_OF_YEAR, -3);
        timeArray[0] = currentCal.getTimeInMillis();
        break;
  
      case EV4_2011:
        currentCal = Event_Days.GoodFridayObserved(2011);
        resetToEndDay(currentCal);
        timeArray[2] = currentCal.getTimeInMillis();
        currentCal = Event_Days.GoodFridayObserved(2011);
        resetDate(currentCal);
        timeArray[1] = currentCal.getTimeInMillis();
        resetDate(currentCal);
        currentCal.add(Calendar.DAY_OF_YEAR, -3);
        timeArray[0] = currentCal.getTimeInMillis();
        break;
  
      case EV4_2010:
        currentCal = Event_Days.GoodFridayObserved(2010);
        resetToEndDay(currentCal);
        timeArray[2] = currentCal.getTimeInMillis();
        currentCal = Event_Days.GoodFridayObserved(2010);
        resetDate(currentCal);
        timeArray[1] = currentCal.getTimeInMillis();
        resetDate(currentCal);
        currentCal.add(Calendar.DAY_OF_YEAR, -3);
        timeArray[0] = currentCal.getTimeInMillis();
        break;
  
      // New Year's Day windows use Event_Days.NewYearsDay. For a day at the start of January, the
      // three-day base falls in late December of the previous year.
      case EV5_2022:
        currentCal = Event_Days.NewYearsDay(2022);
        resetToEndDay(currentCal);
        timeArray[2] = currentCal.getTimeInMillis();
        currentCal = Event_Days.NewYearsDay(2022);
        resetDate(currentCal);
        timeArray[1] = currentCal.getTimeInMillis();
        resetDate(currentCal);
        currentCal.add(Calendar.DAY_OF_YEAR, -3);
        timeArray[0] = currentCal.getTimeInMillis();
        break;
  
      case EV5_2021:
        currentCal = Event_Days.NewYearsDay(2021);
        resetToEndDay(currentCal);
        timeArray[2] = currentCal.getTimeInMillis();
        currentCal = Event_Days.NewYearsDay(2021);
        resetDate(currentCal);
        timeArray[1] = currentCal.getTimeInMillis();
        resetDate(currentCal);
        currentCal.add(Calendar.DAY_OF_YEAR, -3);
        timeArray[0] = currentCal.getTimeInMillis();
        break;
  
      case EV5_2020:
        currentCal = Event_Days.NewYearsDay(2020);
        resetToEndDay(currentCal);
        timeArray[2] = currentCal.getTimeInMillis();
        currentCal = Event_Days.NewYearsDay(2020);
        resetDate(currentCal);
        timeArray[1] = currentCal.getTimeInMillis();
        resetDate(currentCal);
        currentCal.add(Calendar.DAY_OF_YEAR, -3);
        timeArray[0] = currentCal.getTimeInMillis();
        break;
  
      case EV5_2019:
        currentCal = Event_Days.NewYearsDay(2019);
        resetToEndDay(currentCal);
        timeArray[2] = currentCal.getTimeInMillis();
        currentCal = Event_Days.NewYearsDay(2019);
        resetDate(currentCal);
        timeArray[1] = currentCal.getTimeInMillis();
        resetDate(currentCal);
        currentCal.add(Calendar.DAY_OF_YEAR, -3);
        timeArray[0] = currentCal.getTimeInMillis();
        break;
  
      case EV5_2018:
        currentCal = Event_Days.NewYearsDay(2018);
        resetToEndDay(currentCal);
        timeArray[2] = currentCal.getTimeInMillis();
        currentCal = Event_Days.NewYearsDay(2018);
        resetDate(currentCal);
        timeArray[1] = currentCal.getTimeInMillis();
        resetDate(currentCal);
        currentCal.add(Calendar.DAY_OF_YEAR, -3);
        timeArray[0] = currentCal.getTimeInMillis();
        break;
  
      case EV5_2017:
        currentCal = Event_Days.NewYearsDay(2017);
        resetToEndDay(currentCal);
        timeArray[2] = currentCal.getTimeInMillis();
        currentCal = Event_Days.NewYearsDay(2017);
        resetDate(currentCal);
        timeArray[1] = currentCal.getTimeInMillis();
        resetDate(currentCal);
        currentCal.add(Calendar.DAY_OF_YEAR, -3);
        timeArray[0] = currentCal.getTimeInMillis();
        break;
  
      case EV5_2016:
        currentCal = Event_Days.NewYearsDay(2016);
        resetToEndDay(currentCal);
        timeArray[2] = currentCal.getTimeInMillis();
        currentCal = Event_Days.NewYearsDay(2016);
        resetDate(currentCal);
        timeArray[1] = currentCal.getTimeInMillis();
        resetDate(currentCal);
        currentCal.add(Calendar.DAY_OF_YEAR, -3);
        timeArray[0] = currentCal.getTimeInMillis();
        break;
  
      case EV5_2015:
        currentCal = Event_Days.NewYearsDay(2015);
        resetToEndDay(currentCal);
        timeArray[2] = currentCal.getTimeInMillis();
        currentCal = Event_Days.NewYearsDay(2015);
        resetDate(currentCal);
        timeArray[1] = currentCal.getTimeInMillis();
        resetDate(currentCal);
        currentCal.add(Calendar.DAY_OF_YEAR, -3);
        timeArray[0] = currentCal.getTimeInMillis();
        break;
  
      case EV5_2014:
        currentCal = Event_Days.NewYearsDay(2014);
        resetToEndDay(currentCal);
        timeArray[2] = currentCal.getTimeInMillis();
        currentCal = Event_Days.NewYearsDay(2014);
        resetDate(currentCal);
        timeArray[1] = currentCal.getTimeInMillis();
        resetDate(currentCal);
        currentCal.add(Calendar.DAY_OF_YEAR, -3);
        timeArray[0] = currentCal.getTimeInMillis();
        break;
  
      case EV5_2013:
        currentCal = Event_Days.NewYearsDay(2013);
        resetToEndDay(currentCal);
        timeArray[2] = currentCal.getTimeInMillis();
        currentCal = Event_Days.NewYearsDay(2013);
        resetDate(currentCal);
        timeArray[1] = currentCal.getTimeInMillis();
        resetDate(currentCal);
        currentCal.add(Calendar.DAY_OF_YEAR, -3);
        timeArray[0] = currentCal.getTimeInMillis();
        break;
  
      case EV5_2012:
        currentCal = Event_Days.NewYearsDay(2012);
        resetToEndDay(currentCal);
        timeArray[2] = currentCal.getTimeInMillis();
        currentCal = Event_Days.NewYearsDay(2012);
        resetDate(currentCal);
        timeArray[1] = currentCal.getTimeInMillis();
        resetDate(currentCal);
        currentCal.add(Calendar.DAY_OF_YEAR, -3);
        timeArray[0] = currentCal.getTimeInMillis();
        break;
  
      case EV5_2011:
        currentCal = Event_Days.NewYearsDay(2011);
        resetToEndDay(currentCal);
        timeArray[2] = currentCal.getTimeInMillis();
        currentCal = Event_Days.NewYearsDay(2011);
        resetDate(currentCal);
        timeArray[1] = currentCal.getTimeInMillis();
        resetDate(currentCal);
        currentCal.add(Calendar.DAY_OF_YEAR, -3);
        timeArray[0] = currentCal.getTimeInMillis();
        break;
  
      case EV5_2010:
        currentCal = Event_Days.NewYearsDay(2010);
        resetToEndDay(currentCal);
        timeArray[2] = currentCal.getTimeInMillis();
        currentCal = Event_Days.NewYearsDay(2010);
        resetDate(currentCal);
        timeArray[1] = currentCal.getTimeInMillis();
        resetDate(currentCal);
        currentCal.add(Calendar.DAY_OF_YEAR, -3);
        timeArray[0] = currentCal.getTimeInMillis();
        break;
  
      // President's Day windows use Event_Days.WashingtonsBirthday for each year, with the same
      // steps as the other event families.
      case EV6_2022:
        currentCal = Event_Days.WashingtonsBirthday(2022);
        resetToEndDay(currentCal);
        timeArray[2] = currentCal.getTimeInMillis();
        currentCal = Event_Days.WashingtonsBirthday(2022);
        resetDate(currentCal);
        timeArray[1] = currentCal.getTimeInMillis();
        resetDate(currentCal);
        currentCal.add(Calendar.DAY_OF_YEAR, -3);
        timeArray[0] = currentCal.getTimeInMillis();
        break;
  
      case EV6_2021:
        currentCal = Event_Days.WashingtonsBirthday(2021);
        resetToEndDay(currentCal);
        timeArray[2] = currentCal.getTimeInMillis();
        currentCal = Event_Days.WashingtonsBirthday(2021);
        resetDate(currentCal);
        timeArray[1] = currentCal.getTimeInMillis();
        resetDate(currentCal);
        currentCal.add(Calendar.DAY_OF_YEAR, -3);
        timeArray[0] = currentCal.getTimeInMillis();
        break;
  
      case EV6_2020:
        currentCal = Event_Days.WashingtonsBirthday(2020);
        resetToEndDay(currentCal);
        timeArray[2] = currentCal.getTimeInMillis();
        currentCal = Event_Days.WashingtonsBirthday(2020);
        resetDate(currentCal);
        timeArray[1] = currentCal.getTimeInMillis();
        resetDate(currentCal);
        currentCal.add(Calendar.DAY_OF_YEAR, -3);
        timeArray[0] = currentCal.getTimeInMillis();
        break;
  
      case EV6_2019:
        currentCal = Event_Days.WashingtonsBirthday(2019);
        resetToEndDay(currentCal);
        timeArray[2] = currentCal.getTimeInMillis();
        currentCal = Event_Days.WashingtonsBirthday(2019);
        resetDate(currentCal);
        timeArray[1] = currentCal.getTimeInMillis();
        resetDate(currentCal);
        currentCal.add(Calendar.DAY_OF_YEAR, -3);
        timeArray[0] = currentCal.getTimeInMillis();
        break;
  
      case EV6_2018:
        currentCal = Event_Days.WashingtonsBirthday(2018);
        resetToEndDay(currentCal);
        timeArray[2] = currentCal.getTimeInMillis();
        currentCal = Event_Days.WashingtonsBirthday(2018);
        resetDate(currentCal);
        timeArray[1] = currentCal.getTimeInMillis();
        resetDate(currentCal);
        currentCal.add(Calendar.DAY_OF_YEAR, -3);
        timeArray[0] = currentCal.getTimeInMillis();
        break;
  
      case EV6_2017:
        currentCal = Event_Days.WashingtonsBirthday(2017);
        resetToEndDay(currentCal);
        timeArray[2] = currentCal.getTimeInMillis();
        currentCal = Event_Days.WashingtonsBirthday(2017);
        resetDate(currentCal);
        timeArray[1] = currentCal.getTimeInMillis();
        resetDate(currentCal);
        currentCal.add(Calendar.DAY_OF_YEAR, -3);
        timeArray[0] = currentCal.getTimeInMillis();
        break;
  
      case EV6_2016:
        currentCal = Event_Days.WashingtonsBirthday(2016);
        resetToEndDay(currentCal);
        timeArray[2] = currentCal.getTimeInMillis();
        currentCal = Event_Days.WashingtonsBirthday(2016);
        resetDate(currentCal);
        timeArray[1] = currentCal.getTimeInMillis();
        resetDate(currentCal);
        currentCal.add(Calendar.DAY_OF_YEAR, -3);
        timeArray[0] = currentCal.getTimeInMillis();
        break;
  
      case EV6_2015:
        currentCal = Event_Days.WashingtonsBirthday(2015);
        resetToEndDay(currentCal);
        timeArray[2] = currentCal.getTimeInMillis();
        currentCal = Event_Days.WashingtonsBirthday(2015);
        resetDate(currentCal);
        timeArray[1] = currentCal.getTimeInMillis();
        resetDate(currentCal);
        currentCal.add(Calendar.DAY_OF_YEAR, -3);
        timeArray[0] = currentCal.getTimeInMillis();
        break;
  
      case EV6_2014:
        currentCal = Event_Days.WashingtonsBirthday(2014);
        resetToEndDay(currentCal);
        timeArray[2] = currentCal.getTimeInMillis();
        currentCal = Event_Days.WashingtonsBirthday(2014);
        resetDate(currentCal);
        timeArray[1] = currentCal.getTimeInMillis();
        resetDate(currentCal);
        currentCal.add(Calendar.DAY_OF_YEAR, -3);
        timeArray[0] = currentCal.getTimeInMillis();
        break;
  
      case EV6_2013:
        currentCal = Event_Days.WashingtonsBirthday(2013);
        resetToEndDay(currentCal);
        timeArray[2] = currentCal.getTimeInMillis();
        currentCal = Event_Days.WashingtonsBirthday(2013);
        resetDate(currentCal);
        timeArray[1] = currentCal.getTimeInMillis();
        resetDate(currentCal);
        currentCal.add(Calendar.DAY_OF_YEAR, -3);
        timeArray[0] = currentCal.getTimeInMillis();
        break;
  
      case EV6_2012:
        currentCal = Event_Days.WashingtonsBirthday(2012);
        resetToEndDay(currentCal);
        timeArray[2] = currentCal.getTimeInMillis();
        currentCal = Event_Days.WashingtonsBirthday(2012);
        resetDate(currentCal);
        timeArray[1] = currentCal.getTimeInMillis();
        resetDate(currentCal);
        currentCal.add(Calendar.DAY_OF_YEAR, -3);
        timeArray[0] = currentCal.getTimeInMillis();
        break;
  
      case EV6_2011:
        currentCal = Event_Days.WashingtonsBirthday(2011);
        resetToEndDay(currentCal);
        timeArray[2] = currentCal.getTimeInMillis();
        currentCal = Event_Days.WashingtonsBirthday(2011);
        resetDate(currentCal);
        timeArray[1] = currentCal.getTimeInMillis();
        resetDate(currentCal);
        currentCal.add(Calendar.DAY_OF_YEAR, -3);
        timeArray[0] = currentCal.getTimeInMillis();
        break;
  
      case EV6_2010:
        currentCal = Event_Days.WashingtonsBirthday(2010);
        resetToEndDay(currentCal);
        timeArray[2] = currentCal.getTimeInMillis();
        currentCal = Event_Days.WashingtonsBirthday(2010);
        resetDate(currentCal);
        timeArray[1] = currentCal.getTimeInMillis();
        resetDate(currentCal);
        currentCal.add(Calendar.DAY_OF_YEAR, -3);
        timeArray[0] = currentCal.getTimeInMillis();
        break;
  
      // Thanksgiving windows use Event_Days.ThanksgivingDay; getGraphTimeLabel spells their label
      // "Thanks Giving Day".
      case EV7_2022:
        currentCal = Event_Days.ThanksgivingDay(2022);
        resetToEndDay(currentCal);
        timeArray[2] = currentCal.getTimeInMillis();
        currentCal = Event_Days.ThanksgivingDay(2022);
        resetDate(currentCal);
        timeArray[1] = currentCal.getTimeInMillis();
        resetDate(currentCal);
        currentCal.add(Calendar.DAY_OF_YEAR, -3);
        timeArray[0] = currentCal.getTimeInMillis();
        break;
  
      case EV7_2021:
        currentCal = Event_Days.ThanksgivingDay(2021);
        resetToEndDay(currentCal);
        timeArray[2] = currentCal.getTimeInMillis();
        currentCal = Event_Days.ThanksgivingDay(2021);
        resetDate(currentCal);
        timeArray[1] = currentCal.getTimeInMillis();
        resetDate(currentCal);
        currentCal.add(Calendar.DAY_OF_YEAR, -3);
        timeArray[0] = currentCal.getTimeInMillis();
        break;
  
      case EV7_2020:
        currentCal = Event_Days.ThanksgivingDay(2020);
        resetToEndDay(currentCal);
        timeArray[2] = currentCal.getTimeInMillis();
        currentCal = Event_Days.ThanksgivingDay(2020);
        resetDate(currentCal);
        timeArray[1] = currentCal.getTimeInMillis();
        resetDate(currentCal);
        currentCal.add(Calendar.DAY_OF_YEAR, -3);
        timeArray[0] = currentCal.getTimeInMillis();
        break;
  
      case EV7_2019:
        currentCal = Event_Days.ThanksgivingDay(2019);
        resetToEndDay(currentCal);
        timeArray[2] = currentCal.getTimeInMillis();
        currentCal = Event_Days.ThanksgivingDay(2019);
        resetDate(currentCal);
        timeArray[1] = currentCal.getTimeInMillis();
        resetDate(currentCal);
        currentCal.add(Calendar.DAY_OF_YEAR, -3);
        timeArray[0] = currentCal.getTimeInMillis();
        break;
  
      case EV7_2018:
        currentCal = Event_Days.ThanksgivingDay(2018);
        resetToEndDay(currentCal);
        timeArray[2] = currentCal.getTimeInMillis();
        currentCal = Event_Days.ThanksgivingDay(2018);
        resetDate(currentCal);
        timeArray[1] = currentCal.getTimeInMillis();
        resetDate(currentCal);
        currentCal.add(Calendar.DAY_OF_YEAR, -3);
        timeArray[0] = currentCal.getTimeInMillis();
        break;
  
      case EV7_2017:
        currentCal = Event_Days.ThanksgivingDay(2017);
        resetToEndDay(currentCal);
        timeArray[2] = currentCal.getTimeInMillis();
        currentCal = Event_Days.ThanksgivingDay(2017);
        resetDate(currentCal);
        timeArray[1] = currentCal.getTimeInMillis();
        resetDate(currentCal);
        currentCal.add(Calendar.DAY_OF_YEAR, -3);
        timeArray[0] = currentCal.getTimeInMillis();
        break;
  
      case EV7_2016:
        currentCal = Event_Days.ThanksgivingDay(2016);
        resetToEndDay(currentCal);
        timeArray[2] = currentCal.getTimeInMillis();
        currentCal = Event_Days.ThanksgivingDay(2016);
        resetDate(currentCal);
        timeArray[1] = currentCal.getTimeInMillis();
        resetDate(currentCal);
        currentCal.add(Calendar.DAY_OF_YEAR, -3);
        timeArray[0] = currentCal.getTimeInMillis();
        break;
  
      case EV7_2015:
        currentCal = Event_Days.ThanksgivingDay(2015);
        resetToEndDay(currentCal);
        timeArray[2] = currentCal.getTimeInMillis();
        currentCal = Event_Days.ThanksgivingDay(2015);
        resetDate(currentCal);
        timeArray[1] = currentCal.getTimeInMillis();
        resetDate(currentCal);
        currentCal.add(Calendar.DAY_OF_YEAR, -3);
        timeArray[0] = currentCal.getTimeInMillis();
        break;
  
      case EV7_2014:
        currentCal = Event_Days.ThanksgivingDay(2014);
        resetToEndDay(currentCal);
        timeArray[2] = currentCal.getTimeInMillis();
        currentCal = Event_Days.ThanksgivingDay(2014);
        resetDate(currentCal);
        timeArray[1] = currentCal.getTimeInMillis();
        resetDate(currentCal);
        currentCal.add(Calendar.DAY_OF_YEAR, -3);
        timeArray[0] = currentCal.getTimeInMillis();
        break;
  
      case EV7_2013:
        currentCal = Event_Days.ThanksgivingDay(2013);
        resetToEndDay(currentCal);
        timeArray[2] = currentCal.getTimeInMillis();
        currentCal = Event_Days.ThanksgivingDay(2013);
        resetDate(currentCal);
        timeArray[1] = currentCal.getTimeInMillis();
        resetDate(currentCal);
        currentCal.add(Calendar.DAY_OF_YEAR, -3);
        timeArray[0] = currentCal.getTimeInMillis();
        break;
  
      case EV7_2012:
        currentCal = Event_Days.ThanksgivingDay(2012);
        resetToEndDay(currentCal);
        timeArray[2] = currentCal.getTimeInMillis();
        currentCal = Event_Days.ThanksgivingDay(2012);
        resetDate(currentCal);
        timeArray[1] = currentCal.getTimeInMillis();
        resetDate(currentCal);
        currentCal.add(Calendar.DAY_OF_YEAR, -3);
        timeArray[0] = currentCal.getTimeInMillis();
        break;
  
      case EV7_2011:
        currentCal = Event_Days.ThanksgivingDay(2011);
        resetToEndDay(currentCal);
        timeArray[2] = currentCal.getTimeInMillis();
        currentCal = Event_Days.ThanksgivingDay(2011);
        resetDate(currentCal);
        timeArray[1] = currentCal.getTimeInMillis();
        resetDate(currentCal);
		currentCal.add(Calendar.DAY_OF_YEAR, -3);
        timeArray[0] = currentCal.getTimeInMillis();
        break;
  
      case EV7_2010:
        currentCal = Event_Days.ThanksgivingDay(2010);
        resetToEndDay(currentCal);
        timeArray[2] = currentCal.getTimeInMillis();
        currentCal = Event_Days.ThanksgivingDay(2010);
        resetDate(currentCal);
        timeArray[1] = currentCal.getTimeInMillis();
        resetDate(currentCal);
        currentCal.add(Calendar.DAY_OF_YEAR, -3);
        timeArray[0] = currentCal.getTimeInMillis();
  
        break;
  
      // Valentine's Day windows use Event_Days.ValentinesDay, with the same end, start and
      // three-day base steps.
      case EV8_2022:
        currentCal = Event_Days.ValentinesDay(2022);
        resetToEndDay(currentCal);
        timeArray[2] = currentCal.getTimeInMillis();
        currentCal = Event_Days.ValentinesDay(2022);
        resetDate(currentCal);
        timeArray[1] = currentCal.getTimeInMillis();
        resetDate(currentCal);
		currentCal.add(Calendar.DAY_OF_YEAR, -3);
        timeArray[0] = currentCal.getTimeInMillis();
        break;
  
      case EV8_2021:
        currentCal = Event_Days.ValentinesDay(2021);
        resetToEndDay(currentCal);
        timeArray[2] = currentCal.getTimeInMillis();
        currentCal = Event_Days.ValentinesDay(2021);
        resetDate(currentCal);
        timeArray[1] = currentCal.getTimeInMillis();
        resetDate(currentCal);
		currentCal.add(Calendar.DAY_OF_YEAR, -3);
        timeArray[0] = currentCal.getTimeInMillis();
        break;
  
      case EV8_2020:
        currentCal = Event_Days.ValentinesDay(2020);
        resetToEndDay(currentCal);
        timeArray[2] = currentCal.getTimeInMillis();
        currentCal = Event_Days.ValentinesDay(2020);
        resetDate(currentCal);
        timeArray[1] = currentCal.getTimeInMillis();
        resetDate(currentCal);
        currentCal.add(Calendar.DAY_OF_YEAR, -3);
        timeArray[0] = currentCal.getTimeInMillis();
  
        break;
  
      case EV8_2019:
        currentCal = Event_Days.ValentinesDay(2019);
        resetToEndDay(currentCal);
        timeArray[2] = currentCal.getTimeInMillis();
        currentCal = Event_Days.ValentinesDay(2019);
        resetDate(currentCal);
        timeArray[1] = currentCal.getTimeInMillis();
        resetDate(currentCal);
		currentCal.add(Calendar.DAY_OF_YEAR, -3);
        timeArray[0] = currentCal.getTimeInMillis();
        break;
  
      case EV8_2018:
        currentCal = Event_Days.ValentinesDay(2018);
        resetToEndDay(currentCal);
        timeArray[2] = currentCal.getTimeInMillis();
        currentCal = Event_Days.ValentinesDay(2018);
        resetDate(currentCal);
        timeArray[1] = currentCal.getTimeInMillis();
        resetDate(currentCal);
		currentCal.add(Calendar.DAY_OF_YEAR, -3);
        timeArray[0] = currentCal.getTimeInMillis();
        break;
  
      case EV8_2017:
        currentCal = Event_Days.ValentinesDay(2017);
        resetToEndDay(currentCal);
        timeArray[2] = currentCal.getTimeInMillis();
        currentCal = Event_Days.ValentinesDay(2017);
        resetDate(currentCal);
        timeArray[1] = currentCal.getTimeInMillis();
        resetDate(currentCal);
		currentCal.add(Calendar.DAY_OF_YEAR, -3);
        timeArray[0] = currentCal.getTimeInMillis();
        break;
  
      case EV8_2016:
        currentCal = Event_Days.ValentinesDay(2016);
        resetToEndDay(currentCal);
        timeArray[2] = currentCal.getTimeInMillis();
        currentCal = Event_Days.ValentinesDay(2016);
        resetDate(currentCal);
        timeArray[1] = currentCal.getTimeInMillis();
        resetDate(currentCal);
        currentCal.add(Calendar.DAY_OF_YEAR, -3);
        timeArray[0] = currentCal.getTimeInMillis();
        break;
  
      case EV8_2015:
        currentCal = Event_Days.ValentinesDay(2015);
        resetToEndDay(currentCal);
        timeArray[2] = currentCal.getTimeInMillis();
        currentCal = Event_Days.ValentinesDay(2015);
        resetDate(currentCal);
        timeArray[1] = currentCal.getTimeInMillis();
        resetDate(currentCal);
        currentCal.add(Calendar.DAY_OF_YEAR, -3);
        timeArray[0] = currentCal.getTimeInMillis();
        break;
  
      case EV8_2014:
        currentCal = Event_Days.ValentinesDay(2014);
        resetToEndDay(currentCal);
        timeArray[2] = currentCal.getTimeInMillis();
        currentCal = Event_Days.ValentinesDay(2014);
        resetDate(currentCal);
        timeArray[1] = currentCal.getTimeInMillis();
        resetDate(currentCal);
        currentCal.add(Calendar.DAY_OF_YEAR, -3);
        timeArray[0] = currentCal.getTimeInMillis();
        break;
  
      case EV8_2013:
        currentCal = Event_Days.ValentinesDay(2013);
        resetToEndDay(currentCal);
        timeArray[2] = currentCal.getTimeInMillis();
        currentCal = Event_Days.ValentinesDay(2013);
        resetDate(currentCal);
        timeArray[1] = currentCal.getTimeInMillis();
        resetDate(currentCal);
		currentCal.add(Calendar.DAY_OF_YEAR, -3);
        timeArray[0] = currentCal.getTimeInMillis();
        break;
  
      case EV8_2012:
        currentCal = Event_Days.ValentinesDay(2012);
        resetToEndDay(currentCal);
        timeArray[2] = currentCal.getTimeInMillis();
        currentCal = Event_Days.ValentinesDay(2012);
        resetDate(currentCal);
        timeArray[1] = currentCal.getTimeInMillis();
        resetDate(currentCal);
        currentCal.add(Calendar.DAY_OF_YEAR, -3);
        timeArray[0] = currentCal.getTimeInMillis();
        break;
  
      case EV8_2011:
        currentCal = Event_Days.ValentinesDay(2011);
        resetToEndDay(currentCal);
        timeArray[2] = currentCal.getTimeInMillis();
        currentCal = Event_Days.ValentinesDay(2011);
        resetDate(currentCal);
        timeArray[1] = currentCal.getTimeInMillis();
        resetDate(currentCal);
        currentCal.add(Calendar.DAY_OF_YEAR, -3);
        timeArray[0] = currentCal.getTimeInMillis();
        break;
  
      case EV8_2010:
        currentCal = Event_Days.ValentinesDay(2010);
        resetToEndDay(currentCal);
        timeArray[2] = currentCal.getTimeInMillis();
        currentCal = Event_Days.ValentinesDay(2010);
        resetDate(currentCal);
        timeArray[1] = currentCal.getTimeInMillis();
        resetDate(currentCal);
        currentCal.add(Calendar.DAY_OF_YEAR, -3);
        timeArray[0] = currentCal.getTimeInMillis();
        break;
      // Whole scenario: the base and start are both the test start. The end is the current time
      // while running and otherwise the test start plus duration.
      case WS: // whole test
        timeArray[0] = testStartTime;
        timeArray[1] = testStartTime;
        if(running)
          timeArray[2] = currentCal.getTimeInMillis();  //current time as end time 
        else
          timeArray[2] = testEndTime;
  
        break;
  
        /**
         * We have currently 4 time back 
         * TB0 - for hour hour back timebar
         * TB1 - for day day back timebar
         * TB2 - for week day back timebar
         * TB3 - for month day back timebar
         */
      case TB0:      
        // Shifts the caller's st and et back by timeBack hours each, keeping the window length;
        // slot 0 stays 0. Example: st 7,200,000, et 10,800,000 and timeBack 1 give start 3,600,000
        // and end 7,200,000.
        timeArray[1] = getDataTimeForHourBack(st, timeBack);
        timeArray[2] = getDataTimeForHourBack(et, timeBack);
  
        break;
  
      case TB1:
        // Moves st and et back timeBack calendar days. The helpers build their own Calendar in the
        // JVM default zone, not zoneId.
        timeArray[1] = getDataTimeForDayBack(st, timeBack);
        timeArray[2] = getDataTimeForDayBack(et, timeBack);
  
        break;
  
      case TB2:
        // Moves st and et back timeBack whole weeks, i.e. seven calendar days per step.
        timeArray[1] = getWeekTimeForDayBack(st, timeBack);
        timeArray[2] = getWeekTimeForDayBack(et, timeBack);
  
        break;
  
      case TB3:
        // Moves st and et back timeBack calendar months, keeping the day of month where the target
        // month has it.
        timeArray[1] = getMonthTimeForDayBack(st, timeBack);
        timeArray[2] = getMonthTimeForDayBack(et, timeBack);
  
        break;
  
      // Any other constant, DEFAULT included, leaves all three slots at 0.
      default:
        break;
      }
    } else {

      // CMT branch: the test start and duration are resolved the same way as above, but only WS
      // reads them. Every rolling preset here is anchored to the current time.
      if (startTime == 0) {
        String testStartTimeStr = Scenario.getTestRunStartTime(tr);
        testStartTime = ExecutionDateTime.convertFormattedDateToMilliscond(testStartTimeStr, "MM/dd/yy HH:mm:ss", null);
      } else {
        testStartTime = startTime;
      }

      if (duration == 0) {
        String testDurationStr = Scenario.getTestDuration(tr);
        testDuration = ExecutionDateTime.convertFormattedTimeToMillisecond(testDurationStr, ":");
        if (testDuration == 0) {
          testDurationStr = "00:01:00";
          testDuration = ExecutionDateTime.convertFormattedTimeToMillisecond(testDurationStr, ":");
        }
      } else {
        testDuration = duration;
      }

      // The test end is computed as in the first branch and is used only by WS when the test is
      // stopped.
      testEndTime = testStartTime + testDuration;
      // The mapping is never null here, because phase ids always take the first branch.
      switch (mapping) {
        // The end is now and the start five minutes back. The base is a further 3 × 5 = 15 minutes
        // back, 20 minutes before now.
        case LIVE0: // last 5 min
          timeArray[2] = currentCal.getTimeInMillis();
          currentCal.add(Calendar.MINUTE, -5);
          timeArray[1] = currentCal.getTimeInMillis();
          currentCal.add(Calendar.MINUTE, -getGTSDTFormula(5));
          timeArray[0] = currentCal.getTimeInMillis();
          break;

        // The start is 10 minutes back and the base 30 more, 40 minutes before now.
        case LIVE1: // last 10 min
          timeArray[2] = currentCal.getTimeInMillis();
          currentCal.add(Calendar.MINUTE, -10);
          timeArray[1] = currentCal.getTimeInMillis();
          currentCal.add(Calendar.MINUTE, -getGTSDTFormula(10));
          timeArray[0] = currentCal.getTimeInMillis();
          break;

        // The start is 30 minutes back, and the base 90 more, two hours before now.
        case LIVE2: // last 30 min
          timeArray[2] = currentCal.getTimeInMillis();
          currentCal.add(Calendar.MINUTE, -30);
          timeArray[1] = currentCal.getTimeInMillis();
          currentCal.add(Calendar.MINUTE, -getGTSDTFormula(30));
          timeArray[0] = currentCal.getTimeInMillis();
          break;

        // With the current time at 10:00, the start is 09:00 and the base 06:00.
        case LIVE3: // last 1 hr
          timeArray[2] = currentCal.getTimeInMillis();
          currentCal.add(Calendar.HOUR, -1);
          timeArray[1] = currentCal.getTimeInMillis();
          currentCal.add(Calendar.HOUR, -getGTSDTFormula(1));
          timeArray[0] = currentCal.getTimeInMillis();
          break;

        // The start is two hours back, and the base six hours before the start.
        case LIVE4: // last 2 hr
          timeArray[2] = currentCal.getTimeInMillis();
          currentCal.add(Calendar.HOUR, -2);
          timeArray[1] = currentCal.getTimeInMillis();
          currentCal.add(Calendar.HOUR, -getGTSDTFormula(2));
          timeArray[0] = currentCal.getTimeInMillis();
          break;
        // The start is four hours back, and the base 12 hours before it, 16 hours before now.
        case LIVE5: // last 4 hr
          timeArray[2] = currentCal.getTimeInMillis();
          currentCal.add(Calendar.HOUR, -4);
          timeArray[1] = currentCal.getTimeInMillis();
          currentCal.add(Calendar.HOUR, -getGTSDTFormula(4));
          timeArray[0] = currentCal.getTimeInMillis();
          break;

        // The start is six hours back, and the base 18 hours before it.
        case LIVE6: // last 6 hr
          timeArray[2] = currentCal.getTimeInMillis();
          currentCal.add(Calendar.HOUR, -6);
          timeArray[1] = currentCal.getTimeInMillis();
          currentCal.add(Calendar.HOUR, -getGTSDTFormula(6));
          timeArray[0] = currentCal.getTimeInMillis();
          break;

        // The start is eight hours back, and the base 24 hours before it.
        case LIVE7: // last 8 hr
          timeArray[2] = currentCal.getTimeInMillis();
          currentCal.add(Calendar.HOUR, -8);
          timeArray[1] = currentCal.getTimeInMillis();
          currentCal.add(Calendar.HOUR, -getGTSDTFormula(8));
          timeArray[0] = currentCal.getTimeInMillis();
          break;

        // The start is 12 hours back, and the base 36 hours before it.
        case LIVE8: // last 12 hr
          timeArray[2] = currentCal.getTimeInMillis();
          currentCal.add(Calendar.HOUR, -12);
          timeArray[1] = currentCal.getTimeInMillis();
          currentCal.add(Calendar.HOUR, -getGTSDTFormula(12));
          timeArray[0] = currentCal.getTimeInMillis();
          break;

        // The start is 24 hours back, and the base 72 hours before it, four days before now.
        case LIVE9: // last 24 hr
          timeArray[2] = currentCal.getTimeInMillis();
          currentCal.add(Calendar.HOUR, -24);
          timeArray[1] = currentCal.getTimeInMillis();
          currentCal.add(Calendar.HOUR, -getGTSDTFormula(24));
          timeArray[0] = currentCal.getTimeInMillis();
          break;

        // Same computation as LIVE10 in the first branch: today's midnight to now, with the base
        // three days earlier.
        case LIVE10: // net day
          timeArray[2] = currentCal.getTimeInMillis(); // getting current time
          resetDate(currentCal); // resetting the date
          timeArray[1] = currentCal.getTimeInMillis(); // today start date
          currentCal.add(Calendar.DAY_OF_YEAR, -getGTSDTFormula(1));//minus number of day for new data time
          timeArray[0] = currentCal.getTimeInMillis();
          break;

        // No running or includeCurrentData check here. The start is always midnight seven days
        // back, and the base a further 21 days back via getGTSDTFormula(7).
        case LIVE11: // net 7 day
          timeArray[2] = currentCal.getTimeInMillis();
          resetDate(currentCal);
          currentCal.add(Calendar.DAY_OF_YEAR, -7); //before 7 days for et time
          timeArray[1] = currentCal.getTimeInMillis(); // last 7 days start date
          currentCal.add(Calendar.DAY_OF_YEAR, -getGTSDTFormula(7));//minus number of day for new data time
          timeArray[0] = currentCal.getTimeInMillis();
          break;

        // The start is midnight 30 days back, and the base 90 days before it.
        case LIVE12: // net 30 day
          timeArray[2] = currentCal.getTimeInMillis();
          resetDate(currentCal);
          currentCal.add(Calendar.DAY_OF_YEAR, -30); //before 30 days for et time
          timeArray[1] = currentCal.getTimeInMillis(); // last 30 days start date
          currentCal.add(Calendar.DAY_OF_YEAR, -getGTSDTFormula(30));//minus number of day for new data time
          timeArray[0] = currentCal.getTimeInMillis();
          break;

        // The start is midnight 90 days back, and the base 270 days before it.
        case LIVE13: // net 90 day
          timeArray[2] = currentCal.getTimeInMillis();
          resetDate(currentCal);
          currentCal.add(Calendar.DAY_OF_YEAR, -90); //before 90 days for et time
          timeArray[1] = currentCal.getTimeInMillis(); // last 90 days start date
          currentCal.add(Calendar.DAY_OF_YEAR, -getGTSDTFormula(90));//minus number of day for new data time
          timeArray[0] = currentCal.getTimeInMillis();

          break;

        // Week to date, identical to the first branch's LIVE14.
        case LIVE14: // net WTD
          timeArray[2] = currentCal.getTimeInMillis(); // getting current time
          resetDate(currentCal);
          currentCal.set(Calendar.DAY_OF_WEEK, 1);
          timeArray[1] = currentCal.getTimeInMillis(); // week start date
          currentCal.add(Calendar.WEEK_OF_YEAR, -getGTSDTFormula(1)); //minus number of weeks for new data time
          timeArray[0] = currentCal.getTimeInMillis();
          break;

        // Month to date, identical to the first branch's LIVE15.
        case LIVE15: // net MTD
          timeArray[2] = currentCal.getTimeInMillis(); // getting current time
          resetDate(currentCal);
          currentCal.set(Calendar.DATE, 1);
          timeArray[1] = currentCal.getTimeInMillis(); // month start date
          currentCal.add(Calendar.MONTH, -getGTSDTFormula(1)); //minus number of months for new data time
          timeArray[0] = currentCal.getTimeInMillis();
          break;

        // Year to date, identical to the first branch's LIVE16.
        case LIVE16: // net YTD
          timeArray[2] = currentCal.getTimeInMillis(); // getting current time
          resetDate(currentCal);
          currentCal.set(Calendar.DAY_OF_YEAR, 1);
          timeArray[1] = currentCal.getTimeInMillis(); 
          currentCal.add(Calendar.YEAR, -getGTSDTFormula(1)); //minus number of years for new data time
          timeArray[0] = currentCal.getTimeInMillis();
          break;

        // Yesterday, identical to PAST1 in the first branch: the start at D − 1 00:00, the end at
        // D − 1 23:59:59, and the base at D − 5 00:00.
        case PAST1: // last day
          resetDate(currentCal);
          currentCal.add(Calendar.DAY_OF_YEAR, -1); // yesterday start time
          timeArray[1] = currentCal.getTimeInMillis();
          resetToEndDay(currentCal);
          timeArray[2] = currentCal.getTimeInMillis(); //yesterday end time
          resetDate(currentCal);
          currentCal.add(Calendar.DAY_OF_YEAR, -1); // Day Before yesterday start time
          currentCal.add(Calendar.DAY_OF_YEAR, -getGTSDTFormula(1)); //minus number of day for new data time
          timeArray[0] = currentCal.getTimeInMillis();
          break;

        // Last week, with the same steps as PAST2 in the first branch.
        case PAST2: // last week
          currentCal.add(Calendar.WEEK_OF_MONTH, -1);
          currentCal.set(Calendar.DAY_OF_WEEK, 1); // last week start date
          resetDate(currentCal);
          timeArray[1] = currentCal.getTimeInMillis();
          currentCal.set(Calendar.DAY_OF_WEEK, 7); // last week end date
          resetToEndDay(currentCal);
          timeArray[2] = currentCal.getTimeInMillis();
          resetDate(currentCal);
          currentCal.add(Calendar.DAY_OF_WEEK, 1);
          currentCal.add(Calendar.WEEK_OF_MONTH, -1);
          currentCal.add(Calendar.WEEK_OF_MONTH, -getGTSDTFormula(1));//minus number of weeks for new data time
          timeArray[0] = currentCal.getTimeInMillis();
          break;

        // Last two weeks, with the same steps as PAST3 in the first branch, including the
        // WEEK_OF_MONTH 0 base step.
        case PAST3: // last 2 weeks
          currentCal.add(Calendar.WEEK_OF_MONTH, -2);
          currentCal.set(Calendar.DAY_OF_WEEK, 1); // start day of week
          resetDate(currentCal);
          timeArray[1] = currentCal.getTimeInMillis();
          currentCal.add(Calendar.WEEK_OF_MONTH, 1);
          currentCal.set(Calendar.DAY_OF_WEEK, 7); // end day of week
          resetToEndDay(currentCal);
          timeArray[2] = currentCal.getTimeInMillis();
          resetDate(currentCal);
          currentCal.add(Calendar.DAY_OF_YEAR, 1);
          currentCal.set(Calendar.WEEK_OF_MONTH, 0);
          currentCal.add(Calendar.WEEK_OF_MONTH, -getGTSDTFormula(1));//minus number of week for new data time
          timeArray[0] = currentCal.getTimeInMillis();
          break;

        // Last three weeks, with the same steps as PAST4 in the first branch.
        case PAST4: // last 3 weeks
          currentCal.add(Calendar.WEEK_OF_MONTH, -3);
          currentCal.set(Calendar.DAY_OF_WEEK, 1); // start day of week
          resetDate(currentCal);
          timeArray[1] = currentCal.getTimeInMillis();
          currentCal.add(Calendar.WEEK_OF_MONTH, 2);
          currentCal.set(Calendar.DAY_OF_WEEK, 7); // end day of week
          resetToEndDay(currentCal);
          timeArray[2] = currentCal.getTimeInMillis();
          resetDate(currentCal);
          currentCal.add(Calendar.DAY_OF_YEAR, 1);
          currentCal.set(Calendar.WEEK_OF_MONTH, -1);
          currentCal.add(Calendar.WEEK_OF_MONTH, -getGTSDTFormula(2));//minus number of week for new data time
          timeArray[0] = currentCal.getTimeInMillis();
          break;

        // Last four weeks, with the same steps as PAST5 in the first branch.
        case PAST5: // last 4 weeks
          currentCal.add(Calendar.WEEK_OF_MONTH, -4);
          currentCal.set(Calendar.DAY_OF_WEEK, 1); // start day of week
          resetDate(currentCal);
          timeArray[1] = currentCal.getTimeInMillis();
          currentCal.add(Calendar.WEEK_OF_MONTH, 3);
          currentCal.set(Calendar.DAY_OF_WEEK, 7); // end day of week
          resetToEndDay(currentCal);
          timeArray[2] = currentCal.getTimeInMillis();
          resetDate(currentCal);
          currentCal.add(Calendar.DAY_OF_YEAR, 1);
          currentCal.set(Calendar.WEEK_OF_MONTH, -2);
          currentCal.add(Calendar.WEEK_OF_MONTH, -getGTSDTFormula(2));//minus number of week for new data time
          timeArray[0] = currentCal.getTimeInMillis();
          break;

        // Last month: the end is the last day of the previous month at 23:59:59, the start is that
        // month's first midnight, and the base is three months earlier.
        case PAST6: // last month
          currentCal.set(Calendar.DAY_OF_MONTH, -1);
          currentCal.add(Calendar.DAY_OF_MONTH, 1);
          resetToEndDay(currentCal);
          timeArray[2] = currentCal.getTimeInMillis();
          resetDate(currentCal);
          currentCal.set(Calendar.DAY_OF_MONTH, 1);
          currentCal.add(Calendar.MONTH, 0);
          timeArray[1] = currentCal.getTimeInMillis();
          currentCal.add(Calendar.MONTH, -getGTSDTFormula(1));//minus number of month for new data time
          timeArray[0] = currentCal.getTimeInMillis();
          break;

        // Last two months, with the base six months before the start, as in the first branch.
        case PAST7: // last 2 month
          currentCal.set(Calendar.DAY_OF_MONTH, -1);
          currentCal.add(Calendar.DAY_OF_MONTH, 1);
          resetToEndDay(currentCal);
          timeArray[2] = currentCal.getTimeInMillis();
          resetDate(currentCal);
          currentCal.set(Calendar.DAY_OF_MONTH, 1);
          currentCal.add(Calendar.MONTH, -1);
          timeArray[1] = currentCal.getTimeInMillis();
          currentCal.add(Calendar.MONTH, -6);//minus 6 month for new data time
          timeArray[0] = currentCal.getTimeInMillis();
          break;

        // Last three months, with the base nine months before the start.
        case PAST8: // last 3 month
          currentCal.set(Calendar.DAY_OF_MONTH, -1);
          currentCal.add(Calendar.DAY_OF_MONTH, 1);
          resetToEndDay(currentCal);
          timeArray[2] = currentCal.getTimeInMillis();
          resetDate(currentCal);
          currentCal.set(Calendar.DAY_OF_MONTH, 1);
          currentCal.add(Calendar.MONTH, -2);
          timeArray[1] = currentCal.getTimeInMillis();
          currentCal.add(Calendar.MONTH, -9);//minus 9 month for new data time
          timeArray[0] = currentCal.getTimeInMillis();
          break;

        // Last six months, with the base 18 months before the start.
        case PAST9: // last 6 month
          currentCal.set(Calendar.DAY_OF_MONTH, -1);
          currentCal.add(Calendar.DAY_OF_MONTH, 1);
          resetToEndDay(currentCal);
          timeArray[2] = currentCal.getTimeInMillis();
          resetDate(currentCal);
          currentCal.set(Calendar.DAY_OF_MONTH, 1);
          currentCal.add(Calendar.MONTH, -5);
          timeArray[1] = currentCal.getTimeInMillis();
          currentCal.add(Calendar.MONTH, -18);//minus 18 month for new data time
          timeArray[0] = currentCal.getTimeInMillis();
          break;

        // Last year: from the first midnight of Y − 1 to its last day at 23:59:59, with the base
        // on the first day of Y − 4.
        case PAST10: // last year
          currentCal.add(Calendar.YEAR, -1);
          currentCal.set(Calendar.DAY_OF_MONTH, 1);
          currentCal.set(Calendar.MONTH, 0);
          resetDate(currentCal);
          timeArray[1] = currentCal.getTimeInMillis();
          resetToEndDay(currentCal);
          currentCal.set(Calendar.MONTH, 11);
          currentCal.set(Calendar.DAY_OF_MONTH, 31);
          timeArray[2] = currentCal.getTimeInMillis();
          resetDate(currentCal);
          currentCal.add(Calendar.YEAR, -1);
          currentCal.add(Calendar.DAY_OF_YEAR, 1);
          currentCal.add(Calendar.YEAR, -getGTSDTFormula(1));//minus number of Year for new data time
          timeArray[0] = currentCal.getTimeInMillis();
          break;

        // Event windows here match the first branch exactly. CMT mode, running and the test bounds
        // do not change them, and the Event_Days calendar replaces currentCal and its zone.
        case EV1_2022:
          currentCal = Event_Days.BlackFriday(2022);
          resetToEndDay(currentCal);
          timeArray[2] = currentCal.getTimeInMillis();
          currentCal = Event_Days.BlackFriday(2022);
          resetDate(currentCal);
          timeArray[1] = currentCal.getTimeInMillis();
          resetDate(currentCal);
          currentCal.add(Calendar.DAY_OF_YEAR, -3);
          timeArray[0] = currentCal.getTimeInMillis();
          break;

        case EV1_2021:
          currentCal = Event_Days.BlackFriday(2021);
          resetToEndDay(currentCal);
          timeArray[2] = currentCal.getTimeInMillis();
          currentCal = Event_Days.BlackFriday(2021);
          resetDate(currentCal);
          timeArray[1] = currentCal.getTimeInMillis();
          resetDate(currentCal);
          currentCal.add(Calendar.DAY_OF_YEAR, -3);
          timeArray[0] = currentCal.getTimeInMillis();
          break;

        case EV1_2020:
          currentCal = Event_Days.BlackFriday(2020);
          resetToEndDay(currentCal);
          timeArray[2] = currentCal.getTimeInMillis();
          currentCal = Event_Days.BlackFriday(2020);
          resetDate(currentCal);
          timeArray[1] = currentCal.getTimeInMillis();
          resetDate(currentCal);
          currentCal.add(Calendar.DAY_OF_YEAR, -3);
          timeArray[0] = currentCal.getTimeInMillis();
          break;

        case EV1_2019:
          currentCal = Event_Days.BlackFriday(2019);
          resetToEndDay(currentCal);
          timeArray[2] = currentCal.getTimeInMillis();
          currentCal = Event_Days.BlackFriday(2019);
          resetDate(currentCal);
          timeArray[1] = currentCal.getTimeInMillis();
          resetDate(currentCal);
          currentCal.add(Calendar.DAY_OF_YEAR, -3);
          timeArray[0] = currentCal.getTimeInMillis();
          break;

        case EV1_2018:
          currentCal = Event_Days.BlackFriday(2018);
          resetToEndDay(currentCal);
          timeArray[2] = currentCal.getTimeInMillis();
          currentCal = Event_Days.BlackFriday(2018);
          resetDate(currentCal);
          timeArray[1] = currentCal.getTimeInMillis();
          resetDate(currentCal);
          currentCal.add(Calendar.DAY_OF_YEAR, -3);
          timeArray[0] = currentCal.getTimeInMillis();
          break;

        case EV1_2017:
          currentCal = Event_Days.BlackFriday(2017);
          resetToEndDay(currentCal);
          timeArray[2] = currentCal.getTimeInMillis();
          currentCal = Event_Days.BlackFriday(2017);
          resetDate(currentCal);
          timeArray[1] = currentCal.getTimeInMillis();
          resetDate(currentCal);
          currentCal.add(Calendar.DAY_OF_YEAR, -3);
          timeArray[0] = currentCal.getTimeInMillis();
          break;

        case EV1_2016:
          currentCal = Event_Days.BlackFriday(2016);
          resetToEndDay(currentCal);
          timeArray[2] = currentCal.getTimeInMillis();
          currentCal = Event_Days.BlackFriday(2016);
          resetDate(currentCal);
          timeArray[1] = currentCal.getTimeInMillis();
          resetDate(currentCal);
          currentCal.add(Calendar.DAY_OF_YEAR, -3);
          timeArray[0] = currentCal.getTimeInMillis();
          break;

        case EV1_2015:
          currentCal = Event_Days.BlackFriday(2015);
          resetToEndDay(currentCal);
          timeArray[2] = currentCal.getTimeInMillis();
          currentCal = Event_Days.BlackFriday(2015);
          resetDate(currentCal);
          timeArray[1] = currentCal.getTimeInMillis();
          resetDate(currentCal);
          currentCal.add(Calendar.DAY_OF_YEAR, -3);
          timeArray[0] = currentCal.getTimeInMillis();
          break;

        case EV1_2014:
          currentCal = Event_Days.BlackFriday(2014);
          resetToEndDay(currentCal);
          timeArray[2] = currentCal.getTimeInMillis();
          currentCal = Event_Days.BlackFriday(2014);
          resetDate(currentCal);
          timeArray[1] = currentCal.getTimeInMillis();
          resetDate(currentCal);
          currentCal.add(Calendar.DAY_OF_YEAR, -3);
          timeArray[0] = currentCal.getTimeInMillis();
          break;

        case EV1_2013:
          currentCal = Event_Days.BlackFriday(2013);
          resetToEndDay(currentCal);
          timeArray[2] = currentCal.getTimeInMillis();
          currentCal = Event_Days.BlackFriday(2013);
          resetDate(currentCal);
          timeArray[1] = currentCal.getTimeInMillis();
          resetDate(currentCal);
          currentCal.add(Calendar.DAY_OF_YEAR, -3);
          timeArray[0] = currentCal.getTimeInMillis();
          break;

        case EV1_2012:
          currentCal = Event_Days.BlackFriday(2012);
          resetToEndDay(currentCal);
          timeArray[2] = currentCal.getTimeInMillis();
          currentCal = Event_Days.BlackFriday(2012);
          resetDate(currentCal);
          timeArray[1] = currentCal.getTimeInMillis();
          resetDate(currentCal);
          currentCal.add(Calendar.DAY_OF_YEAR, -3);
          timeArray[0] = currentCal.getTimeInMillis();
          break;

        case EV1_2011:
          currentCal = Event_Days.BlackFriday(2011);
          resetToEndDay(currentCal);
          timeArray[2] = currentCal.getTimeInMillis();
          currentCal = Event_Days.BlackFriday(2011);
          resetDate(currentCal);
          timeArray[1] = currentCal.getTimeInMillis();
          resetDate(currentCal);
          currentCal.add(Calendar.DAY_OF_YEAR, -3);
          timeArray[0] = currentCal.getTimeInMillis();
          break;

        case EV1_2010:
          currentCal = Event_Days.BlackFriday(2010);
          resetToEndDay(currentCal);
          timeArray[2] = currentCal.getTimeInMillis();
          currentCal = Event_Days.BlackFriday(2010);
          resetDate(currentCal);
          timeArray[1] = currentCal.getTimeInMillis();
          resetDate(currentCal);
          currentCal.add(Calendar.DAY_OF_YEAR, -3);
          timeArray[0] = currentCal.getTimeInMillis();
          break;

        // Christmas Day windows, the same as in the first branch.
        case EV2_2022:
          currentCal = Event_Days.ChristmasDay(2022);
          resetToEndDay(currentCal);
          timeArray[2] = currentCal.getTimeInMillis();
          currentCal = Event_Days.ChristmasDay(2022);
          resetDate(currentCal);
          timeArray[1] = currentCal.getTimeInMillis();
          resetDate(currentCal);
          currentCal.add(Calendar.DAY_OF_YEAR, -3);
          timeArray[0] = currentCal.getTimeInMillis();
          break;

        case EV2_2021:
          currentCal = Event_Days.ChristmasDay(2021);
          resetToEndDay(currentCal);
          timeArray[2] = currentCal.getTimeInMillis();
          currentCal = Event_Days.ChristmasDay(2021);
          resetDate(currentCal);
          timeArray[1] = currentCal.getTimeInMillis();
          resetDate(currentCal);
          currentCal.add(Calendar.DAY_OF_YEAR, -3);
          timeArray[0] = currentCal.getTimeInMillis();
          break;

        case EV2_2020:
          currentCal = Event_Days.ChristmasDay(2020);
          resetToEndDay(currentCal);
          timeArray[2] = currentCal.getTimeInMillis();
          currentCal = Event_Days.ChristmasDay(2020);
          resetDate(currentCal);
          timeArray[1] = currentCal.getTimeInMillis();
          resetDate(currentCal);
          currentCal.add(Calendar.DAY_OF_YEAR, -3);
          timeArray[0] = currentCal.getTimeInMillis();
          break;

        case EV2_2019:
          currentCal = Event_Days.ChristmasDay(2019);
          resetToEndDay(currentCal);
          timeArray[2] = currentCal.getTimeInMillis();
          currentCal = Event_Days.ChristmasDay(2019);
          resetDate(currentCal);
          timeArray[1] = currentCal.getTimeInMillis();
          resetDate(currentCal);
          currentCal.add(Calendar.DAY_OF_YEAR, -3);
          timeArray[0] = currentCal.getTimeInMillis();
          break;

        case EV2_2018:
          currentCal = Event_Days.ChristmasDay(2018);
          resetToEndDay(currentCal);
          timeArray[2] = currentCal.getTimeInMillis();
          currentCal = Event_Days.ChristmasDay(2018);
          resetDate(currentCal);
          timeArray[1] = currentCal.getTimeInMillis();
          resetDate(currentCal);
          currentCal.add(Calendar.DAY_OF_YEAR, -3);
          timeArray[0] = currentCal.getTimeInMillis();
          break;

        case EV2_2017:
          currentCal = Event_Days.ChristmasDay(2017);
          resetToEndDay(currentCal);
          timeArray[2] = currentCal.getTimeInMillis();
          currentCal = Event_Days.ChristmasDay(2017);
          resetDate(currentCal);
          timeArray[1] = currentCal.getTimeInMillis();
          resetDate(currentCal);
          currentCal.add(Calendar.DAY_OF_YEAR, -3);
          timeArray[0] = currentCal.getTimeInMillis();
          break;

        case EV2_2016:
          currentCal = Event_Days.ChristmasDay(2016);
          resetToEndDay(currentCal);
          timeArray[2] = currentCal.getTimeInMillis();
          currentCal = Event_Days.ChristmasDay(2016);
          resetDate(currentCal);
          timeArray[1] = currentCal.getTimeInMillis();
          resetDate(currentCal);
          currentCal.add(Calendar.DAY_OF_YEAR, -3);
          timeArray[0] = currentCal.getTimeInMillis();
          break;

        case EV2_2015:
          currentCal = Event_Days.ChristmasDay(2015);
          resetToEndDay(currentCal);
          timeArray[2] = currentCal.getTimeInMillis();
          currentCal = Event_Days.ChristmasDay(2015);
          resetDate(currentCal);
          timeArray[1] = currentCal.getTimeInMillis();
          resetDate(currentCal);
          currentCal.add(Calendar.DAY_OF_YEAR, -3);
          timeArray[0] = currentCal.getTimeInMillis();
          break;

        case EV2_2014:
          currentCal = Event_Days.ChristmasDay(2014);
          resetToEndDay(currentCal);
          timeArray[2] = currentCal.getTimeInMillis();
          currentCal = Event_Days.ChristmasDay(2014);
          resetDate(currentCal);
          timeArray[1] = currentCal.getTimeInMillis();
          resetDate(currentCal);
          currentCal.add(Calendar.DAY_OF_YEAR, -3);
          timeArray[0] = currentCal.getTimeInMillis();
          break;

        case EV2_2013:
          currentCal = Event_Days.ChristmasDay(2013);
          resetToEndDay(currentCal);
          timeArray[2] = currentCal.getTimeInMillis();
          currentCal = Event_Days.ChristmasDay(2013);
          resetDate(currentCal);
          timeArray[1] = currentCal.getTimeInMillis();
          resetDate(currentCal);
          currentCal.add(Calendar.DAY_OF_YEAR, -3);
          timeArray[0] = currentCal.getTimeInMillis();
          break;

        case EV2_2012:
          currentCal = Event_Days.ChristmasDay(2012);
          resetToEndDay(currentCal);
          timeArray[2] = currentCal.getTimeInMillis();
          currentCal = Event_Days.ChristmasDay(2012);
          resetDate(currentCal);
          timeArray[1] = currentCal.getTimeInMillis();
          resetDate(currentCal);
          currentCal.add(Calendar.DAY_OF_YEAR, -3);
          timeArray[0] = currentCal.getTimeInMillis();
          break;

        case EV2_2011:
          currentCal = Event_Days.ChristmasDay(2011);
          resetToEndDay(currentCal);
          timeArray[2] = currentCal.getTimeInMillis();
          currentCal = Event_Days.ChristmasDay(2011);
          resetDate(currentCal);
          timeArray[1] = currentCal.getTimeInMillis();
          resetDate(currentCal);
          currentCal.add(Calendar.DAY_OF_YEAR, -3);
          timeArray[0] = currentCal.getTimeInMillis();
          break;

        case EV2_2010:
          currentCal = Event_Days.ChristmasDay(2010);
          resetToEndDay(currentCal);
          timeArray[2] = currentCal.getTimeInMillis();
          currentCal = Event_Days.ChristmasDay(2010);
          resetDate(currentCal);
          timeArray[1] = currentCal.getTimeInMillis();
          resetDate(currentCal);
          currentCal.add(Calendar.DAY_OF_YEAR, -3);
          timeArray[0] = currentCal.getTimeInMillis();
          break;

        // Cyber Monday windows, the same as in the first branch.
        case EV3_2022:
          currentCal = Event_Days.CyberMonday(2022);
          resetToEndDay(currentCal);
          timeArray[2] = currentCal.getTimeInMillis();
          currentCal = Event_Days.CyberMonday(2022);
          resetDate(currentCal);
          timeArray[1] = currentCal.getTimeInMillis();
          resetDate(currentCal);
          currentCal.add(Calendar.DAY_OF_YEAR, -3);
          timeArray[0] = currentCal.getTimeInMillis();
          break;

        case EV3_2021:
          currentCal = Event_Days.CyberMonday(2021);
          resetToEndDay(currentCal);
          timeArray[2] = currentCal.getTimeInMillis();
          currentCal = Event_Days.CyberMonday(2021);
          resetDate(currentCal);
          timeArray[1] = currentCal.getTimeInMillis();
          resetDate(currentCal);
          currentCal.add(Calendar.DAY_OF_YEAR, -3);
          timeArray[0] = currentCal.getTimeInMillis();
          break;

        case EV3_2020:
          currentCal = Event_Days.CyberMonday(2020);
          resetToEndDay(currentCal);
          timeArray[2] = currentCal.getTimeInMillis();
          currentCal = Event_Days.CyberMonday(2020);
          resetDate(currentCal);
          timeArray[1] = currentCal.getTimeInMillis();
          resetDate(currentCal);
          currentCal.add(Calendar.DAY_OF_YEAR, -3);
          timeArray[0] = currentCal.getTimeInMillis();
          break;

        case EV3_2019:
          currentCal = Event_Days.CyberMonday(2019);
          resetToEndDay(currentCal);
          timeArray[2] = currentCal.getTimeInMillis();
          currentCal = Event_Days.CyberMonday(2019);
          resetDate(currentCal);
          timeArray[1] = currentCal.getTimeInMillis();
          resetDate(currentCal);
          currentCal.add(Calendar.DAY_OF_YEAR, -3);
          timeArray[0] = currentCal.getTimeInMillis();
          break;

        case EV3_2018:
          currentCal = Event_Days.CyberMonday(2018);
          resetToEndDay(currentCal);
          timeArray[2] = currentCal.getTimeInMillis();
          currentCal = Event_Days.CyberMonday(2018);
          resetDate(currentCal);
          timeArray[1] = currentCal.getTimeInMillis();
          resetDate(currentCal);
          currentCal.add(Calendar.DAY_OF_YEAR, -3);
          timeArray[0] = currentCal.getTimeInMillis();
          break;

        case EV3_2017:
          currentCal = Event_Days.CyberMonday(2017);
          resetToEndDay(currentCal);
          timeArray[2] = currentCal.getTimeInMillis();
          currentCal = Event_Days.CyberMonday(2017);
          resetDate(currentCal);
          timeArray[1] = currentCal.getTimeInMillis();
          resetDate(currentCal);
          currentCal.add(Calendar.DAY_OF_YEAR, -3);
          timeArray[0] = currentCal.getTimeInMillis();
          break;

        case EV3_2016:
          currentCal = Event_Days.CyberMonday(2016);
          resetToEndDay(currentCal);
          timeArray[2] = currentCal.getTimeInMillis();
          currentCal = Event_Days.CyberMonday(2016);
          resetDate(currentCal);
          timeArray[1] = currentCal.getTimeInMillis();
          resetDate(currentCal);
          currentCal.add(Calendar.DAY_OF_YEAR, -3);
          timeArray[0] = currentCal.getTimeInMillis();
          break;

        case EV3_2015:
          currentCal = Event_Days.CyberMonday(2015);
          resetToEndDay(currentCal);
          timeArray[2] = currentCal.getTimeInMillis();
          currentCal = Event_Days.CyberMonday(2015);
          resetDate(currentCal);
          timeArray[1] = currentCal.getTimeInMillis();
          resetDate(currentCal);
          currentCal.add(Calendar.DAY_OF_YEAR, -3);
          timeArray[0] = currentCal.getTimeInMillis();
          break;

        case EV3_2014:
          currentCal = Event_Days.CyberMonday(2014);
          resetToEndDay(currentCal);
          timeArray[2] = currentCal.getTimeInMillis();
          currentCal = Event_Days.CyberMonday(2014);
          resetDate(currentCal);
          timeArray[1] = currentCal.getTimeInMillis();
          resetDate(currentCal);
          currentCal.add(Calendar.DAY_OF_YEAR, -3);
          timeArray[0] = currentCal.getTimeInMillis();
          break;

        case EV3_2013:
          currentCal = Event_Days.CyberMonday(2013);
          resetToEndDay(currentCal);
          timeArray[2] = currentCal.getTimeInMillis();
          currentCal = Event_Days.CyberMonday(2013);
          resetDate(currentCal);
          timeArray[1] = currentCal.getTimeInMillis();
          resetDate(currentCal);
          currentCal.add(Calendar.DAY_OF_YEAR, -3);
          timeArray[0] = currentCal.getTimeInMillis();
          break;

        case EV3_2012:
          currentCal = Event_Days.CyberMonday(2012);
          resetToEndDay(currentCal);
          timeArray[2] = currentCal.getTimeInMillis();
          currentCal = Event_Days.CyberMonday(2012);
          resetDate(currentCal);
          timeArray[1] = currentCal.getTimeInMillis();
          resetDate(currentCal);
          currentCal.add(Calendar.DAY_OF_YEAR, -3);
          timeArray[0] = currentCal.getTimeInMillis();
          break;

        case EV3_2011:
          currentCal = Event_Days.CyberMonday(2011);
          resetToEndDay(currentCal);
          timeArray[2] = currentCal.getTimeInMillis();
          currentCal = Event_Days.CyberMonday(2011);
          resetDate(currentCal);
          timeArray[1] = currentCal.getTimeInMillis();
          resetDate(currentCal);
          currentCal.add(Calendar.DAY_OF_YEAR, -3);
          timeArray[0] = currentCal.getTimeInMillis();
          break;

        case EV3_2010:
          currentCal = Event_Days.CyberMonday(2010);
          resetToEndDay(currentCal);
          timeArray[2] = currentCal.getTimeInMillis();
          currentCal = Event_Days.CyberMonday(2010);
          resetDate(currentCal);
          timeArray[1] = currentCal.getTimeInMillis();
          resetDate(currentCal);
          currentCal.add(Calendar.DAY_OF_YEAR, -3);
          timeArray[0] = currentCal.getTimeInMillis();
          break;

        // Good Friday windows built from Event_Days.GoodFridayObserved, the same as in the first
        // branch.
        case EV4_2022:
          currentCal = Event_Days.GoodFridayObserved(2022);
          resetToEndDay(currentCal);
          timeArray[2] = currentCal.getTimeInMillis();
          currentCal = Event_Days.GoodFridayObserved(2022);
          resetDate(currentCal);
          timeArray[1] = currentCal.getTimeInMillis();
          resetDate(currentCal);
          currentCal.add(Calendar.DAY_OF_YEAR, -3);
          timeArray[0] = currentCal.getTimeInMillis();
          break;

        case EV4_2021:
          currentCal = Event_Days.GoodFridayObserved(2021);
          resetToEndDay(currentCal);
          timeArray[2] = currentCal.getTimeInMillis();
          currentCal = Event_Days.GoodFridayObserved(2021);
          resetDate(currentCal);
          timeArray[1] = currentCal.getTimeInMillis();
          resetDate(currentCal);
          currentCal.add(Calendar.DAY_OF_YEAR, -3);
          timeArray[0] = currentCal.getTimeInMillis();
          break;

        case EV4_2020:
          currentCal = Event_Days.GoodFridayObserved(2020);
          resetToEndDay(currentCal);
          timeArray[2] = currentCal.getTimeInMillis();
          currentCal = Event_Days.GoodFridayObserved(2020);
          resetDate(currentCal);
          timeArray[1] = currentCal.getTimeInMillis();
          resetDate(currentCal);
          currentCal.add(Calendar.DAY_OF_YEAR, -3);
          timeArray[0] = currentCal.getTimeInMillis();
          break;

        case EV4_2019:
          currentCal = Event_Days.GoodFridayObserved(2019);
          resetToEndDay(currentCal);
          timeArray[2] = currentCal.getTimeInMillis();
          currentCal = Event_Days.GoodFridayObserved(2019);
          resetDate(currentCal);
          timeArray[1] = currentCal.getTimeInMillis();
          resetDate(currentCal);
          currentCal.add(Calendar.DAY_OF_YEAR, -3);
          timeArray[0] = currentCal.getTimeInMillis();
          break;

        case EV4_2018:
          currentCal = Event_Days.GoodFridayObserved(2018);
          resetToEndDay(currentCal);
          timeArray[2] = currentCal.getTimeInMillis();
          currentCal = Event_Days.GoodFridayObserved(2018);
          resetDate(currentCal);
          timeArray[1] = currentCal.getTimeInMillis();
          resetDate(currentCal);
          currentCal.add(Calendar.DAY_OF_YEAR, -3);
          timeArray[0] = currentCal.getTimeInMillis();
          break;

        case EV4_2017:
          currentCal = Event_Days.GoodFridayObserved(2017);
          resetToEndDay(currentCal);
          timeArray[2] = currentCal.getTimeInMillis();
          currentCal = Event_Days.GoodFridayObserved(2017);
          resetDate(currentCal);
          timeArray[1] = currentCal.getTimeInMillis();
          resetDate(currentCal);
          currentCal.add(Calendar.DAY_OF_YEAR, -3);
          timeArray[0] = currentCal.getTimeInMillis();
          break;

        case EV4_2016:
          currentCal = Event_Days.GoodFridayObserved(2016);
          resetToEndDay(currentCal);
          timeArray[2] = currentCal.getTimeInMillis();
          currentCal = Event_Days.GoodFridayObserved(2016);
          resetDate(currentCal);
          timeArray[1] = currentCal.getTimeInMillis();
          resetDate(currentCal);
          currentCal.add(Calendar.DAY_OF_YEAR, -3);
          timeArray[0] = currentCal.getTimeInMillis();
          break;

        case EV4_2015:
          currentCal = Event_Days.GoodFridayObserved(2015);
          resetToEndDay(currentCal);
          timeArray[2] = currentCal.getTimeInMillis();
          currentCal = Event_Days.GoodFridayObserved(2015);
          resetDate(currentCal);
          timeArray[1] = currentCal.getTimeInMillis();
          resetDate(currentCal);
          currentCal.add(Calendar.DAY_OF_YEAR, -3);
          timeArray[0] = currentCal.getTimeInMillis();
          break;

        case EV4_2014:
          currentCal = Event_Days.GoodFridayObserved(2014);
          resetToEndDay(currentCal);
          timeArray[2] = currentCal.getTimeInMillis();
          currentCal = Event_Days.GoodFridayObserved(2014);
          resetDate(currentCal);
          timeArray[1] = currentCal.getTimeInMillis();
          resetDate(currentCal);
          currentCal.add(Calendar.DAY_OF_YEAR, -3);
          timeArray[0] = currentCal.getTimeInMillis();
          break;

        case EV4_2013:
          currentCal = Event_Days.GoodFridayObserved(2013);
          resetToEndDay(currentCal);
          timeArray[2] = currentCal.getTimeInMillis();
          currentCal = Event_Days.GoodFridayObserved(2013);
          resetDate(currentCal);
          timeArray[1] = currentCal.getTimeInMillis();
          resetDate(currentCal);
          currentCal.add(Calendar.DAY_OF_YEAR, -3);
          timeArray[0] = currentCal.getTimeInMillis();
          break;

        case EV4_2012:
          currentCal = Event_Days.GoodFridayObserved(2012);
          resetToEndDay(currentCal);
          timeArray[2] = currentCal.getTimeInMillis();
          currentCal = Event_Days.GoodFridayObserved(2012);
          resetDate(currentCal);
          timeArray[1] = currentCal.getTimeInMillis();
          resetDate(currentCal);
          currentCal.add(Calendar.DAY_OF_YEAR, -3);
          timeArray[0] = currentCal.getTimeInMillis();
          break;

        case EV4_2011:
          currentCal = Event_Days.GoodFridayObserved(2011);
          resetToEndDay(currentCal);
          timeArray[2] = currentCal.getTimeInMillis();
          currentCal = Event_Days.GoodFridayObserved(2011);
          resetDate(currentCal);
          timeArray[1] = currentCal.getTimeInMillis();
          resetDate(currentCal);
          currentCal.add(Calendar.DAY_OF_YEAR, -3);
          timeArray[0] = currentCal.getTimeInMillis();
          break;

        case EV4_2010:
          currentCal = Event_Days.GoodFridayObserved(2010);
          resetToEndDay(currentCal);
          timeArray[2] = currentCal.getTimeInMillis();
          currentCal = Event_Days.GoodFridayObserved(2010);
          resetDate(currentCal);
          timeArray[1] = currentCal.getTimeInMillis();
          resetDate(currentCal);
          currentCal.add(Calendar.DAY_OF_YEAR, -3);
          timeArray[0] = currentCal.getTimeInMillis();
          break;

        // New Year's Day windows; the base rolls back into the previous December.
        case EV5_2022:
          currentCal = Event_Days.NewYearsDay(2022);
          resetToEndDay(currentCal);
          timeArray[2] = currentCal.getTimeInMillis();
          currentCal = Event_Days.NewYearsDay(2022);
          resetDate(currentCal);
          timeArray[1] = currentCal.getTimeInMillis();
          resetDate(currentCal);
          currentCal.add(Calendar.DAY_OF_YEAR, -3);
          timeArray[0] = currentCal.getTimeInMillis();
          break;

        case EV5_2021:
          currentCal = Event_Days.NewYearsDay(2021);
          resetToEndDay(currentCal);
          timeArray[2] = currentCal.getTimeInMillis();
          currentCal = Event_Days.NewYearsDay(2021);
          resetDate(currentCal);
          timeArray[1] = currentCal.getTimeInMillis();
          resetDate(currentCal);
          currentCal.add(Calendar.DAY_OF_YEAR, -3);
          timeArray[0] = currentCal.getTimeInMillis();
          break;

        case EV5_2020:
          currentCal = Event_Days.NewYearsDay(2020);
          resetToEndDay(currentCal);
          timeArray[2] = currentCal.getTimeInMillis();
          currentCal = Event_Days.NewYearsDay(2020);
          resetDate(currentCal);
          timeArray[1] = currentCal.getTimeInMillis();
          resetDate(currentCal);
          currentCal.add(Calendar.DAY_OF_YEAR, -3);
          timeArray[0] = currentCal.getTimeInMillis();
          break;

        case EV5_2019:
          currentCal = Event_Days.NewYearsDay(2019);
          resetToEndDay(currentCal);
          timeArray[2] = currentCal.getTimeInMillis();
          currentCal = Event_Days.NewYearsDay(2019);
          resetDate(currentCal);
          timeArray[1] = currentCal.getTimeInMillis();
          resetDate(currentCal);
          currentCal.add(Calendar.DAY_OF_YEAR, -3);
          timeArray[0] = currentCal.getTimeInMillis();
          break;

        case EV5_2018:
          currentCal = Event_Days.NewYearsDay(2018);
          resetToEndDay(currentCal);
          timeArray[2] = currentCal.getTimeInMillis();
          currentCal = Event_Days.NewYearsDay(2018);
          resetDate(currentCal);
          timeArray[1] = currentCal.getTimeInMillis();
          resetDate(currentCal);
          currentCal.add(Calendar.DAY_OF_YEAR, -3);
          timeArray[0] = currentCal.getTimeInMillis();
          break;

        case EV5_2017:
          currentCal = Event_Days.NewYearsDay(2017);
          resetToEndDay(currentCal);
          timeArray[2] = currentCal.getTimeInMillis();
          currentCal = Event_Days.NewYearsDay(2017);
          resetDate(currentCal);
          timeArray[1] = currentCal.getTimeInMillis();
          resetDate(currentCal);
          currentCal.add(Calendar.DAY_OF_YEAR, -3);
          timeArray[0] = currentCal.getTimeInMillis();
          break;

        case EV5_2016:
          currentCal = Event_Days.NewYearsDay(2016);
          resetToEndDay(currentCal);
          timeArray[2] = currentCal.getTimeInMillis();
          currentCal = Event_Days.NewYearsDay(2016);
          resetDate(currentCal);
          timeArray[1] = currentCal.getTimeInMillis();
          resetDate(currentCal);
          currentCal.add(Calendar.DAY_OF_YEAR, -3);
          timeArray[0] = currentCal.getTimeInMillis();
          break;

        case EV5_2015:
          currentCal = Event_Days.NewYearsDay(2015);
          resetToEndDay(currentCal);
          timeArray[2] = currentCal.getTimeInMillis();
          currentCal = Event_Days.NewYearsDay(2015);
          resetDate(currentCal);
          timeArray[1] = currentCal.getTimeInMillis();
          resetDate(currentCal);
          currentCal.add(Calendar.DAY_OF_YEAR, -3);
          timeArray[0] = currentCal.getTimeInMillis();
          break;

        case EV5_2014:
          currentCal = Event_Days.NewYearsDay(2014);
          resetToEndDay(currentCal);
          timeArray[2] = currentCal.getTimeInMillis();
          currentCal = Event_Days.NewYearsDay(2014);
          resetDate(currentCal);
          timeArray[1] = currentCal.getTimeInMillis();
          resetDate(currentCal);
          currentCal.add(Calendar.DAY_OF_YEAR, -3);
          timeArray[0] = currentCal.getTimeInMillis();
          break;

        case EV5_2013:
          currentCal = Event_Days.NewYearsDay(2013);
          resetToEndDay(currentCal);
          timeArray[2] = currentCal.getTimeInMillis();
          currentCal = Event_Days.NewYearsDay(2013);
          resetDate(currentCal);
          timeArray[1] = currentCal.getTimeInMillis();
          resetDate(currentCal);
          currentCal.add(Calendar.DAY_OF_YEAR, -3);
          timeArray[0] = currentCal.getTimeInMillis();
          break;

        case EV5_2012:
          currentCal = Event_Days.NewYearsDay(2012);
          resetToEndDay(currentCal);
          timeArray[2] = currentCal.getTimeInMillis();
          currentCal = Event_Days.NewYearsDay(2012);
          resetDate(currentCal);
          timeArray[1] = currentCal.getTimeInMillis();
          resetDate(currentCal);
          currentCal.add(Calendar.DAY_OF_YEAR, -3);
          timeArray[0] = currentCal.getTimeInMillis();
          break;

        case EV5_2011:
          currentCal = Event_Days.NewYearsDay(2011);
          resetToEndDay(currentCal);
          timeArray[2] = currentCal.getTimeInMillis();
          currentCal = Event_Days.NewYearsDay(2011);
          resetDate(currentCal);
          timeArray[1] = currentCal.getTimeInMillis();
          resetDate(currentCal);
          currentCal.add(Calendar.DAY_OF_YEAR, -3);
          timeArray[0] = currentCal.getTimeInMillis();
          break;

        case EV5_2010:
          currentCal = Event_Days.NewYearsDay(2010);
          resetToEndDay(currentCal);
          timeArray[2] = currentCal.getTimeInMillis();
          currentCal = Event_Days.NewYearsDay(2010);
          resetDate(currentCal);
          timeArray[1] = currentCal.getTimeInMillis();
          resetDate(currentCal);
          currentCal.add(Calendar.DAY_OF_YEAR, -3);
          timeArray[0] = currentCal.getTimeInMillis();
          break;

        // President's Day windows from Event_Days.WashingtonsBirthday.
        case EV6_2022:
          currentCal = Event_Days.WashingtonsBirthday(2022);
          resetToEndDay(currentCal);
          timeArray[2] = currentCal.getTimeInMillis();
          currentCal = Event_Days.WashingtonsBirthday(2022);
          resetDate(currentCal);
          timeArray[1] = currentCal.getTimeInMillis();
          resetDate(currentCal);
          currentCal.add(Calendar.DAY_OF_YEAR, -3);
          timeArray[0] = currentCal.getTimeInMillis();
          break;

        case EV6_2021:
          currentCal = Event_Days.WashingtonsBirthday(2021);
          resetToEndDay(currentCal);
          timeArray[2] = currentCal.getTimeInMillis();
          currentCal = Event_Days.WashingtonsBirthday(2021);
          resetDate(currentCal);
          timeArray[1] = currentCal.getTimeInMillis();
          resetDate(currentCal);
          currentCal.add(Calendar.DAY_OF_YEAR, -3);
          timeArray[0] = currentCal.getTimeInMillis();
          break;

        case EV6_2020:
          currentCal = Event_Days.WashingtonsBirthday(2020);
          resetToEndDay(currentCal);
          timeArray[2] = currentCal.getTimeInMillis();
          currentCal = Event_Days.WashingtonsBirthday(2020);
          resetDate(currentCal);
          timeArray[1] = currentCal.getTimeInMillis();
          resetDate(currentCal);
          currentCal.add(Calendar.DAY_OF_YEAR, -3);
          timeArray[0] = currentCal.getTimeInMillis();
          break;

        case EV6_2019:
          currentCal = Event_Days.WashingtonsBirthday(2019);
          resetToEndDay(currentCal);
          timeArray[2] = currentCal.getTimeInMillis();
          currentCal = Event_Days.WashingtonsBirthday(2019);
          resetDate(currentCal);
          timeArray[1] = currentCal.getTimeInMillis();
          resetDate(currentCal);
          currentCal.add(Calendar.DAY_OF_YEAR, -3);
          timeArray[0] = currentCal.getTimeInMillis();
          break;

        case EV6_2018:
          currentCal = Event_Days.WashingtonsBirthday(2018);
          resetToEndDay(currentCal);
          timeArray[2] = currentCal.getTimeInMillis();
          currentCal = Event_Days.WashingtonsBirthday(2018);
          resetDate(currentCal);
          timeArray[1] = currentCal.getTimeInMillis();
          resetDate(currentCal);
          currentCal.add(Calendar.DAY_OF_YEAR, -3);
          timeArray[0] = currentCal.getTimeInMillis();
          break;

        case EV6_2017:
          currentCal = Event_Days.WashingtonsBirthday(2017);
          resetToEndDay(currentCal);
          timeArray[2] = currentCal.getTimeInMillis();
          currentCal = Event_Days.WashingtonsBirthday(2017);
          resetDate(currentCal);
          timeArray[1] = currentCal.getTimeInMillis();
          resetDate(currentCal);
          currentCal.add(Calendar.DAY_OF_YEAR, -3);
          timeArray[0] = currentCal.getTimeInMillis();
          break;

        case EV6_2016:
          currentCal = Event_Days.WashingtonsBirthday(2016);
          resetToEndDay(currentCal);
          timeArray[2] = currentCal.getTimeInMillis();
          currentCal = Event_Days.WashingtonsBirthday(2016);
          resetDate(currentCal);
          timeArray[1] = currentCal.getTimeInMillis();
          resetDate(currentCal);
          currentCal.add(Calendar.DAY_OF_YEAR, -3);
          timeArray[0] = currentCal.getTimeInMillis();
          break;

        case EV6_2015:
          currentCal = Event_Days.WashingtonsBirthday(2015);
          resetToEndDay(currentCal);
          timeArray[2] = currentCal.getTimeInMillis();
          currentCal = Event_Days.WashingtonsBirthday(2015);
          resetDate(currentCal);
          timeArray[1] = currentCal.getTimeInMillis();
          resetDate(currentCal);
          currentCal.add(Calendar.DAY_OF_YEAR, -3);
          timeArray[0] = currentCal.getTimeInMillis();
          break;

        case EV6_2014:
          currentCal = Event_Days.WashingtonsBirthday(2014);
          resetToEndDay(currentCal);
          timeArray[2] = currentCal.getTimeInMillis();
          currentCal = Event_Days.WashingtonsBirthday(2014);
          resetDate(currentCal);
          timeArray[1] = currentCal.getTimeInMillis();
          resetDate(currentCal);
          currentCal.add(Calendar.DAY_OF_YEAR, -3);
          timeArray[0] = currentCal.getTimeInMillis();
          break;

        case EV6_2013:
          currentCal = Event_Days.WashingtonsBirthday(2013);
          resetToEndDay(currentCal);
          timeArray[2] = currentCal.getTimeInMillis();
          currentCal = Event_Days.WashingtonsBirthday(2013);
          resetDate(currentCal);
          timeArray[1] = currentCal.getTimeInMillis();
          resetDate(currentCal);
          currentCal.add(Calendar.DAY_OF_YEAR, -3);
          timeArray[0] = currentCal.getTimeInMillis();
          break;

        case EV6_2012:
          currentCal = Event_Days.WashingtonsBirthday(2012);
          resetToEndDay(currentCal);
          timeArray[2] = currentCal.getTimeInMillis();
          currentCal = Event_Days.WashingtonsBirthday(2012);
          resetDate(currentCal);
          timeArray[1] = currentCal.getTimeInMillis();
          resetDate(currentCal);
          currentCal.add(Calendar.DAY_OF_YEAR, -3);
          timeArray[0] = currentCal.getTimeInMillis();
          break;

        case EV6_2011:
          currentCal = Event_Days.WashingtonsBirthday(2011);
          resetToEndDay(currentCal);
          timeArray[2] = currentCal.getTimeInMillis();
          currentCal = Event_Days.WashingtonsBirthday(2011);
          resetDate(currentCal);
          timeArray[1] = currentCal.getTimeInMillis();
          resetDate(currentCal);
          currentCal.add(Calendar.DAY_OF_YEAR, -3);
          timeArray[0] = currentCal.getTimeInMillis();
          break;

        case EV6_2010:
          currentCal = Event_Days.WashingtonsBirthday(2010);
          resetToEndDay(currentCal);
          timeArray[2] = currentCal.getTimeInMillis();
          currentCal = Event_Days.WashingtonsBirthday(2010);
          resetDate(currentCal);
          timeArray[1] = currentCal.getTimeInMillis();
          resetDate(currentCal);
          currentCal.add(Calendar.DAY_OF_YEAR, -3);
          timeArray[0] = currentCal.getTimeInMillis();
          break;

        // Thanksgiving windows from Event_Days.ThanksgivingDay.
        case EV7_2022:
          currentCal = Event_Days.ThanksgivingDay(2022);
          resetToEndDay(currentCal);
          timeArray[2] = currentCal.getTimeInMillis();
          currentCal = Event_Days.ThanksgivingDay(2022);
          resetDate(currentCal);
          timeArray[1] = currentCal.getTimeInMillis();
          resetDate(currentCal);
          currentCal.add(Calendar.DAY_OF_YEAR, -3);
          timeArray[0] = currentCal.getTimeInMillis();
          break;

        case EV7_2021:
          currentCal = Event_Days.ThanksgivingDay(2021);
          resetToEndDay(currentCal);
          timeArray[2] = currentCal.getTimeInMillis();
          currentCal = Event_Days.ThanksgivingDay(2021);
          resetDate(currentCal);
          timeArray[1] = currentCal.getTimeInMillis();
          resetDate(currentCal);
          currentCal.add(Calendar.DAY_OF_YEAR, -3);
          timeArray[0] = currentCal.getTimeInMillis();
          break;

        case EV7_2020:
          currentCal = Event_Days.ThanksgivingDay(2020);
          resetToEndDay(currentCal);
          timeArray[2] = currentCal.getTimeInMillis();
          currentCal = Event_Days.ThanksgivingDay(2020);
          resetDate(currentCal);
          timeArray[1] = currentCal.getTimeInMillis();
          resetDate(currentCal);
          currentCal.add(Calendar.DAY_OF_YEAR, -3);
          timeArray[0] = currentCal.getTimeInMillis();
          break;

        case EV7_2019:
          currentCal = Event_Days.ThanksgivingDay(2019);
          resetToEndDay(currentCal);
          timeArray[2] = currentCal.getTimeInMillis();
          currentCal = Event_Days.ThanksgivingDay(2019);
          resetDate(currentCal);
          timeArray[1] = currentCal.getTimeInMillis();
          resetDate(currentCal);
          currentCal.add(Calendar.DAY_OF_YEAR, -3);
          timeArray[0] = currentCal.getTimeInMillis();
          break;

        case EV7_2018:
          currentCal = Event_Days.ThanksgivingDay(2018);
          resetToEndDay(currentCal);
          timeArray[2] = currentCal.getTimeInMillis();
          currentCal = Event_Days.ThanksgivingDay(2018);
          resetDate(currentCal);
          timeArray[1] = currentCal.getTimeInMillis();
          resetDate(currentCal);
          currentCal.add(Calendar.DAY_OF_YEAR, -3);
          timeArray[0] = currentCal.getTimeInMillis();
          break;

        case EV7_2017:
          currentCal = Event_Days.ThanksgivingDay(2017);
          resetToEndDay(currentCal);
          timeArray[2] = currentCal.getTimeInMillis();
          currentCal = Event_Days.ThanksgivingDay(2017);
          resetDate(currentCal);
          timeArray[1] = currentCal.getTimeInMillis();
          resetDate(currentCal);
          currentCal.add(Calendar.DAY_OF_YEAR, -3);
          timeArray[0] = currentCal.getTimeInMillis();
          break;

        case EV7_2016:
          currentCal = Event_Days.ThanksgivingDay(2016);
          resetToEndDay(currentCal);
          timeArray[2] = currentCal.getTimeInMillis();
          currentCal = Event_Days.ThanksgivingDay(2016);
          resetDate(currentCal);
          timeArray[1] = currentCal.getTimeInMillis();
          resetDate(currentCal);
          currentCal.add(Calendar.DAY_OF_YEAR, -3);
          timeArray[0] = currentCal.getTimeInMillis();
          break;

        case EV7_2015:
          currentCal = Event_Days.ThanksgivingDay(2015);
          resetToEndDay(currentCal);
          timeArray[2] = currentCal.getTimeInMillis();
          currentCal = Event_Days.ThanksgivingDay(2015);
          resetDate(currentCal);
          timeArray[1] = currentCal.getTimeInMillis();
          resetDate(currentCal);
          currentCal.add(Calendar.DAY_OF_YEAR, -3);
          timeArray[0] = currentCal.getTimeInMillis();
          break;

        case EV7_2014:
          currentCal = Event_Days.ThanksgivingDay(2014);
          resetToEndDay(currentCal);
          timeArray[2] = currentCal.getTimeInMillis();
          currentCal = Event_Days.ThanksgivingDay(2014);
          resetDate(currentCal);
          timeArray[1] = currentCal.getTimeInMillis();
          resetDate(currentCal);
          currentCal.add(Calendar.DAY_OF_YEAR, -3);
          timeArray[0] = currentCal.getTimeInMillis();
          break;

        case EV7_2013:
          currentCal = Event_Days.ThanksgivingDay(2013);
          resetToEndDay(currentCal);
          timeArray[2] = currentCal.getTimeInMillis();
          currentCal = Event_Days.ThanksgivingDay(2013);
          resetDate(currentCal);
          timeArray[1] = currentCal.getTimeInMillis();
          resetDate(currentCal);
          currentCal.add(Calendar.DAY_OF_YEAR, -3);
          timeArray[0] = currentCal.getTimeInMillis();
          break;

        case EV7_2012:
          currentCal = Event_Days.ThanksgivingDay(2012);
          resetToEndDay(currentCal);
          timeArray[2] = currentCal.getTimeInMillis();
          currentCal = Event_Days.ThanksgivingDay(2012);
          resetDate(currentCal);
          timeArray[1] = currentCal.getTimeInMillis();
          resetDate(currentCal);
          currentCal.add(Calendar.DAY_OF_YEAR, -3);
          timeArray[0] = currentCal.getTimeInMillis();
          break;

        case EV7_2011:
          currentCal = Event_Days.ThanksgivingDay(2011);
          resetToEndDay(currentCal);
          timeArray[2] = currentCal.getTimeInMillis();
          currentCal = Event_Days.ThanksgivingDay(2011);
          resetDate(currentCal);
          timeArray[1] = currentCal.getTimeInMillis();
          resetDate(currentCal);
          currentCal.add(Calendar.DAY_OF_YEAR, -3);
          timeArray[0] = currentCal.getTimeInMillis();
          break;

        case EV7_2010:
          currentCal = Event_Days.ThanksgivingDay(2010);
          resetToEndDay(currentCal);
          timeArray[2] = currentCal.getTimeInMillis();
          currentCal = Event_Days.ThanksgivingDay(2010);
          resetDate(currentCal);
          timeArray[1] = currentCal.getTimeInMillis();
          resetDate(currentCal);
          currentCal.add(Calendar.DAY_OF_YEAR, -3);
          timeArray[0] = currentCal.getTimeInMillis();
          break;

        // Valentine's Day windows from Event_Days.ValentinesDay.
        case EV8_2022:
          currentCal = Event_Days.ValentinesDay(2022);
          resetToEndDay(currentCal);
          timeArray[2] = currentCal.getTimeInMillis();
          currentCal = Event_Days.ValentinesDay(2022);
          resetDate(currentCal);
          timeArray[1] = currentCal.getTimeInMillis();
          resetDate(currentCal);
          currentCal.add(Calendar.DAY_OF_YEAR, -3);
          timeArray[0] = currentCal.getTimeInMillis();
          break;

        case EV8_2021:
          currentCal = Event_Days.ValentinesDay(2021);
          resetToEndDay(currentCal);
          timeArray[2] = currentCal.getTimeInMillis();
          currentCal = Event_Days.ValentinesDay(2021);
          resetDate(currentCal);
          timeArray[1] = currentCal.getTimeInMillis();
          resetDate(currentCal);
          currentCal.add(Calendar.DAY_OF_YEAR, -3);
          timeArray[0] = currentCal.getTimeInMillis();
          break;

        case EV8_2020:
          currentCal = Event_Days.ValentinesDay(2020);
          resetToEndDay(currentCal);
          timeArray[2] = currentCal.getTimeInMillis();
          currentCal = Event_Days.ValentinesDay(2020);
          resetDate(currentCal);
          timeArray[1] = currentCal.getTimeInMillis();
          resetDate(currentCal);
          currentCal.add(Calendar.DAY_OF_YEAR, -3);
          timeArray[0] = currentCal.getTimeInMillis();
          break;

        case EV8_2019:
          currentCal = Event_Days.ValentinesDay(2019);
          resetToEndDay(currentCal);
          timeArray[2] = currentCal.getTimeInMillis();
          currentCal = Event_Days.ValentinesDay(2019);
          resetDate(currentCal);
          timeArray[1] = currentCal.getTimeInMillis();
          resetDate(currentCal);
          currentCal.add(Calendar.DAY_OF_YEAR, -3);
          timeArray[0] = currentCal.getTimeInMillis();
          break;

        case EV8_2018:
          currentCal = Event_Days.ValentinesDay(2018);
          resetToEndDay(currentCal);
          timeArray[2] = currentCal.getTimeInMillis();
          currentCal = Event_Days.ValentinesDay(2018);
          resetDate(currentCal);
          timeArray[1] = currentCal.getTimeInMillis();
          resetDate(currentCal);
          currentCal.add(Calendar.DAY_OF_YEAR, -3);
          timeArray[0] = currentCal.getTimeInMillis();
          break;

        case EV8_2017:
          currentCal = Event_Days.ValentinesDay(2017);
          resetToEndDay(currentCal);
          timeArray[2] = currentCal.getTimeInMillis();
          currentCal = Event_Days.ValentinesDay(2017);
          resetDate(currentCal);
          timeArray[1] = currentCal.getTimeInMillis();
          resetDate(currentCal);
          currentCal.add(Calendar.DAY_OF_YEAR, -3);
          timeArray[0] = currentCal.getTimeInMillis();
          break;

        case EV8_2016:
          currentCal = Event_Days.ValentinesDay(2016);
          resetToEndDay(currentCal);
          timeArray[2] = currentCal.getTimeInMillis();
          currentCal = Event_Days.ValentinesDay(2016);
          resetDate(currentCal);
          timeArray[1] = currentCal.getTimeInMillis();
          resetDate(currentCal);
          currentCal.add(Calendar.DAY_OF_YEAR, -3);
          timeArray[0] = currentCal.getTimeInMillis();
          break;

        case EV8_2015:
          currentCal = Event_Days.ValentinesDay(2015);
          resetToEndDay(currentCal);
          timeArray[2] = currentCal.getTimeInMillis();
          currentCal = Event_Days.ValentinesDay(2015);
          resetDate(currentCal);
          timeArray[1] = currentCal.getTimeInMillis();
          resetDate(currentCal);
          currentCal.add(Calendar.DAY_OF_YEAR, -3);
          timeArray[0] = currentCal.getTimeInMillis();
          break;

        case EV8_2014:
          currentCal = Event_Days.ValentinesDay(2014);
          resetToEndDay(currentCal);
          timeArray[2] = currentCal.getTimeInMillis();
          currentCal = Event_Days.ValentinesDay(2014);
          resetDate(currentCal);
          timeArray[1] = currentCal.getTimeInMillis();
          resetDate(currentCal);
          currentCal.add(Calendar.DAY_OF_YEAR, -3);
          timeArray[0] = currentCal.getTimeInMillis();
          break;

        case EV8_2013:
          currentCal = Event_Days.ValentinesDay(2013);
          resetToEndDay(currentCal);
          timeArray[2] = currentCal.getTimeInMillis();
          currentCal = Event_Days.ValentinesDay(2013);
          resetDate(currentCal);
          timeArray[1] = currentCal.getTimeInMillis();
          resetDate(currentCal);
          currentCal.add(Calendar.DAY_OF_YEAR, -3);
          timeArray[0] = currentCal.getTimeInMillis();
          break;

        case EV8_2012:
          currentCal = Event_Days.ValentinesDay(2012);
          resetToEndDay(currentCal);
          timeArray[2] = currentCal.getTimeInMillis();
          currentCal = Event_Days.ValentinesDay(2012);
          resetDate(currentCal);
          timeArray[1] = currentCal.getTimeInMillis();
          resetDate(currentCal);
          currentCal.add(Calendar.DAY_OF_YEAR, -3);
          timeArray[0] = currentCal.getTimeInMillis();
          break;

        case EV8_2011:
          currentCal = Event_Days.ValentinesDay(2011);
          resetToEndDay(currentCal);
          timeArray[2] = currentCal.getTimeInMillis();
          currentCal = Event_Days.ValentinesDay(2011);
          resetDate(currentCal);
          timeArray[1] = currentCal.getTimeInMillis();
          resetDate(currentCal);
          currentCal.add(Calendar.DAY_OF_YEAR, -3);
          timeArray[0] = currentCal.getTimeInMillis();
          break;

        case EV8_2010:
          currentCal = Event_Days.ValentinesDay(2010);
          resetToEndDay(currentCal);
          timeArray[2] = currentCal.getTimeInMillis();
          currentCal = Event_Days.ValentinesDay(2010);
          resetDate(currentCal);
          timeArray[1] = currentCal.getTimeInMillis();
          resetDate(currentCal);
          currentCal.add(Calendar.DAY_OF_YEAR, -3);
          timeArray[0] = currentCal.getTimeInMillis();
          break;
        // Whole scenario is the one preset in this branch that uses the test start and test end.
        case WS: // whole test
          timeArray[0] = testStartTime;
          timeArray[1] = testStartTime;
          if (running) {
            timeArray[2] = currentCal.getTimeInMillis();
          } else {
            timeArray[2] = testEndTime;
          }
          break;

          /**
           * We have currently 4 time back 
           * TB0 - for hour hour back timebar
           * TB1 - for day day back timebar
           * TB2 - for week day back timebar
           * TB3 - for month day back timebar
           */
        case TB0:
         // Hour time-back, as in the first branch: st and et each move back timeBack hours, and
         // slot 0 stays 0.
         timeArray[1] = getDataTimeForHourBack(st, timeBack);
         timeArray[2] = getDataTimeForHourBack(et, timeBack);
          break;

        // Day time-back in the JVM default zone.
        case TB1:
          timeArray[1] = getDataTimeForDayBack(st, timeBack);
          timeArray[2] = getDataTimeForDayBack(et, timeBack);
          break;

        // Week time-back, seven calendar days per step.
        case TB2:
          timeArray[1] = getWeekTimeForDayBack(st, timeBack);
          timeArray[2] = getWeekTimeForDayBack(et, timeBack);
          break;

        // Month time-back by calendar months.
        case TB3:
          timeArray[1] = getMonthTimeForDayBack(st, timeBack);
          timeArray[2] = getMonthTimeForDayBack(et, timeBack);
          break;

        // Constants without a case return {0, 0, 0}, as in the first branch.
        default:
          break;
      }
    }
    // Callers index the result positionally: [0] base, [1] start, [2] end.
    return timeArray;
  }
	
	/**
	 * Returns the first item in the response's list whose id equals the whole preset id ignoring
	 * case, or whose label equals the phase name ignoring case; e.g. "PHASE_RampUp" matches an
	 * item labelled "rampup". Returns null when nothing matches or when the response or its list
	 * is null. An item with a null id throws NullPointerException.
	 */
	private static GlobalTimeperiodItem getSelectedPhaseListObj(GlobalTimeperiodItem responseObj,String phaseNameWithIdx) {
		
		// Only the second underscore part counts as the phase name. "PHASE_Ramp_Up" yields "Ramp",
		// so a name containing an underscore can match by full id only.
		String phaseNameArr[] = phaseNameWithIdx.split("_"); // get phase name from presetId
		String phaseName = null;
		if(phaseNameArr!=null && phaseNameArr.length>1) {
			phaseName = phaseNameArr[1];
		}
		GlobalTimeperiodItem selectphaseObj = new GlobalTimeperiodItem();
		
		if(responseObj!=null && responseObj.getItems()!=null) { //check each phase object
			
			for(int i=0; i<responseObj.getItems().size(); i++) {
				
				GlobalTimeperiodItem itemObj = responseObj.getItems().get(i);
				if(itemObj!=null && ((itemObj.getId().equalsIgnoreCase(phaseNameWithIdx)) || 
						(phaseName!=null && itemObj.getLabel().equalsIgnoreCase(phaseName)))) { // id matches the selected one, or the label matches the phase name
					selectphaseObj = itemObj;
					return selectphaseObj;
				}
			}
		}
		return null;
	}
	
	/**
	 * Builds the phase list request for test run tr with no duration, a fixed op type, and app and
	 * client ids both set to Default. It returns a new object on every call.
	 */
	private static PhaseListReqDTO createPayloadForPhaseList(int tr) {
		
		PhaseListReqDTO phaseListReqDTO = new PhaseListReqDTO();
		phaseListReqDTO.setDuration(null);
		phaseListReqDTO.setOpType((short)301);
		phaseListReqDTO.setTr(tr);
		phaseListReqDTO.setAppId("Default");
		phaseListReqDTO.setClientId("Default");
		
		return phaseListReqDTO;
	}

	/**
	 * Moves the instant back hrBack hours on a Calendar in the JVM default zone; a negative count
	 * moves it forward. Returns 0 if anything throws. Example: 7,200,000 with hrBack 2 gives 0.
	 */
	private static long getDataTimeForHourBack(long millisecond, int hrBack) {
		long dateTimeInMilli = 0L;
		try {
			Date date = new Date(millisecond);
			Calendar cal = Calendar.getInstance();
			cal.setTime(date);
			cal.add(Calendar.HOUR_OF_DAY, -hrBack);
			dateTimeInMilli = cal.getTimeInMillis();
		} catch (Exception e) {
			dateTimeInMilli = 0L;
		}
		return dateTimeInMilli;
	}

	/**
	 * Moves back dayback calendar days. DAY_OF_MONTH addition keeps the wall-clock time, so across
	 * a daylight-saving change a day is not exactly 86,400,000 ms.
	 */
	private static long getDataTimeForDayBack(long millisecond, int dayback) {
		long dateTimeInMilli = 0L;
		try {
			Date date = new Date(millisecond);
			Calendar cal = Calendar.getInstance();
			cal.setTime(date);
			cal.add(Calendar.DAY_OF_MONTH, -dayback);
			dateTimeInMilli = cal.getTimeInMillis();
		} catch (Exception e) {
			dateTimeInMilli = 0L;
		}
		return dateTimeInMilli;
	}

	/**
	 * WEEK_OF_MONTH addition moves by whole weeks across month boundaries, so weekBack 1 lands
	 * exactly seven calendar days earlier.
	 */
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

	/**
	 * Month steps clamp the day: an instant on the 31st moved back into a 30-day month lands on
	 * the 30th.
	 */
	private static long getMonthTimeForDayBack(long millisecond, int monthBack) {
		long dateTimeInMilli = 0L;
		try {
			Date date = new Date(millisecond);
			Calendar cal = Calendar.getInstance();
			cal.setTime(date);
			cal.add(Calendar.MONTH, -monthBack);
			dateTimeInMilli = cal.getTimeInMillis();
		} catch (Exception e) {
			dateTimeInMilli = 0L;
		}
		return dateTimeInMilli;
	}

	// sets the calendar to the start of its day
	private static void resetDate(Calendar currentCal) {
		// Changes only time-of-day fields, so callers set the date before or after as needed.
		// Calendar recomputes the instant at the next getTimeInMillis.
		currentCal.set(Calendar.HOUR_OF_DAY, 0);
		currentCal.set(Calendar.MINUTE, 0);
		currentCal.set(Calendar.SECOND, 0);
		currentCal.set(Calendar.MILLISECOND, 0);
	}

	// sets the calendar to 23:59:59 of its day, milliseconds untouched
	private static void resetToEndDay(Calendar currentCal) {
		// Used for every end bound, which therefore lies one second before the next midnight plus
		// whatever milliseconds the calendar already held.
		currentCal.set(Calendar.HOUR_OF_DAY, 23);
		currentCal.set(Calendar.MINUTE, 59);
		currentCal.set(Calendar.SECOND, 59);
	}

	/**
	 * Multiplier for the base offset: the base sits three window lengths before the start. For
	 * example, a 5-minute window gives 15, and 1 day gives 3.
	 */
	private static int getGTSDTFormula(int value) {
		return 3 * value;
	}

	/**
	 * Builds a graph time key without a view-by suffix. Unlike the two-argument form, LIVE10 gives
	 * the literal "Today", and LIVE14 to LIVE16 give SPECIFIED_TIME_ keys instead of MOVING_TIME_
	 * keys. SPECIFIED_TIME and MOVING_TIME keys come back unchanged, and PHASE_ ids give the phase
	 * label.
	 */
	public static String graphTimeKey(String selectedPresetId) {
		
		logger.info("selectedPresetId={}", selectedPresetId);
		long timeArray[] = null;
		
		if(selectedPresetId.startsWith("SPECIFIED_TIME") || selectedPresetId.startsWith("MOVING_TIME")) {
	 
			return selectedPresetId;
		}else if(selectedPresetId.startsWith("PHASE_")){
			return getSpecifidPhaseLabel(selectedPresetId);
		}

		// Starting value that every switch path overwrites.
		String graphTimeKey = "Last_60_Minutes";
	    // Throws IllegalArgumentException for an id that names no constant.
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
	        	// 10080 = 7 × 1440 minutes.
	        	graphTimeKey = "Last_10080_Minutes";// 1 week 
	            break;
	        case LIVE12:
	        	// 43200 = 30 × 1440 minutes.
	        	graphTimeKey = "Last_43200_Minutes"; // 1 month
	        	break;
	        case LIVE13:
	        	// 129600 = 90 × 1440 minutes.
	        	graphTimeKey = "Last_129600_Minutes"; //3 month
	            break;
	        case LIVE14:
			case LIVE15:
			case LIVE16:
				// Week, month and year to date become frozen ranges from the one-argument
				// overload. The start is the period's first midnight in the default zone, and the
				// end is the moment of the call.
				timeArray = getTimeForGlobalTimebar(selectedPresetId);
				graphTimeKey = "SPECIFIED_TIME_"+timeArray[1]+"_"+timeArray[2];
				break;
			default:
				// Every PAST, event, WS, TB or other constant becomes
				// SPECIFIED_TIME_<start>_<end>. TB constants give SPECIFIED_TIME_0_0, because that
				// overload passes zero st, et and timeBack.
				timeArray = getTimeForGlobalTimebar(selectedPresetId);
				graphTimeKey = "SPECIFIED_TIME_"+timeArray[1]+"_"+timeArray[2];
				break;
	    }
	    return graphTimeKey;
	}
	
	/**
	 * Maps a sample interval in seconds to menu text. For example, 900 gives "15 Min" (900 / 60),
	 * and 172800 gives "2 Days" (2 × 86,400). Only the listed values match; anything else,
	 * including 0 or a negative, gives "1 Min".
	 */
	public static String getViewByLabel(int viewBy){
		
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
	
	/**
	 * Returns the unit word for an interval in seconds. Seconds and minutes always get the
	 * singular; from hours upward the word is plural when more than one unit: 3600 gives "Hour"
	 * and 7200 "Hours". Unlisted values, such as 45, give "Minute".
	 */
	public static String getViewByUsingId(int viewBy){
		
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

	/**
	 * Prints graphTimeKey("SPECIFIED_TIME", 60), which passes the id through with the suffix as
	 * "SPECIFIED_TIME_60". It then prints the base, start and end of EV2_2020 formatted as
	 * MM/dd/yyyy HH:mm:ss.
	 */
	public static void main(String args[])
	{
		System.out.println(graphTimeKey("SPECIFIED_TIME", 60));
		
		// The one-argument overload runs in CMT mode and reads Scenario for run -1 before reaching
		// the event case.
		long[] time = GlobalTimebarUtils.getTimeForGlobalTimebar("EV2_2020");
		// time[0] is the base, three days before the event day's midnight; time[1] is that
		// midnight, and time[2] the same day at 23:59:59.
		String t1 = ExecutionDateTime.convertDateTimeStampToFormattedString(time[0], "MM/dd/yyyy HH:mm:ss", null);
		String t2 = ExecutionDateTime.convertDateTimeStampToFormattedString(time[1], "MM/dd/yyyy HH:mm:ss", null);
		String t3 = ExecutionDateTime.convertDateTimeStampToFormattedString(time[2], "MM/dd/yyyy HH:mm:ss", null);
		
		System.out.println("t1--"+t1);
		System.out.println("t2--"+t2);
		System.out.println("t3--"+t3);
	}
	
	/**
	 * Cuts at the first space, removes every "PHASE_" occurrence and appends " Phase". For
	 * example, "PHASE_Steady State" gives "Steady Phase", and "PHASE_Rampup" gives "Rampup Phase".
	 */
	private static String getSpecifidPhaseLabel(String selectedPresetId) {
		
		String phaseName = selectedPresetId;
		if(phaseName!=null) {
			phaseName =	 phaseName.split(" ")[0].replace("PHASE_", "") + " Phase";
		}
		return phaseName;
	}

	/**
	 * Picks the first Live menu item whose window, computed as the dashboard computes it for this
	 * run, is at least duration ms long, and returns its id and label. If none fits, or reading
	 * the menu fails, the DashboardGraphTime comes back as newly constructed. The caller's st is
	 * passed as the test start override, running fills both running flags, and the time-back
	 * arguments are 0.
	 */
	public static DashboardGraphTime getSuitablePreset(int tr, boolean running,long st, long et, long duration, String prodType, boolean cmt, String zoneId){
		GlobalTimebarConfiguration gtbconfig = new GlobalTimebarConfiguration(); 
		GlobalTimeperiodItem live = new GlobalTimeperiodItem();
		DashboardGraphTime dashboardGraphTime = new DashboardGraphTime();
		try{
			gtbconfig = CommonUtility.readJsonFileAndMapToClass(gtbconfig, ConfigFileNames.GLOBAL_TIME_MENU.getAbsolutePath());

			// Looks for the period whose label is exactly "Live". If none exists, live stays the
			// freshly constructed item from above.
			for (int i = 0; i < gtbconfig.getTimePeriod().size(); i++) {
				if(gtbconfig.getTimePeriod().get(i).getLabel().equals("Live")) {
					live = gtbconfig.getTimePeriod().get(i);
					break;
				}
			}

			// pick the first live preset that covers the requested duration
			if(live != null && live.getItems()!=null )
			for (int j = 0; j < live.getItems().size(); j++) {
				// includeCurrentData is false and isRunning equals running, so in non-CMT mode a
				// stopped test's windows are clipped at the test start. Example, if items come in
				// LIVE order: for a 45-minute stopped run with duration 2,700,000, LIVE2 gives
				// 1,800,000 and fails. LIVE3 is clipped to the test start, gives exactly 2,700,000
				// and is chosen.
				long[] timeArray = getTimeForGlobalTimebar(live.getItems().get(j).getId(), false, running, 0, 0, 0,tr, running, prodType, st, duration, cmt, zoneId);
				long presetDuration = timeArray[2] - timeArray[1];
				
				// Uses >=, so a window exactly equal to duration qualifies; the loop stops at the
				// first such item.
				if(presetDuration >= duration){
					dashboardGraphTime.setId(live.getItems().get(j).getId());
					dashboardGraphTime.setName(live.getItems().get(j).getLabel());
					break;
				}
			}
		}catch (Exception e) {
			// Any exception, such as an unknown preset id in the menu making valueOf throw, is
			// logged. Because a match ends the loop at once, the returned object is then still
			// empty.
			logger.error("exception", e);
		}
		return dashboardGraphTime;
	}
}
