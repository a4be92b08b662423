/*
 * Holds the arguments for an infrastructure command: a type, core count, percentage, length, an
 * all-cores flag and a prebuilt command-line argument list. The constructor fills that list from
 * fixed literals, and nothing in the class keeps it in step with the typed fields.
 */
package com.dorrerio.nethavoc.dto;

import java.util.ArrayList;

public class InfraCommandArgs {
    private Long cores = 1L;
    private Long percent = 80L;
    private boolean all_cores = false;
    private String type = "cpu";
    private Long length = 60L;
    /**
     * Starts empty, and no method in this class adds to it.
     */
    private ArrayList<String> duplicate_args = new ArrayList<String>();
    private ArrayList<String> cli_args= new ArrayList<String>();

    /**
     * Runs once per instance and leaves cli_args with seven entries; "-l 60" and "-p 80" match the
     * length and percent defaults, but a later setLength or setPercent leaves those strings
     * unchanged.
     */
    public InfraCommandArgs(){
        this.cli_args.add("cpu123");
        this.cli_args.add("-l");
        this.cli_args.add("60");
        this.cli_args.add("-c");
        this.cli_args.add("-1");
        this.cli_args.add("-p");
        this.cli_args.add("80");
    }

    public Long getCores() {
        return cores;
    }

    public void setCores(Long cores) {
        this.cores = cores;
    }
    public Long getPercent() {
        return percent;
    }
    public void setPercent(Long percent) {
        this.percent = percent;
    }

    public boolean isAll_cores() {
        return all_cores;
    }

    public void setAll_cores(boolean all_cores) {
        this.all_cores = all_cores;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public Long getLength() {
        return length;
    }

    public void setLength(Long length) {
        this.length = length;
    }

    public ArrayList<String> getDuplicate_args() {
        return duplicate_args;
    }

    public void setDuplicate_args(ArrayList<String> duplicate_args) {
        this.duplicate_args = duplicate_args;
    }

    public ArrayList<String> getCli_args() {
        return cli_args;
    }

    public void setCli_args(ArrayList<String> cli_args) {
        this.cli_args = cli_args;
    }

    @Override
    public String toString() {
        return "{" +
                "cores=" + cores +
                ", percent=" + percent +
                ", all_cores=" + all_cores +
                ", type='" + type + '\'' +
                ", length=" + length +
                ", duplicate_args=" + duplicate_args +
                ", cli_args=" + cli_args +
                '}';
    }
}
