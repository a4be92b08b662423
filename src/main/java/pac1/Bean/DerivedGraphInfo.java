package pac1.Bean;

import java.util.ArrayList;

/**
 * A derived graph computed for a test run: its samples and sample counts, and the kinds of derived
 * graph it is (DERIVED_SAMPLE_DIFF_TYPE_GRAPH for one made of the differences between samples).
 */
public class DerivedGraphInfo {

  public static final int DERIVED_SAMPLE_DIFF_TYPE_GRAPH = 1;

  private double[] arrDerivedSampleData;
  private double[] arrDerivedCountData;
  private ArrayList<Integer> derivedGraphType = new ArrayList<Integer>();

  public double[] getArrDerivedSampleData() {
    return arrDerivedSampleData;
  }

  public void setArrDerivedSampleData(double[] arrDerivedSampleData) {
    this.arrDerivedSampleData = arrDerivedSampleData;
  }

  public double[] getArrDerivedCountData() {
    return arrDerivedCountData;
  }

  public void setArrDerivedCountData(double[] arrDerivedCountData) {
    this.arrDerivedCountData = arrDerivedCountData;
  }

  public ArrayList<Integer> getDerivedGraphType() {
    return derivedGraphType;
  }

  public void setDerivedGraphType(ArrayList<Integer> derivedGraphType) {
    this.derivedGraphType = derivedGraphType;
  }

}
