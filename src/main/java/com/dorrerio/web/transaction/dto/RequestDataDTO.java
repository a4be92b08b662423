/*
 * Holds string request parameters: test run, log file suffix, pid, session and page instances,
 * child index and isFor. Every field defaults to "", and the setters store whatever they get,
 * including null.
 */
package com.dorrerio.web.transaction.dto;

public class RequestDataDTO {

    /**
     * The "" defaults mean an unset field reads as empty rather than null, unless a setter later
     * stores null.
     */
    private String testRun = "";
    private String logFileSfx = "";
    private String pid = "";
    private String ssnInstance = "";
    private String pgInstance = "";
    private String childidx = "";
    private String isFor = "";

    public String getTestRun() {
        return testRun;
    }

    public void setTestRun(String testRun) {
        this.testRun = testRun;
    }

    public String getLogFileSfx() {
        return logFileSfx;
    }

    public void setLogFileSfx(String logFileSfx) {
        this.logFileSfx = logFileSfx;
    }

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public String getSsnInstance() {
        return ssnInstance;
    }

    public void setSsnInstance(String ssnInstance) {
        this.ssnInstance = ssnInstance;
    }

    public String getPgInstance() {
        return pgInstance;
    }

    public void setPgInstance(String pgInstance) {
        this.pgInstance = pgInstance;
    }

    public String getChildidx() {
        return childidx;
    }

    public void setChildidx(String childidx) {
        this.childidx = childidx;
    }

    public String getIsFor() {
        return isFor;
    }

    public void setIsFor(String isFor) {
        this.isFor = isFor;
    }
}
