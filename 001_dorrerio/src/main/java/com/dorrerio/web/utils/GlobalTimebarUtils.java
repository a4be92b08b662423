package com.dorrerio.web.utils;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Maps between graph time labels and preset keys.
 */
public class GlobalTimebarUtils {
  private static final Logger logger = LogManager.getLogger(GlobalTimebarUtils.class);

  /**
   * Maps a graph time label to its preset key.
   * Fixed labels map to LIVE/PAST keys; otherwise the preset mappings are checked, SPECIFIED_ keys are returned as they are,
   * and anything else defaults to LIVE5.
   */
  public static String getGraphTimeKeyID(String oldGraphTimeLabel, String oldGraphTimeKey, int viewBy) {
    long start = System.currentTimeMillis();

    // A null key throws here, since every check calls equals on the key. The label and key are
    // compared as they are, with no trimming or case folding.
    if (oldGraphTimeKey.equals("Whole Scenario")) {
    	return "WS"; // Whole Scenario
    }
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
    if (oldGraphTimeKey.equals("Today")) {
      return "LIVE10";  // Today
    }
    if (oldGraphTimeKey.equals("Last 7 Days")) {
      return "LIVE11"; // Last 7 days
    }
    if (oldGraphTimeKey.equals("Last 30 Days")) {
      return "LIVE12"; // Last 30 days
    }
    if (oldGraphTimeKey.equals("Last 90 Days")) {
      return "LIVE13"; // 90 days
    }
    if (oldGraphTimeKey.equals("This Week")) {
      return "LIVE14"; // This Week
    }
    if (oldGraphTimeKey.equals("This Month")) {
      return "LIVE15"; // This Month
    }
    if (oldGraphTimeKey.equals("This Year")) {
      return "LIVE16"; // This Year
    }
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
    if (oldGraphTimeKey.equals("Last Year")) {
      return "PAST10"; // Last Year
    }

    // Check the remaining presets (event days etc.) by their graph time key
    for(PresetMapping preset : PresetMapping.values()) {
    	// The preset keys depend on viewBy, so the same label can match a different preset, or
    	// none, under another viewBy.
    	String gKey = graphTimeKey(preset.name(), viewBy);
    	// Matching is exact and case-sensitive, and the first preset in declaration order that
    	// matches wins.
    	if(gKey.equals(oldGraphTimeKey)) 
    		return preset.value(); // the preset's mapped value
    }
    // This runs after the preset loop, so if a preset's graph time key equals a SPECIFIED_ input,
    // the preset value is returned instead of the input.
    if(oldGraphTimeKey.startsWith("SPECIFIED_")) return oldGraphTimeKey;

    // Only the fall-through path reaches this timing and debug log; every earlier return skips it.
    long end = System.currentTimeMillis();

    logger.debug("getGraphTimeKeyID() time taken = " + (end - start) + " msec");

    // Any unmatched key, including an empty one, ends here; getGraphTimeLabel falls back to "Last
    // 1 Hour" instead.
    return "LIVE5"; // Last 4 Hours
  }
  
  /**
   * Maps a preset id back to its graph time label, the reverse of getGraphTimeKeyID. The fixed
   * labels there and the cases here must stay in step so a label survives the round trip, e.g.
   * "Last 2 Hours" gives LIVE4 and LIVE4 gives "Last 2 Hours". A null id throws at the first
   * prefix check.
   */
  public static String getGraphTimeLabel(String selectedPresetId) {
      logger.info("selectedPresetId={}", selectedPresetId);

      // The default is kept only for a preset constant with no case below, which lands in the
      // empty default branch.
      String graphTimeKey = "Last 1 Hour"; // Default: Last 1 Hour
      
      // Check if it's a specified range
      if(selectedPresetId.startsWith("SPECIFIED_")) {
    	  graphTimeKey = selectedPresetId;
      } else if(selectedPresetId.startsWith("PHASE_")) {
    	  // Phase ids take their label from getSpecifidPhaseLabel and skip the preset switch.
    	  graphTimeKey = getSpecifidPhaseLabel(selectedPresetId);
      } else {
	      // Enum valueOf throws IllegalArgumentException for any name that is not a constant, so
	      // an unknown id fails here instead of falling back to the default label. The SPECIFIED_
	      // and PHASE_ checks run first so those ids never reach this call.
	      PresetMapping preset = PresetMapping.valueOf(selectedPresetId);
	      switch(preset) {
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
			// Event presets follow the pattern EVn_year and give "Event Days_<event name>_<year>",
			// with the same year as the constant. The event number fixes the name: EV1 Black
			// Friday, EV2 Christmas Day, EV3 Cyber Monday, EV4 Good Friday, EV5 New Years Day, EV6
			// President's Day, EV7 Thanks Giving Day, EV8 Valentines Day. These labels have no
			// fixed branch in getGraphTimeKeyID, so going back they depend on the preset loop
			// matching.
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
		    // WS is the only constant outside the LIVE and PAST ranges that getGraphTimeKeyID also
		    // produces from a fixed label.
		    case WS:
		    	graphTimeKey = "Whole Scenario";
		    	break;
		    // DEFAULT returns its own id as the label, so the result here is the text DEFAULT.
		    case DEFAULT:
		    	graphTimeKey = selectedPresetId;
				break;
				default:
					break;
		      }
			}
		 return graphTimeKey;
		  
	  }
  
  
}
