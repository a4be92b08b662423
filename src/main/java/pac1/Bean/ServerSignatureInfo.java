package pac1.Bean;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

/**
 * The server signatures saved for a test run: files &lt;name&gt;.ssf under
 * webapps/logs/TR&lt;tr&gt;/server_signatures/ in the work directory.
 */
public class ServerSignatureInfo {
  private int testRun;
  private ArrayList<String> listServerSignature = new ArrayList<String>();

  public ServerSignatureInfo(int testRun) {
    this.testRun = testRun;
  }

  /** Path relative to the work directory, ending with '/'. */
  public String getServerSignaturesPathRelative() {
    return "webapps/logs/TR" + testRun + "/server_signatures/";
  }

  public String getServerSignaturesPath() {
    return Config.getWorkPath() + "/" + getServerSignaturesPathRelative();
  }

  /** Reads the names of the saved signatures (file names without ".ssf"), sorted. */
  public void initServerSignatureInfo() {
    listServerSignature = new ArrayList<String>();
    File[] files = new File(getServerSignaturesPath()).listFiles();
    if (files == null)
      return;
    for (File f : files) {
      if (f.isFile() && f.getName().endsWith(".ssf"))
        listServerSignature.add(f.getName().substring(0, f.getName().length() - 4));
    }
    Collections.sort(listServerSignature);
  }

  public ArrayList<String> getListServerSignature() {
    return listServerSignature;
  }
}
