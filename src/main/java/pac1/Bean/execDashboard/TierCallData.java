package pac1.Bean.execDashboard;

import java.util.ArrayList;

/**
 * The calls a tier of the flow map makes to its backends.
 */
public class TierCallData {
  private String name;
  private String actualTierName;
  private ArrayList<BackEnd> backEndList = new ArrayList<BackEnd>();

  public String getName() {
    return name;
  }

  public void setName(String name) {
    this.name = name;
  }

  public String getActualTierName() {
    return actualTierName;
  }

  public void setActualTierName(String actualTierName) {
    this.actualTierName = actualTierName;
  }

  public ArrayList<BackEnd> getBackEndList() {
    return backEndList;
  }

  /** A backend the tier calls, with its call data and, for a JMS queue, its producer and consumer. */
  public static class BackEnd {
    private String name;
    private String actualTierName;
    private Producer producer;
    private Consumer consumer;
    private ArrayList<BackEndData> dataList = new ArrayList<BackEndData>();

    public String getName() {
      return name;
    }

    public void setName(String name) {
      this.name = name;
    }

    public String getActualTierName() {
      return actualTierName;
    }

    public void setActualTierName(String actualTierName) {
      this.actualTierName = actualTierName;
    }

    public Producer getProducer() {
      return producer;
    }

    public Consumer getConsumer() {
      return consumer;
    }

    public ArrayList<BackEndData> getDataList() {
      return dataList;
    }
  }

  /** The call data of one link; a metric that was not found is -1. */
  public static class BackEndData {
    private boolean async;
    private double calls;
    private double resCalls;
    private int callCount;
    private int errors;
    private int totalErrors;
    private double errorPer;
    private ArrayList<String> percentageData;

    public boolean isAsync() {
      return async;
    }

    public void setAsync(boolean async) {
      this.async = async;
    }

    public double getCalls() {
      return calls;
    }

    public void setCalls(double calls) {
      this.calls = calls;
    }

    public double getResCalls() {
      return resCalls;
    }

    public void setResCalls(double resCalls) {
      this.resCalls = resCalls;
    }

    public int getCallCount() {
      return callCount;
    }

    public void setCallCount(int callCount) {
      this.callCount = callCount;
    }

    public int getErrors() {
      return errors;
    }

    public void setErrors(int errors) {
      this.errors = errors;
    }

    public int getTotalErrors() {
      return totalErrors;
    }

    public void setTotalErrors(int totalErrors) {
      this.totalErrors = totalErrors;
    }

    public double getErrorPer() {
      return errorPer;
    }

    public void setErrorPer(double errorPer) {
      this.errorPer = errorPer;
    }

    public ArrayList<String> getPercentageData() {
      return percentageData;
    }

    public void setPercentageData(ArrayList<String> percentageData) {
      this.percentageData = percentageData;
    }
  }
}
