/*
 * Pairs a test run identifier, kept as text, with a Subject object; the getters and setters store
 * and return both unchanged.
 */
package com.dorrerio.ddr.dto;

public class TestRunStatusDTO {
    
    private String testRun;
    
    private Subject subject;

    public String getTestRun() {
        return testRun;
    }

    public void setTestRun(String testRun) {
        this.testRun = testRun;
    }

    public Subject getSubject() {
        return subject;
    }

    public void setSubject(Subject subject) {
    this.subject = subject;
    }
    
}
