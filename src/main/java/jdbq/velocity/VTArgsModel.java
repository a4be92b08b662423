package jdbq.velocity;

import java.util.Vector;

/**
 * The output of one query: its rows, header first, and the row count.
 */
public class VTArgsModel {
  private Vector<Object> result;
  private String count;

  public Vector<Object> getResult() {
    return result;
  }

  public void setResult(Vector<Object> result) {
    this.result = result;
  }

  public String getCount() {
    return count;
  }

  public void setCount(String count) {
    this.count = count;
  }

}
