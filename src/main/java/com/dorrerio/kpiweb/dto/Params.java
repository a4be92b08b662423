/*
 * Holds one KPI's numeric values, their formatted strings and its per-sample arrays, and group
 * merges another Params into this one. A merge adds mint, hr, noOfVM, jpmint and jphr, adds the
 * other's count into totalCount, keeps the larger dmax and jpdmax, adds arrMax element by element
 * and appends the other's arrRes. When trace logging is on it also keeps each sorted, NaN-zeroed
 * response array in resList, with its percentile data from PercentileDataUtils in pctList at the
 * same index. The formatted strings and the pctl, sc, ac and cerCap values are only stored and
 * read through accessors.
 */
package com.dorrerio.kpiweb.dto;

import com.dorrerio.commons.tdigest.tdunning.math.stats.TreeDigest;

import java.util.ArrayList;
import java.util.Arrays;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

import pac1.Bean.ModuleDebugLevel;
import pac1.Bean.Percentile.PercentileDataUtils;

public class Params {
  private static final Logger logger = LogManager.getLogger(Params.class);
  
  /**
   * Most numeric fields start at -1.0, and loadPerVM and noOfVM start at 0.0; group adds onto
   * these starts, so an unset mint of -1.0 merged with 4.0 gives 3.0.
   */
  double cerCap = -1.0; 
  double dmax = -1.0; 
  double hr = -1.0; 
  double jpdmax = -1.0; 
  double jphr = -1.0;
  double jpmint = -1.0;
  double loadPerVM = 0.0;
  double mint = -1.0; 
  double noOfVM = 0.0; 
  double pctl = -1.0; 
  double pctl95 = -1.0; 
  double pctl99 = -1.0;
  double sc = -1.0; 
  double ac = -1.0; 
  double acPct = -1.0;
  
  /**
   * Only cerCapFormatted has a start value; the other formatted strings stay null until set.
   */
  String cerCapFormatted = "-1";
  String mintf;
  String hrf;
  String jpmintf;
  String jphrf;
  String cerCapf;
  String scf;
  String acf;
  String acPctf;
  String dmaxf;
  String pctl95f;
  
  /**
   * transient keeps these fields out of Java serialization and out of Gson's default output,
   * unlike pctList, resList, arrPct and arrResFinal.
   */
  private transient TreeDigest pctTDigest = null; 
  transient double[] arrMax;
  transient double[] arrRes;
  
  ArrayList<double[]> pctList = null;
  ArrayList<double[]> resList = null;
  double[] arrPct = null;
  double[] arrResFinal = null;
  
  /**
   * count is this object's own count; group never changes it and adds the other object's count
   * into totalCount instead.
   */
  transient double count;
  transient double totalCount;
  transient byte avgType = 0;
  
  public void group(Params stats, byte toAvg)
  {
    try{
      // avgType is recorded before the null check, so a null stats still updates it.
      avgType = toAvg;
      
      if(stats == null)
        return;

      if (logger.isTraceEnabled()) {
        // On the first traced merge this object's own responses become entry 0 of resList and
        // pctList. Arrays.sort here sorts the arrRes field in place, so {3,1} becomes {1,3} before
        // anything is appended.
        if(resList==null)
        {
          resList = new ArrayList<double[]>();
          pctList = new ArrayList();
        }
        
        if(resList.size()==0 && arrRes!=null)
        {
          Arrays.sort(arrRes);
          
          double[] d = getArrayWithSpeSize(arrRes, arrRes.length);
          resList.add(d);
          
          pctList.add(PercentileDataUtils.getPercentileData(ModuleDebugLevel.KPILogs, d));
        }
      }
  
      mint += stats.getMint();
      hr += stats.getHr();
      noOfVM += stats.getNoOfVM();
      
      jpmint += stats.getJpmint();
      jphr += stats.getJphr();
      totalCount += stats.getCount();
      // Maximum, not sum: with dmax at its -1.0 start, any other value of at least 0 replaces it.
      if(dmax < stats.getDmax()){
        dmax = stats.getDmax();
      }
      if(jpdmax < stats.getJpdmax()){
        jpdmax = stats.getJpdmax();
      }
      
      // This loop walks the other array's length, so this arrMax must be at least that long.
      // Otherwise the index exception is caught below, after the sums above have already been
      // applied.
      if(stats.getArrMax()!=null && arrMax!=null)
      {
        double[] arrMaxTmp = stats.getArrMax();
        for(int i=0; i<arrMaxTmp.length; i++)
        {
          arrMax[i] += arrMaxTmp[i];
        }
      }
      
      if(stats.getArrRes()!=null && arrRes!=null)
      {
        if(logger.isTraceEnabled()) {
          // The copy is sorted, not the other object's array, so that object's arrRes keeps its
          // order.
          double[] d = getArrayWithSpeSize(stats.getArrRes(), stats.getArrRes().length);
          Arrays.sort(d);
          resList.add(d);
          
          pctList.add(PercentileDataUtils.getPercentileData(ModuleDebugLevel.KPILogs, d));
        }
        
        // append the other stats' response values to this one's
        int len = arrRes.length;
        // copyOf makes a new array, so a reference taken earlier through getArrRes does not see
        // the appended values. For example, {1,3} merged with {5} gives {1,3,5}.
        arrRes = Arrays.copyOf(arrRes, arrRes.length + stats.getArrRes().length);
        System.arraycopy( stats.getArrRes(), 0, arrRes, len, stats.getArrRes().length );
      }
    }
    catch(Exception e)
    {
      // Every exception is logged and swallowed, so a merge can stop part-way with some fields
      // already changed.
      logger.error("Exception = ", e);
    }
  }
  
  /**
   * Copies the first len values of array and turns each NaN into 0.0, so {2.0, NaN} becomes {2.0,
   * 0.0}. len must not exceed array.length.
   */
  private double[] getArrayWithSpeSize(double[] array, int len)
  {
    double data[] = new double[len];

    for (int i = 0; i < data.length; i++) {
      // NaN is not equals to NaN
      if (array[i] != array[i]) {
        data[i] = 0.0;
        continue;
      }
      data[i] = array[i];
    }

    return data;
  }

  public double getCerCap() {
    return cerCap;
  }

  public void setCerCap(double cerCap) {
    this.cerCap = cerCap;
  }

  public double getDmax() {
    return dmax;
  }

  public void setDmax(double dmax) {
    this.dmax = dmax;
  }

  public double getHr() {
    return hr;
  }

  public void setHr(double hr) {
    this.hr = hr;
  }

  public double getJpdmax() {
    return jpdmax;
  }

  public void setJpdmax(double jpdmax) {
    this.jpdmax = jpdmax;
  }

  public double getJphr() {
    return jphr;
  }

  public void setJphr(double jphr) {
    this.jphr = jphr;
  }

  public double getJpmint() {
    return jpmint;
  }

  public void setJpmint(double jpmint) {
    this.jpmint = jpmint;
  }

  public double getLoadPerVM() {
    return loadPerVM;
  }

  public void setLoadPerVM(double loadPerVM) {
    this.loadPerVM = loadPerVM;
  }

  public double getMint() {
    return mint;
  }

  public void setMint(double mint) {
    this.mint = mint;
  }

  public double getNoOfVM() {
    return noOfVM;
  }

  public void setNoOfVM(double noOfVM) {
    this.noOfVM = noOfVM;
  }

  public double getPctl() {
    return pctl;
  }

  public void setPctl(double pctl) {
    this.pctl = pctl;
  }

  public double getPctl95() {
    return pctl95;
  }

  public void setPctl95(double pctl95) {
    this.pctl95 = pctl95;
  }

  public double getPctl99() {
    return pctl99;
  }

  public void setPctl99(double pctl99) {
    this.pctl99 = pctl99;
  }

  public TreeDigest getPctTDigest() {
    return pctTDigest;
  }

  public void setPctTDigest(TreeDigest pctTDigest) {
    this.pctTDigest = pctTDigest;
  }

  public double[] getArrMax() {
    return arrMax;
  }

  public void setArrMax(double[] arrMax) {
    this.arrMax = arrMax;
  }

  public double[] getArrRes() {
    return arrRes;
  }

  public void setArrRes(double[] arrRes) {
    this.arrRes = arrRes;
  }

  public ArrayList<double[]> getPctList() {
    return pctList;
  }

  public void setPctList(ArrayList<double[]> pctList) {
    this.pctList = pctList;
  }

  public ArrayList<double[]> getResList() {
    return resList;
  }

  public void setResList(ArrayList<double[]> resList) {
    this.resList = resList;
  }

  public double[] getArrPct() {
    return arrPct;
  }

  public void setArrPct(double[] arrPct) {
    this.arrPct = arrPct;
  }

  public double[] getArrResFinal() {
    return arrResFinal;
  }

  public void setArrResFinal(double[] arrResFinal) {
    this.arrResFinal = arrResFinal;
  }

  public double getCount() {
    return count;
  }

  public void setCount(double count) {
    this.count = count;
  }

  public double getTotalCount() {
    return totalCount;
  }

  public void setTotalCount(double totalCount) {
    this.totalCount = totalCount;
  }

  public byte getAvgType() {
    return avgType;
  }

  public void setAvgType(byte avgType) {
    this.avgType = avgType;
  }

  public double getSc() {
    return sc;
  }

  public void setSc(double sc) {
    this.sc = sc;
  }

  public double getAc() {
    return ac;
  }

  public void setAc(double ac) {
    this.ac = ac;
  }

  public double getAcPct() {
    return acPct;
  }

  public void setAcPct(double acPct) {
    this.acPct = acPct;
  }

  public String getCerCapFormatted() {
    return cerCapFormatted;
  }

  public void setCerCapFormatted(String cerCapFormatted) {
    this.cerCapFormatted = cerCapFormatted;
  }

  public String getMintf() {
    return mintf;
  }

  public void setMintf(String mintf) {
    this.mintf = mintf;
  }

  public String getHrf() {
    return hrf;
  }

  public void setHrf(String hrf) {
    this.hrf = hrf;
  }

  public String getJpmintf() {
    return jpmintf;
  }

  public void setJpmintf(String jpmintf) {
    this.jpmintf = jpmintf;
  }

  public String getJphrf() {
    return jphrf;
  }

  public void setJphrf(String jphrf) {
    this.jphrf = jphrf;
  }

  public String getCerCapf() {
    return cerCapf;
  }

  public void setCerCapf(String cerCapf) {
    this.cerCapf = cerCapf;
  }

  public String getScf() {
    return scf;
  }

  public void setScf(String scf) {
    this.scf = scf;
  }

  public String getAcf() {
    return acf;
  }

  public void setAcf(String acf) {
    this.acf = acf;
  }

  public String getAcPctf() {
    return acPctf;
  }

  public void setAcPctf(String acPctf) {
    this.acPctf = acPctf;
  }

  public String getDmaxf() {
    return dmaxf;
  }

  public void setDmaxf(String dmaxf) {
    this.dmaxf = dmaxf;
  }

  public String getPctl95f() {
    return pctl95f;
  }

  public void setPctl95f(String pctl95f) {
    this.pctl95f = pctl95f;
  }

  @Override
  public String toString() {
    // Prints only jpmint, jphr and dmax.
    return "jpmint: "+jpmint+" , jphr: "+ jphr+", Day max: "+ dmax;
  }
}
