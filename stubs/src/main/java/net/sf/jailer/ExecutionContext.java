// Stand-in for the database subsetter Jailer (net.sf.jailer), which no registry serves: only the members the code calls.
package net.sf.jailer;

/**
 * Settings of a subsetter run: the folder of the data model.
 */
public class ExecutionContext {
  private String datamodelFolder = "datamodel";

  public String getDatamodelFolder() {
    return datamodelFolder;
  }

  public void setDatamodelFolder(String datamodelFolder) {
    this.datamodelFolder = datamodelFolder;
  }
}
