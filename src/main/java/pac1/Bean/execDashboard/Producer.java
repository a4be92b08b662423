package pac1.Bean.execDashboard;

/**
 * The JMS producer side of a queue in the flow map with its summed call data.
 */
public class Producer {
  private ProducerData data = new ProducerData();

  public ProducerData getData() {
    return data;
  }

  /** Sums of the calls, call count, errors and response time of the producer links. */
  public static class ProducerData {
    private double totalCalls;
    private double totalCallCount;
    private double totalErrorsPerSec;
    private double totalErrors;
    private double totalResTime;

    public double getTotalCalls() {
      return totalCalls;
    }

    public void setTotalCalls(double totalCalls) {
      this.totalCalls = totalCalls;
    }

    public double getTotalCallCount() {
      return totalCallCount;
    }

    public void setTotalCallCount(double totalCallCount) {
      this.totalCallCount = totalCallCount;
    }

    public double getTotalErrorsPerSec() {
      return totalErrorsPerSec;
    }

    public void setTotalErrorsPerSec(double totalErrorsPerSec) {
      this.totalErrorsPerSec = totalErrorsPerSec;
    }

    public double getTotalErrors() {
      return totalErrors;
    }

    public void setTotalErrors(double totalErrors) {
      this.totalErrors = totalErrors;
    }

    public double getTotalResTime() {
      return totalResTime;
    }

    public void setTotalResTime(double totalResTime) {
      this.totalResTime = totalResTime;
    }
  }
}
