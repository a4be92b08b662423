/*
 * Holds one row of method-timing results for an entity and its fg: self, CPU and wall times,
 * execution count, averages and variance, plus an id and colID. setAllProperties fills the row
 * from raw values, while getAllPropertiesPctChange fills the same fields with the percent change
 * between two sets of raw values. A row's numbers are therefore raw figures or percentages,
 * depending on which method was called last. Every field starts at -9999 until one of these
 * methods or a setter runs.
 */
package com.dorrerio.ddr.dto;

public class MTQueryResults 
{
    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getEntityName() {
        return entityName;
    }

    public void setEntityName(String entityName) {
        this.entityName = entityName;
    }

    public String getFg() {
        return fg;
    }

    public void setFg(String fg) {
        this.fg = fg;
    }
    
    public double getTotal_self_time_in_ms() {
        return total_self_time_in_ms;
    }

    public void setTotal_self_time_in_ms(double total_self_time_in_ms) {
        this.total_self_time_in_ms = total_self_time_in_ms;
    }

    public double getTotal_cpu_time_in_ns() {
        return total_cpu_time_in_ns;
    }

    public void setTotal_cpu_time_in_ns(double total_cpu_time_in_ns) {
        this.total_cpu_time_in_ns = total_cpu_time_in_ns;
    }

    public double getExecutionCount() {
        return executionCount;
    }

    public void setExecutionCount(double executionCount) {
        this.executionCount = executionCount;
    }

    public double getAvgselftime() {
        return avgselftime;
    }

    public void setAvgselftime(double avgselftime) {
        this.avgselftime = avgselftime;
    }

    public double getVariance() {
        return variance;
    }

    public void setVariance(double variance) {
        this.variance = variance;
    }

    public double getTotal_wall_time_in_msi() {
        return total_wall_time_in_msi;
    }

    public void setTotal_wall_time_in_msi(double total_wall_time_in_msi) {
        this.total_wall_time_in_msi = total_wall_time_in_msi;
    }

    public double getTotal_cpu_self_time_in_ns() {
        return total_cpu_self_time_in_ns;
    }

    public void setTotal_cpu_self_time_in_ns(double total_cpu_self_time_in_ns) {
        this.total_cpu_self_time_in_ns = total_cpu_self_time_in_ns;
    }

    /**
     * colID is an int, but setColID accepts only a byte (-128 to 127), while setAllProperties can
     * store any int.
     */
    public int getColID() {
        return colID;
    }

    public void setColID(byte colID) {
        this.colID = colID;
    }

    public double getAvg_cpu_self_time_in_ms() {
        return avg_cpu_self_time_in_ms;
    }

    public void setAvg_cpu_self_time_in_ms(double avg_cpu_self_time_in_ms) {
        this.avg_cpu_self_time_in_ms = avg_cpu_self_time_in_ms;
    }
    

    /**
     * The String fields hold the text "-9999" rather than null when unset, so a null check does
     * not detect an unset name.
     */
    private int id = -9999,colID = -9999;
    private String entityName = "-9999";
    private String fg = "-9999";
    private double total_self_time_in_ms = -9999;
    private double total_cpu_time_in_ns = -9999;
    private double executionCount = -9999;
    private double avgselftime = -9999;
    private double variance = -9999;
    private double total_wall_time_in_msi = -9999;
    private double avg_total_wall_time_in_msi = -9999;
    private double total_cpu_self_time_in_ns = -9999;
    private double avg_cpu_self_time_in_ms = -9999;
        
    /**
     * Package-private; returns this same instance, not a copy, so changes made through the result
     * change this object.
     */
    MTQueryResults getCurrObject()
    {
       return this;
    }
    /**
     * Arguments are stored by position: avgtwtm (tenth) goes to avg_total_wall_time_in_msi, tcstn
     * (eleventh) goes to total_cpu_self_time_in_ns, and queryIndex becomes colID. Swapping two of
     * the many double arguments still compiles, so the order must be checked by hand.
     */
    public void setAllProperties(int cID,String eN,String fgrp,double tstm,double tctn,
            double count, double avg, double var, double twtm,double avgtwtm, double tcstn, double avgcpust, int queryIndex)
    {
        this.id = cID;
        this.entityName = eN;
        this.fg = fgrp;
        this.total_self_time_in_ms = tstm;
        this.total_cpu_time_in_ns = tctn;
        this.executionCount = count;
        this.avgselftime = avg;
        this.variance = var;
        this.total_wall_time_in_msi = twtm;
        this.total_cpu_self_time_in_ns = tcstn;
        this.avg_cpu_self_time_in_ms = avgcpust;
        this.avg_total_wall_time_in_msi = avgtwtm;
        this.colID = queryIndex;
    }
    /**
     * Despite the get prefix, this writes fields and returns nothing. Each metric becomes (second
     * - first) / first * 100 using the matching pair; for example, tstm = 200 and tstm2 = 250 give
     * (250 - 200) / 200 * 100 = 25.0, and tstm2 = 150 gives -25.0. entityName and fg come from the
     * first set, and columnIndex is stored as colID.
     */
    public void getAllPropertiesPctChange(int cID,String eN,String fgrp,double tstm,double tctn,
             double count, double avg, double var, double twtm,double avgtwtm, double tcstn,double avgcpust,
             int cID2,String eN2, String fgrp2, double tstm2, double tctn2,
             double count2, double avg2, double var2,double twtm2,double avgtwtm2, double tcstn2,double avgcpust2,byte columnIndex)
    {
        //Calculation of % change; a zero base value gives 0
        this.entityName = eN;
        this.fg = fgrp;
        this.total_self_time_in_ms = (tstm == 0) ? 0 : ((tstm2 - tstm)/tstm) *100;
        this.total_cpu_time_in_ns = (tctn == 0) ? 0 : ((tctn2-tctn)/tctn) * 100;
        this.executionCount = (count == 0) ? 0 :((count2-count)/count) * 100;
        this.avgselftime = (avg == 0) ? 0 : ((avg2-avg)/avg) * 100;      
        this.variance = (var == 0) ? 0 :((var2-var)/var) * 100;
        this.total_wall_time_in_msi = (twtm == 0) ? 0 :((twtm2-twtm)/twtm) * 100;
        this.avg_total_wall_time_in_msi = (avgtwtm == 0) ? 0 :((avgtwtm2-avgtwtm)/avgtwtm) * 100;
        this.total_cpu_self_time_in_ns = (tcstn == 0) ? 0 : ((tcstn2-tcstn)/tcstn) *100;
        this.avg_cpu_self_time_in_ms = (avgcpust == 0) ? 0 : ((avgcpust2-avgcpust)/avgcpust) *100;
        this.colID = columnIndex;
    }        
    public double getAvg_total_wall_time_in_msi() {
        return avg_total_wall_time_in_msi;
    }

    public void setAvg_total_wall_time_in_msi(double avg_total_wall_time_in_msi) {
        this.avg_total_wall_time_in_msi = avg_total_wall_time_in_msi;
    }
    
    /**
     * Lists entityName, fg and seven metrics; id, colID, avg_total_wall_time_in_msi and
     * avg_cpu_self_time_in_ms are left out of the text.
     */
    @Override
    public String toString()
    {
        return ("Showing compared result :-- method : "+this.entityName+" , fg : "+this.fg+" , self time : "+this.total_self_time_in_ms+" , total_cpu_time_in_ns : "+this.total_cpu_time_in_ns+" , executionCount :  "+this.executionCount+" , avgselftime : "+this.avgselftime+" , variance : "+this.variance+" , total_wall_time_in_msi : "+this.total_wall_time_in_msi + " , total_cpu_self_time_in_ns : "+this.total_cpu_self_time_in_ns);
    }
}
