/*
 * Turns raw report values into display strings and reads a JSON report config that says which
 * columns to show. The config side loads a file with Jackson, takes the column list from the first
 * header and the table name, and checks that the columns fit the data by matching against the
 * first data row. The value side sends JSON nodes, boxed numbers and strings into one text path
 * that treats NaN and infinity words as "-", keeps leading-zero codes as they are and rounds other
 * numbers to US-grouped decimals. A named format can ask for file sizes or two-decimal output
 * instead.
 */
package com.dorrerio.webreport.utility;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.File;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Locale;

public final class ReportDownloadUtility {

    public static final Object CHART_RENDER_LOCK = new Object();

    private ReportDownloadUtility() {
    }

    /**
     * Returns null rather than throwing for a null mapper, a blank path, a path that is missing or
     * is a directory, and any read or parse error, so callers test only for null.
     */
    public static JsonNode readJsonFile(ObjectMapper mapper, String filePath) {
        if (mapper == null || filePath == null || filePath.trim().isEmpty()) {
            return null;
        }
        try {
            File configFile = new File(filePath);
            if (!configFile.exists() || !configFile.isFile()) {
                return null;
            }
            return mapper.readTree(configFile);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Only the first entry of the "headers" array is consulted, and the result is null unless its
     * "cols" is a non-empty array.
     */
    public static JsonNode getConfigColumns(JsonNode configRoot) {
        if (configRoot == null) {
            return null;
        }
        JsonNode headers = configRoot.path("headers");
        if (!headers.isArray() || headers.size() == 0) {
            return null;
        }
        JsonNode cols = headers.get(0).path("cols");
        if (cols == null || !cols.isArray() || cols.size() <= 0) {
            return null;
        }
        return cols;
    }

    /**
     * A missing path or an empty tableName both give the fallback.
     */
    public static String getConfigTableName(JsonNode configRoot, String fallback) {
        if (configRoot == null) {
            return fallback;
        }
        String name = configRoot.path("tableConfig").path("config").path("tableName").asText("");
        return name.isEmpty() ? fallback : name;
    }

    /**
     * Only the first data row is inspected, and one column key present in it is enough to return
     * true, so a partly matching config still counts as a match.
     */
    public static boolean configMatchesData(JsonNode cols, JsonNode dataArray) {
        if (cols == null || dataArray == null || !cols.isArray() || !dataArray.isArray() || dataArray.size() == 0) {
            return false;
        }
        JsonNode firstRow = dataArray.get(0);
        if (firstRow == null || !firstRow.isObject()) {
            return false;
        }
        for (JsonNode col : cols) {
            String key = col.path("key").asText("");
            if (!key.isEmpty() && firstRow.has(key)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Finite numeric nodes are formatted straight from their exact decimal value. A NaN or
     * infinite numeric node goes to the text path instead, where its text becomes "-".
     */
    public static String formatTableValue(JsonNode valueNode) {
        if (valueNode == null || valueNode.isNull()) {
            return "";
        }
        if (valueNode.isNumber() && !isNaNValue(valueNode)) {
            return formatNumericValue(valueNode.decimalValue());
        }
        return formatTableValue(valueNode.asText(""));
    }

    public static String formatTableValue(Object value) {
        if (value == null) {
            return "";
        }
        // Double.NaN and the infinities print as "NaN" or "Infinity", which isNaNText catches
        // before the BigDecimal constructor can reject them.
        if (value instanceof Number && !isNaNText(value.toString())) {
            return formatNumericValue(new BigDecimal(value.toString()));
        }
        return formatTableValue(value.toString());
    }

    /**
     * For input "1234.5%" the sign is stripped, 1234.5 is at least 100 so it gets two decimals,
     * and the result is "1,234.50%". A lone "%" leaves an empty numeric part and comes back
     * unchanged.
     */
    public static String formatTableValue(String rawValue) {
        if (rawValue == null) {
            return "";
        }
        String trimmed = rawValue.trim();
        if (trimmed.isEmpty()) {
            return "";
        }
        if (isNaNText(trimmed)) {
            return "-";
        }

        boolean hasPercent = trimmed.endsWith("%");
        String numericPart = hasPercent ? trimmed.substring(0, trimmed.length() - 1).trim() : trimmed;
        if (shouldKeepAsLiteralNumber(numericPart)) {
            // When nothing is reformatted, the untrimmed original is returned.
            return rawValue;
        }

        BigDecimal numericValue = parseBigDecimalSafe(numericPart);
        if (numericValue == null) {
            return rawValue;
        }

        String formatted = formatNumericValue(numericValue);
        return hasPercent ? formatted + "%" : formatted;
    }

    /**
     * Keeps signed or unsigned integers with a leading zero and more than one digit, such as "007"
     * or "-05", so codes and IDs keep their zeros. A single "0" is still formatted, as "0.000".
     */
    private static boolean shouldKeepAsLiteralNumber(String value) {
        if (value == null || value.isEmpty()) {
            return true;
        }
        String unsigned = value;
        if (unsigned.startsWith("-") || unsigned.startsWith("+")) {
            unsigned = unsigned.substring(1);
        }
        return !unsigned.contains(",")
                && !unsigned.contains(".")
                && unsigned.length() > 1
                && unsigned.startsWith("0");
    }

    public static BigDecimal parseBigDecimalSafe(String value) {
        if (value == null || value.isEmpty()) {
            return null;
        }
        try {
            // All commas are removed wherever they are, so "1,2,3" parses as 123.
            return new BigDecimal(value.replace(",", ""));
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private static String formatNumericValue(BigDecimal value) {
        // The digit count is chosen from the unrounded value, so 99.9996 gets three decimals and
        // shows as "100.000", while 100 shows as "100.00".
        int fractionDigits = value.abs().compareTo(new BigDecimal("100")) < 0 ? 3 : 2;
        BigDecimal rounded = value.setScale(fractionDigits, RoundingMode.HALF_UP);

        DecimalFormat formatter = (DecimalFormat) NumberFormat.getNumberInstance(Locale.US);
        formatter.setGroupingUsed(true);
        formatter.setMinimumFractionDigits(fractionDigits);
        formatter.setMaximumFractionDigits(fractionDigits);
        return formatter.format(rounded);
    }

    /**
     * The format key is trimmed and matched without regard to case. A value that cannot be parsed
     * falls back to the node's raw text, and any other key uses the default formatting.
     */
    public static String formatTableValueWithFormat(JsonNode valueNode, String format) {
        if (valueNode == null || valueNode.isNull()) {
            return "";
        }

        String formatKey = format == null ? "" : format.trim();
        if ("file_size_pipe".equalsIgnoreCase(formatKey)) {
            Double value = parseDoubleFromNode(valueNode);
            if (value == null) {
                return valueNode.asText("");
            }
            return formatFileSize(value);
        }

        if ("dec_2".equalsIgnoreCase(formatKey)) {
            Double value = parseDoubleFromNode(valueNode);
            if (value == null) {
                return valueNode.asText("");
            }
            return formatDecimal(value, 2);
        }

        return formatTableValue(valueNode);
    }

    private static Double parseDoubleFromNode(JsonNode valueNode) {
        if (valueNode == null || valueNode.isNull()) {
            return null;
        }
        if (valueNode.isNumber()) {
            return valueNode.decimalValue().doubleValue();
        }
        return parseDoubleSafe(valueNode.asText());
    }

    public static String formatDecimal(Double value, int scale) {
        if (value == null) {
            return "";
        }
        // BigDecimal.valueOf goes through the double's shortest decimal text, so 2.675 rounds
        // HALF_UP to "2.68".
        BigDecimal rounded = BigDecimal.valueOf(value).setScale(scale, RoundingMode.HALF_UP);
        DecimalFormat formatter = (DecimalFormat) NumberFormat.getNumberInstance(Locale.US);
        formatter.setGroupingUsed(true);
        formatter.setMinimumFractionDigits(scale);
        formatter.setMaximumFractionDigits(scale);
        return formatter.format(rounded);
    }

    /**
     * Uses decimal units of 1000: 1536000 gives log base 1000 of about 2.06, index 2 and "1.536
     * MB". Values below 1 clamp to index 0, so 0.5 gives "0.5 Bytes", and zero alone uses the
     * singular "0 Byte".
     */
    public static String formatFileSize(Double value) {
        if (value == null) {
            return "";
        }
        if (value == 0d) {
            return "0 Byte";
        }

        double base = 1000d;
        String[] sizes = {"Bytes", "KB", "MB", "GB", "TB", "PB", "EB", "ZB", "YB"};
        double absValue = Math.abs(value);
        int index = (int) Math.floor(Math.log(absValue) / Math.log(base));
        if (index < 0) {
            index = 0;
        }
        if (index >= sizes.length) {
            index = sizes.length - 1;
        }

        // The scaled value is rounded to three decimals and trailing zeros are stripped. The sign
        // is re-added by hand because the magnitude was used for the log.
        double scaled = absValue / Math.pow(base, index);
        java.math.BigDecimal bd = java.math.BigDecimal.valueOf(scaled)
                .setScale(3, RoundingMode.HALF_UP)
                .stripTrailingZeros();
        String number = bd.toPlainString();
        if (value < 0) {
            number = "-" + number;
        }
        return number + " " + sizes[index];
    }

    public static boolean isNumeric(Object value) {
        return parseDoubleSafe(value) != null;
    }

    public static Double parseDoubleSafe(Object value) {
        if (value == null) {
            return null;
        }
        return parseDoubleSafe(value.toString());
    }

    /**
     * A trailing percent sign is dropped without dividing, so "12%" gives 12.0. Commas are removed
     * by parseBigDecimalSafe, and any failure gives null.
     */
    public static Double parseDoubleSafe(String value) {
        if (value == null) {
            return null;
        }
        try {
            String trimmed = value.toString().trim();
            if (trimmed.isEmpty()) {
                return null;
            }
            if (trimmed.endsWith("%")) {
                trimmed = trimmed.substring(0, trimmed.length() - 1).trim();
            }
            BigDecimal numericValue = parseBigDecimalSafe(trimmed);
            if (numericValue == null) {
                return null;
            }
            return numericValue.doubleValue();
        } catch (Exception e) {
            return null;
        }
    }

    public static boolean isNaNValue(JsonNode valueNode) {
        if (valueNode == null || valueNode.isNull()) {
            return false;
        }
        if (valueNode.isNumber()) {
            double value = valueNode.asDouble();
            return Double.isNaN(value) || Double.isInfinite(value);
        }
        return isNaNText(valueNode.asText());
    }

    /**
     * Matching ignores case and surrounding spaces and covers nan, inf and infinity, the last two
     * with an optional sign.
     */
    public static boolean isNaNText(String value) {
        if (value == null) {
            return false;
        }
        String normalized = value.trim().toLowerCase(Locale.US);
        return "nan".equals(normalized)
                || "inf".equals(normalized)
                || "+inf".equals(normalized)
                || "-inf".equals(normalized)
                || "infinity".equals(normalized)
                || "+infinity".equals(normalized)
                || "-infinity".equals(normalized);
    }
}
