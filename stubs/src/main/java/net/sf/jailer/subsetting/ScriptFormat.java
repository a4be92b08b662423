// Stand-in for the database subsetter Jailer (net.sf.jailer), which no registry serves: only the members the code calls.
package net.sf.jailer.subsetting;

/**
 * The format of the export script: SQL INSERT statements.
 */
public enum ScriptFormat {
  SQL
}
