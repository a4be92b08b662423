/*
 * Models one tracked point as four text fields plus a list of Occurence objects, and its main
 * method builds a sample instance and prints it as indented JSON through Gson. Every field is set
 * by the single constructor and can be replaced through setters; no value is checked or parsed.
 */
package com.dorrerio.ddr.dto;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.ArrayList;

public class TrackPoint {
    
    /**
     * Builds one CapturedVariables, wraps it in a list inside one Occurence, puts that in a
     * TrackPoint and prints the Gson output; any exception is printed as a stack trace rather than
     * thrown.
     */
    public static void main(String[] args){
            try {
                CapturedVariables capturedVariable = new CapturedVariables("mySampleVar", "local", "String", "Sample Local Variable");
                ArrayList<CapturedVariables> capturedVariableList = new ArrayList<CapturedVariables>();
                capturedVariableList.add(capturedVariable);
                ArrayList<Occurence> occurences = new ArrayList<Occurence>();
                Occurence occurence = new Occurence(1, capturedVariableList, null, null, "101");
                occurences.add(occurence);
                
                // Because every field is a String, values such as "20" and "23.34" appear quoted
                // in the JSON output, not as numbers.
                TrackPoint tp = new TrackPoint("20", "a.b.c", "1111", "23.34", occurences);
                // setPrettyPrinting makes Gson emit multi-line indented JSON instead of a single
                // line.
                Gson gson=new GsonBuilder().setPrettyPrinting().create();
                System.out.println(gson.toJson(tp));
            }catch (Exception e){
                e.printStackTrace();
            }
    }
    
    private String lineNumber;
    private String fqm;
    private String traceId;
    private String methodSeqNo;
    private ArrayList<Occurence> occurences = new ArrayList<Occurence>();


    public TrackPoint(String lineNumber, String fqm, String traceId, String methodSeqNo, ArrayList<Occurence> occurences) {
        this.lineNumber = lineNumber;
        this.fqm = fqm;
        this.traceId = traceId;
        this.methodSeqNo = methodSeqNo;
        this.occurences = occurences;
    }


    public String getFqm() {
        return fqm;
    }

    public void setFqm(String fqm) {
        this.fqm = fqm;
    }

    public String getTraceId() {
        return traceId;
    }

    public void setTraceId(String traceId) {
        this.traceId = traceId;
    }

    public String getMethodSeqNo() {
        return methodSeqNo;
    }

    public void setMethodSeqNo(String methodSeqNo) {
        this.methodSeqNo = methodSeqNo;
    }

    public ArrayList<Occurence> getOccurences() {
        return occurences;
    }

    public void setOccurences(ArrayList<Occurence> occurences) {
        this.occurences = occurences;
    }

    public String getLineNumber() {
        return lineNumber;
    }

    public void setLineNumber(String lineNumber) {
        this.lineNumber = lineNumber;
    }
}
