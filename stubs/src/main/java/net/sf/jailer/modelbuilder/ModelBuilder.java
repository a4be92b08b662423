// Stand-in for the database subsetter Jailer (net.sf.jailer), which no registry serves: only the members the code calls.
package net.sf.jailer.modelbuilder;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import net.sf.jailer.ExecutionContext;
import net.sf.jailer.configuration.DBMS;
import net.sf.jailer.database.BasicDataSource;

/**
 * Reads tables, columns, primary and foreign keys of a schema from the JDBC metadata and writes
 * them as a data model (see DataModel for the files) into the data model folder of the context.
 */
public class ModelBuilder {

  public static void buildAndMerge(BasicDataSource dataSource, DBMS dbms, String schema, StringBuffer warnings, ExecutionContext executionContext)
      throws Exception {
    File folder = new File(executionContext.getDatamodelFolder());
    if (!folder.isDirectory() && !folder.mkdirs()) {
      throw new IOException("Cannot create " + folder);
    }
    List<String> tableLines = new ArrayList<String>();
    List<String> columnLines = new ArrayList<String>();
    List<String> assocLines = new ArrayList<String>();
    tableLines.add("# Name; Upsert; Primary key; ...");
    columnLines.add("# Table; Columns (name type); ...");
    assocLines.add("# Table A; Table B; First-insert; Cardinality; Join-condition; Name; Author");
    try (Connection connection = dataSource.getConnection()) {
      DatabaseMetaData md = connection.getMetaData();
      List<String> tables = new ArrayList<String>();
      try (ResultSet rs = md.getTables(null, schema, "%", new String[] { "TABLE" })) {
        while (rs.next()) {
          tables.add(rs.getString("TABLE_NAME"));
        }
      }
      for (String table : tables) {
        Map<String, String> types = new LinkedHashMap<String, String>();
        try (ResultSet rs = md.getColumns(null, schema, table, "%")) {
          while (rs.next()) {
            types.put(rs.getString("COLUMN_NAME"), rs.getString("TYPE_NAME"));
          }
        }
        StringBuilder cols = new StringBuilder(table);
        for (Map.Entry<String, String> e : types.entrySet()) {
          cols.append("; ").append(e.getKey()).append(' ').append(e.getValue());
        }
        columnLines.add(cols.toString());
        TreeMap<Short, String> pk = new TreeMap<Short, String>();
        try (ResultSet rs = md.getPrimaryKeys(null, schema, table)) {
          while (rs.next()) {
            pk.put(rs.getShort("KEY_SEQ"), rs.getString("COLUMN_NAME"));
          }
        }
        if (pk.isEmpty()) {
          warnings.append("Table ").append(table).append(" has no primary key\n");
        }
        StringBuilder line = new StringBuilder(table).append("; N");
        for (String c : pk.values()) {
          line.append("; ").append(c).append(' ').append(types.get(c));
        }
        tableLines.add(line.toString());
        Map<String, TreeMap<Short, String[]>> fks = new LinkedHashMap<String, TreeMap<Short, String[]>>();
        try (ResultSet rs = md.getImportedKeys(null, schema, table)) {
          while (rs.next()) {
            String name = rs.getString("FK_NAME");
            String key = (name == null ? table + "_" + rs.getString("PKTABLE_NAME") + "_fkey" : name) + ";" + rs.getString("PKTABLE_NAME");
            fks.computeIfAbsent(key, k -> new TreeMap<Short, String[]>())
                .put(rs.getShort("KEY_SEQ"), new String[] { rs.getString("FKCOLUMN_NAME"), rs.getString("PKCOLUMN_NAME") });
          }
        }
        for (Map.Entry<String, TreeMap<Short, String[]>> fk : fks.entrySet()) {
          String[] nameAndDest = fk.getKey().split(";");
          StringBuilder join = new StringBuilder();
          for (String[] c : fk.getValue().values()) {
            join.append(join.length() == 0 ? "" : " and ").append("A.").append(c[0]).append("=B.").append(c[1]);
          }
          assocLines.add(table + "; " + nameAndDest[1] + "; B; n:1; " + join + "; " + nameAndDest[0] + "; Data Model Generator");
        }
      }
    }
    Files.write(new File(folder, "table.csv").toPath(), tableLines, StandardCharsets.UTF_8);
    Files.write(new File(folder, "column.csv").toPath(), columnLines, StandardCharsets.UTF_8);
    Files.write(new File(folder, "association.csv").toPath(), assocLines, StandardCharsets.UTF_8);
    Files.write(new File(folder, "schema").toPath(), (schema == null ? "" : schema).getBytes(StandardCharsets.UTF_8));
  }
}
