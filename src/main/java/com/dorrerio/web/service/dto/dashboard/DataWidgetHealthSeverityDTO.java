/*
 * Carries a rule type, three double levels named critical, major and minor, an operator string and
 * a colour flag, all set and read through plain accessors with no checks. A new instance holds
 * ruleType 0, each level -1 and the flag false, so an untouched level can be told apart from one
 * set to 0, though not from one set to -1.
 */
package com.dorrerio.web.service.dto.dashboard;

public class DataWidgetHealthSeverityDTO {

    private int ruleType = 0;
    private double critical = -1;
    private double major = -1;
    private double minor = -1;
    /**
     * Free text, and the only field without an initializer, so it is null until set.
     */
    private String operator;
    private boolean dataSeverityColor = false;

    public int getRuleType() {
        return ruleType;
    }

    public void setRuleType(int ruleType) {
        this.ruleType = ruleType;
    }

    public double getCritical() {
        return critical;
    }

    public void setCritical(double critical) {
        this.critical = critical;
    }

    public double getMajor() {
        return major;
    }

    public void setMajor(double major) {
        this.major = major;
    }

    public double getMinor() {
        return minor;
    }

    public void setMinor(double minor) {
        this.minor = minor;
    }
    
    
    public String getOperator() {
        return operator;
    }

    public void setOperator(String operator) {
        this.operator = operator;
    }

    public boolean isDataSeverityColor() {
        return dataSeverityColor;
    }

    public void setDataSeverityColor(boolean dataSeverityColor) {
        this.dataSeverityColor = dataSeverityColor;
    }



    @Override
    public String toString() {
    	// Prints the six fields in declaration order; doubles go through
    	// StringBuilder.append(double), so an untouched level shows as "-1.0".
    	StringBuilder builder = new StringBuilder();
    	builder.append("DataWidgetHealthSeverityDTO [ruleType=");
    	builder.append(ruleType);
    	builder.append(", critical=");
    	builder.append(critical);
    	builder.append(", major=");
    	builder.append(major);
    	builder.append(", minor=");
    	builder.append(minor);
    	builder.append(", operator=");
    	builder.append(operator);
    	builder.append(", dataSeverityColor=");
    	builder.append(dataSeverityColor);
    	builder.append("]");
    	return builder.toString();
    }

}
