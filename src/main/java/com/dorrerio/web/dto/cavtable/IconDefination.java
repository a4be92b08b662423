/*
 * A bean that Jackson fills from JSON with one entry of icon and display data: a key of any JSON
 * type, nine strings and two Boolean flags. Unknown keys are skipped, absent ones stay null, and
 * toString lists all twelve fields.
 */
package com.dorrerio.web.dto.cavtable;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class IconDefination {

    /**
     * Declared as Object, so Jackson keeps the JSON type: a string stays a String, a small integer
     * becomes an Integer, a fraction becomes a Double and an object becomes a LinkedHashMap.
     * Comparisons must allow for the type, since Integer 1 does not equal String "1".
     */
    private Object key;
    private String value;
    private String icon;
    private String iconCls;
    private String label;
    private String borClr;
    private String borClrCls;
    /**
     * The JSON key must be spelled allign, exactly as the accessors are. Any other spelling is
     * dropped by ignoreUnknown and leaves this field null.
     */
    private String allign;
    private String color;
    private String tooltip;
    /**
     * Boolean objects that are null when absent, so check for null before unboxing.
     */
    private Boolean click;
    private Boolean dblClick;

    public Object getKey() {
        return key;
    }

    public void setKey(Object key) {
        this.key = key;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getIconCls() {
        return iconCls;
    }

    public void setIconCls(String iconCls) {
        this.iconCls = iconCls;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getBorClr() {
        return borClr;
    }

    public void setBorClr(String borClr) {
        this.borClr = borClr;
    }

    public String getBorClrCls() {
        return borClrCls;
    }

    public void setBorClrCls(String borClrCls) {
        this.borClrCls = borClrCls;
    }

    public String getAllign() {
        return allign;
    }

    public void setAllign(String allign) {
        this.allign = allign;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public String getTooltip() {
        return tooltip;
    }

    public void setTooltip(String tooltip) {
        this.tooltip = tooltip;
    }

    public Boolean getClick() {
        return click;
    }

    public void setClick(Boolean click) {
        this.click = click;
    }

    public Boolean getDblClick() {
        return dblClick;
    }

    public void setDblClick(Boolean dblClick) {
        this.dblClick = dblClick;
    }

    /**
     * key prints through its own toString, so a map key prints as {k=v} and a string key prints
     * without quotes.
     */
    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("IconDefination [key=");
        builder.append(key);
        builder.append(", value=");
        builder.append(value);
        builder.append(", icon=");
        builder.append(icon);
        builder.append(", iconCls=");
        builder.append(iconCls);
        builder.append(", label=");
        builder.append(label);
        builder.append(", borClr=");
        builder.append(borClr);
        builder.append(", borClrCls=");
        builder.append(borClrCls);
        builder.append(", allign=");
        builder.append(allign);
        builder.append(", color=");
        builder.append(color);
        builder.append(", tooltip=");
        builder.append(tooltip);
        builder.append(", click=");
        builder.append(click);
        builder.append(", dblClick=");
        builder.append(dblClick);
        builder.append("]");
        return builder.toString();
    }
}
