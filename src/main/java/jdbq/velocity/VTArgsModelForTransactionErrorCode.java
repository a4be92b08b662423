package jdbq.velocity;

import java.util.Vector;

/** The output of the transactions' error code query: its lines, header first, values separated by '|'. */
public class VTArgsModelForTransactionErrorCode {
  private Vector<String> result;

  public Vector<String> getResult() {
    return result;
  }

  public void setResult(Vector<String> result) {
    this.result = result;
  }
}
