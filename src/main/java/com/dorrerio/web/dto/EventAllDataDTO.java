/*
 * Holds one event record as a mutable bean: an int id, text fields for source, type, severity,
 * times, message, indices, value and expression, two flags and two colour strings. Every value is
 * kept exactly as set, with no parsing or checks. EventResponseDTO carries a list of these as its
 * data. The flags start as bilnk true and read false, and all other references start null.
 */
package com.dorrerio.web.dto;

public class EventAllDataDTO {

    /**
     * Stays 0 until setId is called; nothing here enforces uniqueness.
     */
    private int id;
    private String source;
    private String type;
    private String sev;
    /**
     * time and timeAgo are plain strings set independently; nothing here keeps them consistent
     * with each other.
     */
    private String time;
    private String timeAgo;
    private String rName;
    private String message;
    private String indices;
    private String value;
    private String cExpression;
    /**
     * Starts true, so a row built without calling setBilnk reports isBilnk() as true; callers must
     * clear it explicitly.
     */
    private boolean bilnk = true;
    /**
     * Starts false, the opposite default from bilnk.
     */
    private boolean read = false;
    /**
     * Colour values are opaque strings passed through unchanged; no format is checked.
     */
    private String severityColor;
    private String rowBgColor;
    private String cInfo;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getSev() {
        return sev;
    }

    public void setSev(String sev) {
        this.sev = sev;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getTimeAgo() {
        return timeAgo;
    }

    public void setTimeAgo(String timeAgo) {
        this.timeAgo = timeAgo;
    }

    /**
     * Accessor names keep the field's lowercase second letter (getrName, getcExpression,
     * getcInfo); renaming them changes the property names that bean introspection derives.
     */
    public String getrName() {
        return rName;
    }

    public void setrName(String rName) {
        this.rName = rName;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getIndices() {
        return indices;
    }

    public void setIndices(String indices) {
        this.indices = indices;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getcExpression() {
        return cExpression;
    }

    public void setcExpression(String cExpression) {
        this.cExpression = cExpression;
    }

    public boolean isBilnk() {
        return bilnk;
    }

    public void setBilnk(boolean bilnk) {
        this.bilnk = bilnk;
    }

    public boolean isRead() {
        return read;
    }

    public void setRead(boolean read) {
        this.read = read;
    }

    public String getSeverityColor() {
        return severityColor;
    }

    public void setSeverityColor(String severityColor) {
        this.severityColor = severityColor;
    }

    public String getRowBgColor() {
        return rowBgColor;
    }

    public void setRowBgColor(String rowBgColor) {
        this.rowBgColor = rowBgColor;
    }

    public String getcInfo() {
        return cInfo;
    }

    public void setcInfo(String cInfo) {
        this.cInfo = cInfo;
    }

    /**
     * Lists every field in declaration order. A null string appears as the text null and booleans
     * as true or false, so a fresh instance begins "EventAllDataDTO [id=0, source=null," and later
     * shows "bilnk=true, read=false".
     */
    @Override
    public String toString() {
        final StringBuilder builder = new StringBuilder();
        builder.append("EventAllDataDTO [id=");
        builder.append(id);
        builder.append(", source=");
        builder.append(source);
        builder.append(", type=");
        builder.append(type);
        builder.append(", sev=");
        builder.append(sev);
        builder.append(", time=");
        builder.append(time);
        builder.append(", timeAgo=");
        builder.append(timeAgo);
        builder.append(", rName=");
        builder.append(rName);
        builder.append(", message=");
        builder.append(message);
        builder.append(", indices=");
        builder.append(indices);
        builder.append(", value=");
        builder.append(value);
        builder.append(", cExpression=");
        builder.append(cExpression);
        builder.append(", bilnk=");
        builder.append(bilnk);
        builder.append(", read=");
        builder.append(read);
        builder.append(", severityColor=");
        builder.append(severityColor);
        builder.append(", rowBgColor=");
        builder.append(rowBgColor);
        builder.append(", cInfo=");
        builder.append(cInfo);
        builder.append("]");
        return builder.toString();
    }
}
