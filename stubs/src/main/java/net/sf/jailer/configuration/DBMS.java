// Stand-in for the database subsetter Jailer (net.sf.jailer), which no registry serves: only the members the code calls.
package net.sf.jailer.configuration;

/**
 * The database systems the subsetter knows.
 */
public enum DBMS {
  POSTGRESQL, MySQL, SQLITE, ORACLE, MSSQL
}
