package pac1.Bean;

import java.util.ArrayList;

/** The result of one check profile rule for a test run (and the baseline, initial, previous and trend runs it is compared with). */
public class CheckRuleResultInstance {
  private String ruleName;
  private String message;
  private String displayName;
  private String vectorName;
  private String metadata;
  private String condition;
  private byte ruleType;
  private double productionVal;
  private double stressVal;
  private boolean derived;
  private boolean status;
  private String error;
  private String gCtx;
  private String ggv;
  private double count;
  private double expressionValue;
  private double arrTrans;
  private ArrayList<Double> value;
  private ArrayList<String> graphDetails;
  private ArrayList<TransactionStatus> transSuccPct;
  private ArrayList<Double> baseLineArr;
  private int baseLineTR;
  private double expValForbaseLine;
  private ArrayList<Double> initialTestRunArr;
  private int initialTR;
  private double expValForInitialTest;
  private ArrayList<Double> previousTestRunArr;
  private double expValForPreviousTest;
  private ArrayList<Double> expValForTrendTest = new ArrayList<Double>();
  private ArrayList<ArrayList<Double>> trendTestRunArr = new ArrayList<ArrayList<Double>>();

  public String getRuleName() {
    return ruleName;
  }

  public void setRuleName(String ruleName) {
    this.ruleName = ruleName;
  }

  public String getMessage() {
    return message;
  }

  public void setMessage(String message) {
    this.message = message;
  }

  public String getDisplayName() {
    return displayName;
  }

  public void setDisplayName(String displayName) {
    this.displayName = displayName;
  }

  public String getVectorName() {
    return vectorName;
  }

  public void setVectorName(String vectorName) {
    this.vectorName = vectorName;
  }

  public String getMetadata() {
    return metadata;
  }

  public void setMetadata(String metadata) {
    this.metadata = metadata;
  }

  public String getCondition() {
    return condition;
  }

  public void setCondition(String condition) {
    this.condition = condition;
  }

  public byte getRuleType() {
    return ruleType;
  }

  public void setRuleType(byte ruleType) {
    this.ruleType = ruleType;
  }

  public double getProductionVal() {
    return productionVal;
  }

  public void setProductionVal(double productionVal) {
    this.productionVal = productionVal;
  }

  public double getStressVal() {
    return stressVal;
  }

  public void setStressVal(double stressVal) {
    this.stressVal = stressVal;
  }

  public boolean isDerived() {
    return derived;
  }

  public void setDerived(boolean derived) {
    this.derived = derived;
  }

  public boolean isStatus() {
    return status;
  }

  public void setStatus(boolean status) {
    this.status = status;
  }

  public String getError() {
    return error;
  }

  public void setError(String error) {
    this.error = error;
  }

  public String getgCtx() {
    return gCtx;
  }

  public void setgCtx(String gCtx) {
    this.gCtx = gCtx;
  }

  public String getGgv() {
    return ggv;
  }

  public void setGgv(String ggv) {
    this.ggv = ggv;
  }

  public double getCount() {
    return count;
  }

  public void setCount(double count) {
    this.count = count;
  }

  public double getExpressionValue() {
    return expressionValue;
  }

  public void setExpressionValue(double expressionValue) {
    this.expressionValue = expressionValue;
  }

  public double getArrTrans() {
    return arrTrans;
  }

  public void setArrTrans(double arrTrans) {
    this.arrTrans = arrTrans;
  }

  public ArrayList<Double> getValue() {
    return value;
  }

  public void setValue(ArrayList<Double> value) {
    this.value = value;
  }

  public ArrayList<String> getGraphDetails() {
    return graphDetails;
  }

  public void setGraphDetails(ArrayList<String> graphDetails) {
    this.graphDetails = graphDetails;
  }

  public ArrayList<TransactionStatus> getTransSuccPct() {
    return transSuccPct;
  }

  public void setTransSuccPct(ArrayList<TransactionStatus> transSuccPct) {
    this.transSuccPct = transSuccPct;
  }

  public ArrayList<Double> getBaseLineArr() {
    return baseLineArr;
  }

  public void setBaseLineArr(ArrayList<Double> baseLineArr) {
    this.baseLineArr = baseLineArr;
  }

  public int getBaseLineTR() {
    return baseLineTR;
  }

  public void setBaseLineTR(int baseLineTR) {
    this.baseLineTR = baseLineTR;
  }

  public double getExpValForbaseLine() {
    return expValForbaseLine;
  }

  public void setExpValForbaseLine(double expValForbaseLine) {
    this.expValForbaseLine = expValForbaseLine;
  }

  public ArrayList<Double> getInitialTestRunArr() {
    return initialTestRunArr;
  }

  public void setInitialTestRunArr(ArrayList<Double> initialTestRunArr) {
    this.initialTestRunArr = initialTestRunArr;
  }

  public int getInitialTR() {
    return initialTR;
  }

  public void setInitialTR(int initialTR) {
    this.initialTR = initialTR;
  }

  public double getExpValForInitialTest() {
    return expValForInitialTest;
  }

  public void setExpValForInitialTest(double expValForInitialTest) {
    this.expValForInitialTest = expValForInitialTest;
  }

  public ArrayList<Double> getPreviousTestRunArr() {
    return previousTestRunArr;
  }

  public void setPreviousTestRunArr(ArrayList<Double> previousTestRunArr) {
    this.previousTestRunArr = previousTestRunArr;
  }

  public double getExpValForPreviousTest() {
    return expValForPreviousTest;
  }

  public void setExpValForPreviousTest(double expValForPreviousTest) {
    this.expValForPreviousTest = expValForPreviousTest;
  }

  public ArrayList<Double> getExpValForTrendTest() {
    return expValForTrendTest;
  }

  public void setExpValForTrendTest(ArrayList<Double> expValForTrendTest) {
    this.expValForTrendTest = expValForTrendTest;
  }

  public ArrayList<ArrayList<Double>> getTrendTestRunArr() {
    return trendTestRunArr;
  }

  public void setTrendTestRunArr(ArrayList<ArrayList<Double>> trendTestRunArr) {
    this.trendTestRunArr = trendTestRunArr;
  }

}
