/*
 * Holds settings for one widget: an id, a widget-wise flag, a Duration and two further flags. Each
 * is read and written through plain accessors with no validation.
 */
package com.dorrerio.web.dto;

import com.dorrerio.tsdb.dto.common.Duration;

public class WidgetWiseInfo {
    /**
     * This is a primitive int, so an id that was never set reads as 0.
     */
    private int widgetId;
    private boolean widgetWise;
    /**
     * Stays null until setDuration is called, and then prints as duration=null in toString.
     */
    private Duration duration;
    private boolean secondTime;
    private boolean cmt;
    

    public boolean isCmt() {
		return cmt;
	}
	public void setCmt(boolean cmt) {
		this.cmt = cmt;
	}
	public int getWidgetId() {
        return widgetId;
    }
    public void setWidgetId(int widgetId) {
        this.widgetId = widgetId;
    }
    public boolean isWidgetWise() {
        return widgetWise;
    }
    public void setWidgetWise(boolean isWidgetWise) {
        this.widgetWise = isWidgetWise;
    }
    public Duration getDuration() {
        return duration;
    }
    public void setDuration(Duration duration) {
        this.duration = duration;
    }
    public boolean isSecondTime() {
        return secondTime;
    }
    public void setSecondTime(boolean secondTime) {
        this.secondTime = secondTime;
    }
    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // The text labels the widgetWise value as isWidgetWise, so log output uses a different key
        // from the field name.
        builder.append("WidgetWiseInfo [widgetId=");
        builder.append(widgetId);
        builder.append(", isWidgetWise=");
        builder.append(widgetWise);
        builder.append(", duration=");
        builder.append(duration);
        builder.append(", secondTime=");
        builder.append(secondTime);
        builder.append(", cmt=");
        builder.append(cmt);
        builder.append("]");
        return builder.toString();
    }
    
}
