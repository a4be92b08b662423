/*
 * Describes one action entry as a bean bound by Jackson, holding display strings, several Boolean
 * options, an AclPermission and a list of filter keys. Through definition, an entry can hold
 * further ConfigAction lists keyed by string, so actions nest to any depth and Jackson builds the
 * whole tree in one pass. TableConfig and RowAction hold lists of these entries. Absent keys leave
 * fields null, and unknown keys are ignored.
 */
package com.dorrerio.web.dto.cavtable;

import java.util.List;
import java.util.Map;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ConfigAction {

    /**
     * Display strings are stored exactly as received, with no check that iconType agrees with
     * iconClass or src.
     */
    private String iconType;
    private String toolTip;
    private String iconClass;
    private String src;
    private String  style;
    private String alt;
    private String action;
    /**
     * Boolean objects that are null when absent, so unbox them only after a null check.
     */
    private Boolean needRowData;
    private String ngModel;
    private Boolean ngModelInSameState;
    private String label;
    private String classes;
    private Boolean disable;
    /**
     * Each map value is a list of ConfigAction, and each of those may carry its own definition,
     * which Jackson fills recursively. For example, {"a":[{"label":"x"}]} yields one key a mapped
     * to a one-element list whose entry has label x and a null definition. Jackson uses a
     * LinkedHashMap here, so keys keep their JSON order.
     */
    private Map<String, List<ConfigAction>> definition;
    private String value;
    private String id;
    private Boolean showInMenu;
    private AclPermission acl;
    /**
     * Null when absent rather than an empty list; duplicates and order are kept as sent.
     */
    private List<String> filterKeys; // Filter key defined for this action
    
    public Boolean getShowInMenu() {
        return showInMenu;
    }

    public void setShowInMenu(Boolean showInMenu) {
        this.showInMenu = showInMenu;
    }    
    
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }    
    
    public String getIconType() {
        return iconType;
    }

    public void setIconType(String iconType) {
        this.iconType = iconType;
    }

    public String getToolTip() {
        return toolTip;
    }

    public void setToolTip(String toolTip) {
        this.toolTip = toolTip;
    }

    public String getIconClass() {
        return iconClass;
    }

    public void setIconClass(String iconClass) {
        this.iconClass = iconClass;
    }

    public String getSrc() {
        return src;
    }

    public void setSrc(String src) {
        this.src = src;
    }

    public String getStyle() {
        return style;
    }

    public void setStyle(String style) {
        this.style = style;
    }

    public String getAlt() {
        return alt;
    }

    public void setAlt(String alt) {
        this.alt = alt;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public Boolean getNeedRowData() {
        return needRowData;
    }

    public void setNeedRowData(Boolean needRowData) {
        this.needRowData = needRowData;
    }

    public String getNgModel() {
        return ngModel;
    }

    public void setNgModel(String ngModel) {
        this.ngModel = ngModel;
    }

    public Boolean getNgModelInSameState() {
        return ngModelInSameState;
    }

    public void setNgModelInSameState(Boolean ngModelInSameState) {
        this.ngModelInSameState = ngModelInSameState;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getClasses() {
        return classes;
    }

    public void setClasses(String classes) {
        this.classes = classes;
    }

    public Boolean getDisable() {
        return disable;
    }

    public void setDisable(Boolean disable) {
        this.disable = disable;
    }

    /**
     * Returns the stored map itself, so changes made through it are seen by every holder of this
     * action.
     */
    public Map<String, List<ConfigAction>> getDefinition() {
        return definition;
    }

    public void setDefinition(Map<String, List<ConfigAction>> definition) {
        this.definition = definition;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public AclPermission getAcl() {
        return acl;
    }

    public void setAcl(AclPermission acl) {
        this.acl = acl;
    }

    public List<String> getFilterKeys() {
        return filterKeys;
    }

    public void setFilterKeys(List<String> filterKeys) {
        this.filterKeys = filterKeys;
    }
    
    
    
    /**
     * Prints every field, but value comes before definition here, unlike the declaration order.
     * The map and lists print through their own toString, which calls this method for each nested
     * ConfigAction, so the output grows with the depth of definition.
     */
    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("ConfigAction [iconType=");
        builder.append(iconType);
        builder.append(", toolTip=");
        builder.append(toolTip);
        builder.append(", iconClass=");
        builder.append(iconClass);
        builder.append(", src=");
        builder.append(src);
        builder.append(", style=");
        builder.append(style);
        builder.append(", alt=");
        builder.append(alt);
        builder.append(", action=");
        builder.append(action);
        builder.append(", needRowData=");
        builder.append(needRowData);
        builder.append(", ngModel=");
        builder.append(ngModel);
        builder.append(", ngModelInSameState=");
        builder.append(ngModelInSameState);
        builder.append(", label=");
        builder.append(label);
        builder.append(", classes=");
        builder.append(classes);
        builder.append(", disable=");
        builder.append(disable);
        builder.append(", value=");
        builder.append(value);
        builder.append(", definition=");
        builder.append(definition);
        builder.append(", id=");
        builder.append(id);
        builder.append(", showInMenu=");
        builder.append(showInMenu);
        builder.append(", acl=");
        builder.append(acl);
         builder.append(", filterKeys=");
        builder.append(filterKeys);
        
        builder.append("]");
        return builder.toString();
    }    
}
