/*
 * Carries the state of a monitor's components: flags, option text, two string maps, a list of
 * ComponentDTO entries and frequency settings. Each getter returns the stored value or collection
 * itself and each setter replaces it, with no checks.
 */
package com.dorrerio.monitors.dto;

import java.util.ArrayList;
import java.util.HashMap;

public class ComponentInfoDTO {

    /**
     * The isEnabled getter and setEnabled setter make the bean property "enabled", even though the
     * field itself is named isEnabled.
     */
    private boolean isEnabled = false;
    private boolean instance = false;
    private String option = "";
    /**
     * uiO, op and component start as empty collections and so are non-null by default, but their
     * setters accept null.
     */
    private HashMap<String, String> uiO = new HashMap<String, String>();
    private String monType = "std";
    private ArrayList<ComponentDTO> component = new ArrayList<ComponentDTO>();
    private HashMap<String, String> op = new HashMap<String, String>();
    /**
     * inMonName and msg have no initializer and stay null until set.
     */
    private String inMonName;
    private String msg;
    /**
     * Defaults to true, while the other two flags start false.
     */
    private boolean frequency = true;
    /**
     * Starts at -1 and keeps that value unless setMinFrequency is called, and nothing here checks
     * it against frequency.
     */
    private int minFrequency = -1;

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public boolean isInstance() {
        return instance;
    }

    public void setInstance(boolean instance) {
        this.instance = instance;
    }

    public String getInMonName() {
        return inMonName;
    }

    public void setInMonName(String inMonName) {
        this.inMonName = inMonName;
    }

    /**
     * Returns the live map rather than a copy, so a caller's puts change this object; the same
     * holds for getUiO and getComponent.
     */
    public HashMap<String, String> getOp() {
        return op;
    }

    public void setOp(HashMap<String, String> op) {
        this.op = op;
    }

    public HashMap<String, String> getUiO() {
        return uiO;
    }

    public void setUiO(HashMap<String, String> uiO) {
        this.uiO = uiO;
    }

    public boolean isEnabled() {
        return isEnabled;
    }

    public void setEnabled(boolean isEnabled) {
        this.isEnabled = isEnabled;
    }

    public String getOption() {
        return option;
    }

    public void setOption(String option) {
        this.option = option;
    }

    public String getMonType() {
        return monType;
    }

    public void setMonType(String monType) {
        this.monType = monType;
    }

    public ArrayList<ComponentDTO> getComponent() {
        return component;
    }

    public void setComponent(ArrayList<ComponentDTO> component) {
        this.component = component;
    }

    public boolean isFrequency() {
        return frequency;
    }

    public void setFrequency(boolean frequency) {
        this.frequency = frequency;
    }

    @Override
    public String toString() {
        // Collections print through their own toString, so every ComponentDTO in the list appears
        // in the output.
        return "ComponentInfoDTO [isEnabled=" + isEnabled + ", instance=" + instance + ", option=" + option + ", uiO="
                + uiO + ", monType=" + monType + ", component=" + component + ", op=" + op + ", inMonName="
                + inMonName + ", msg=" + msg + ", frequency=" + frequency + ", minFrequency=" + minFrequency + "]";
    }

    public int getMinFrequency() {
        return minFrequency;
    }

    public void setMinFrequency(int minFrequency) {
        this.minFrequency = minFrequency;
    }
}
