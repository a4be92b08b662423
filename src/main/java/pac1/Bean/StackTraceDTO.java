package pac1.Bean;

/**
 * One line of a hotspot stack trace for download.
 */
public class StackTraceDTO {
  private String stackTrace;
  private String count;
  private String duration;

  public String getStackTrace() {
    return stackTrace;
  }

  public void setStackTrace(String stackTrace) {
    this.stackTrace = stackTrace;
  }

  public String getCount() {
    return count;
  }

  public void setCount(String count) {
    this.count = count;
  }

  public String getDuration() {
    return duration;
  }

  public void setDuration(String duration) {
    this.duration = duration;
  }

}
