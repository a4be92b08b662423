package com.dorrerio.web.utils;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class GlobalTimebarUtils {

    private static final Logger logger = LogManager.getLogger(GlobalTimebarUtils.class);

    public static String graphTimeKey(String selectedPresetId, int viewBy) {
        long[] timeArray;
        String graphTimeKey = "Last_240_Minutes";
        // A null id throws NullPointerException here. Ids that already carry a SPECIFIED_TIME or
        // MOVING_TIME prefix are passed through with only the viewBy suffix added. For example,
        // "MOVING_TIME_a_b" with viewBy 5 gives "MOVING_TIME_a_b_5".
        if (selectedPresetId.startsWith("SPECIFIED_TIME") || selectedPresetId.startsWith("MOVING_TIME")) {
            graphTimeKey = selectedPresetId + "_" + viewBy;
            return graphTimeKey;
        }
        // PHASE_ ids return the phase label as it is, without the viewBy suffix that every other
        // path adds.
        if (selectedPresetId.startsWith("PHASE_")) {
            graphTimeKey = getSpecifidPhaseLabel(selectedPresetId);
            return graphTimeKey;
        }
        // valueOf throws IllegalArgumentException for any id that is not a PresetMapping constant
        // name, so the initial "Last_240_Minutes" is never returned.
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
            // LIVE10, LIVE14, LIVE15 and LIVE16 have no fixed minute count. Their key is built
            // from elements 1 and 2 of the computed time array, so the key changes whenever that
            // array does.
            case LIVE10:
                timeArray = GlobalTimebarUtils.getTimeForGlobalTimebar(selectedPresetId);
                graphTimeKey = "MOVING_TIME_" + timeArray[1] + "_" + timeArray[2];
                break;
            case LIVE11:
                graphTimeKey = "Last_10080_Minutes";
                break;
            case LIVE12:
                graphTimeKey = "Last_43200_Minutes";
                break;
            case LIVE13:
                graphTimeKey = "Last_129600_Minutes";
                break;
            case LIVE14:
                timeArray = GlobalTimebarUtils.getTimeForGlobalTimebar(selectedPresetId);
                graphTimeKey = "MOVING_TIME_" + timeArray[1] + "_" + timeArray[2];
                break;
            case LIVE15:
                timeArray = GlobalTimebarUtils.getTimeForGlobalTimebar(selectedPresetId);
                graphTimeKey = "MOVING_TIME_" + timeArray[1] + "_" + timeArray[2];
                break;
            case LIVE16:
                timeArray = GlobalTimebarUtils.getTimeForGlobalTimebar(selectedPresetId);
                graphTimeKey = "MOVING_TIME_" + timeArray[1] + "_" + timeArray[2];
                break;
            // Any PresetMapping constant not listed above gets a SPECIFIED_TIME key from the same
            // array elements.
            default:
                timeArray = GlobalTimebarUtils.getTimeForGlobalTimebar(selectedPresetId);
                graphTimeKey = "SPECIFIED_TIME_" + timeArray[1] + "_" + timeArray[2];
                break;

        }
        // Every key from the switch ends in viewBy. For example, LIVE3 with viewBy 60 gives
        // "Last_60_Minutes_60".
        graphTimeKey = graphTimeKey + "_" + viewBy;
        return graphTimeKey;
    }

    /**
     * This returns display labels rather than the underscore keys of graphTimeKey. viewBy is
     * appended only to prefixed ids and to the default branch, so LIVE presets return a bare label
     * such as "Last 1 Hour".
     */
    public static String selectedPresetBasedOnID(String selectedPresetId, int viewBy) {
        long[] timeArray;
        String graphTimeKey = "Last 1 Hour";
        if (selectedPresetId.startsWith("SPECIFIED_TIME") || selectedPresetId.startsWith("MOVING_TIME")) {
            graphTimeKey = selectedPresetId + "_" + viewBy;
            return graphTimeKey;
        }
        // This overload has no PHASE_ check, so a PHASE_ id reaches valueOf and throws
        // IllegalArgumentException.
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
                // viewBy goes into the key here because the default branch returns without a
                // common suffix step.
                graphTimeKey = "SPECIFIED_TIME_" + timeArray[1] + "_" + timeArray[2] + "_" + viewBy;
                break;
        }
        logger.debug("selectedPresetId={}, viewBy={}, graphTimeKey={}", selectedPresetId, viewBy, graphTimeKey);
        return graphTimeKey;
    }

    /**
     * This has the same labels as the viewBy overload, but no id or key gets a viewBy suffix.
     * PHASE_ ids are handled before valueOf.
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
                graphTimeKey = "SPECIFIED_TIME_" + timeArray[1] + "_" + timeArray[2];
                break;
        }
        logger.debug("selectedPresetId={}, graphTimeKey={}", selectedPresetId, graphTimeKey);
        return graphTimeKey;
    }

    public static long[] getTimeForGlobalTimebar(String selectedPresetId) {
        // This uses the defaults includeCurrentData false, tr -1, prodType "NDE", st 0, duration
        // 0, isCMT true and zoneId null. It differs from the boolean overload only in
        // includeCurrentData.
        return getTimeForGlobalTimebar(selectedPresetId, false, false, 0L, 0L, 0, -1, false, "NDE", 0, 0, true, null);
    }

    /**
     * The first five arguments of the full overload are fixed at false, false, 0, 0, 0. Only tr
     * through isCMT come from the caller, and zoneId is null.
     */
    public static long[] getTimeForGlobalTimebar(String selectedPresetId, int tr, boolean running, String prodType, long st, long duration, boolean isCMT) {
        return getTimeForGlobalTimebar(selectedPresetId, false, false, 0, 0, 0, tr, running, prodType, st, duration, isCMT, null);
    }

    /**
     * This is the only short overload that passes a zoneId through.
     */
    public static long[] getTimeForGlobalTimebar(String selectedPresetId, int tr, boolean running, String prodType, long st, long duration, boolean isCMT, String zoneId) {
        return getTimeForGlobalTimebar(selectedPresetId, false, false, 0, 0, 0, tr, running, prodType, st, duration, isCMT, zoneId);
    }

    /**
     * This matches the duration overload with duration fixed at 0.
     */
    public static long[] getTimeForGlobalTimebar(String selectedPresetId, int tr, boolean running, String prodType, long st, boolean isCMT) {
        return getTimeForGlobalTimebar(selectedPresetId, false, false, 0, 0, 0, tr, running, prodType, st, 0, isCMT, null);
    }

    public static long[] getTimeForGlobalTimebar(String selectedPresetId, boolean includeCurrentData) {
        return getTimeForGlobalTimebar(selectedPresetId, includeCurrentData, false, 0, 0, 0, -1, false, "NDE", 0, 0, true, null);
    }

    // Only includeCurrentData is passed on; isRunning, st, et and timeBack are not used.
    public static long[] getTimeForGlobalTimebar(String selectedPresetId, boolean includeCurrentData, boolean isRunning, long st, long et, int timeBack) {
        return getTimeForGlobalTimebar(selectedPresetId, includeCurrentData, false, 0, 0, 0, -1, false, "NDE", 0, 0, true, null);
    }
}
