// Stand-in for the database subsetter Jailer (net.sf.jailer), which no registry serves: only the members the code calls.
package net.sf.jailer.api;

import java.io.File;
import java.io.PrintWriter;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.sf.jailer.configuration.DBMS;
import net.sf.jailer.database.BasicDataSource;
import net.sf.jailer.datamodel.DataModel;
import net.sf.jailer.extractionmodel.ExtractionModel;
import net.sf.jailer.subsetting.ScriptFormat;

/**
 * Exports a referentially closed subset: the rows of the extraction model's subject table that
 * match the condition, then, until nothing new is found, the rows that each found row reaches over
 * the associations of the data model in both directions (a row's referenced rows over "name",
 * its referencing rows over "inverse-name") unless the extraction model restricts that direction
 * with "ignore". The export script holds one INSERT per row, referenced tables before referencing
 * ones.
 */
public class Subsetter {
  private BasicDataSource dataSource;
  private DBMS dbms;
  private URL dataModelURL;
  private URL extractionModelURL;
  private ScriptFormat scriptFormat = ScriptFormat.SQL;
  private boolean useRowIdsOnlyForTablesWithoutPK;

  public void setDataSource(BasicDataSource dataSource) {
    this.dataSource = dataSource;
  }

  public void setDbms(DBMS dbms) {
    this.dbms = dbms;
  }

  public void setDataModelURL(URL dataModelURL) {
    this.dataModelURL = dataModelURL;
  }

  public void setExtractionModelURL(URL extractionModelURL) {
    this.extractionModelURL = extractionModelURL;
  }

  public void setScriptFormat(ScriptFormat scriptFormat) {
    this.scriptFormat = scriptFormat;
  }

  public ScriptFormat getScriptFormat() {
    return scriptFormat;
  }

  /** Tables without primary key: rows are told apart by all their values. */
  public void setUseRowIdsOnlyForTablesWithoutPK(boolean useRowIdsOnlyForTablesWithoutPK) {
    this.useRowIdsOnlyForTablesWithoutPK = useRowIdsOnlyForTablesWithoutPK;
  }

  public void execute(String condition, File exportScriptFile) throws Exception {
    DataModel model = new DataModel(new File(dataModelURL.toURI()).getPath());
    ExtractionModel extraction = new ExtractionModel(new File(extractionModelURL.toURI()).getPath(), null, null, null);
    DataModel.Table subject = find(model, extraction.getSubject());
    Map<String, Map<List<Object>, Map<String, Object>>> rows = new LinkedHashMap<String, Map<List<Object>, Map<String, Object>>>();
    Deque<Object[]> todo = new ArrayDeque<Object[]>();
    try (Connection connection = dataSource.getConnection()) {
      String quote = connection.getMetaData().getIdentifierQuoteString().trim();
      String where = condition == null || condition.trim().isEmpty() ? "" : " WHERE " + condition;
      collect(connection, model, subject, "SELECT * FROM " + qualified(model, subject.name, quote) + where, new ArrayList<Object>(), rows, todo);
      while (!todo.isEmpty()) {
        Object[] item = todo.poll();
        DataModel.Table table = (DataModel.Table) item[0];
        @SuppressWarnings("unchecked")
        Map<String, Object> row = (Map<String, Object>) item[1];
        for (DataModel.Association a : model.associations) {
          if (a.source.equals(table.name) && !ignored(extraction, a.name)) {
            follow(connection, model, quote, row, a.sourceColumns, find(model, a.destination), a.destinationColumns, rows, todo);
          }
          if (a.destination.equals(table.name) && !ignored(extraction, "inverse-" + a.name)) {
            follow(connection, model, quote, row, a.destinationColumns, find(model, a.source), a.sourceColumns, rows, todo);
          }
        }
      }
    }
    try (PrintWriter out = new PrintWriter(exportScriptFile, StandardCharsets.UTF_8.name())) {
      for (String table : insertOrder(model, rows.keySet())) {
        for (Map<String, Object> row : rows.get(table).values()) {
          List<String> values = new ArrayList<String>();
          for (Object v : row.values()) {
            values.add(literal(v));
          }
          out.println("INSERT INTO " + table + "(" + String.join(", ", row.keySet()) + ") VALUES (" + String.join(", ", values) + ");");
        }
      }
    }
  }

  private static DataModel.Table find(DataModel model, String name) {
    for (DataModel.Table t : model.tables.values()) {
      if (t.name.equalsIgnoreCase(name == null ? "" : name.replace("\"", "").trim())) {
        return t;
      }
    }
    throw new IllegalArgumentException("Table " + name + " is not in the data model");
  }

  private static boolean ignored(ExtractionModel extraction, String direction) {
    for (Map.Entry<String, String> e : extraction.getRestrictions().entrySet()) {
      if (e.getKey().equalsIgnoreCase(direction) && ("ignore".equalsIgnoreCase(e.getValue()) || "false".equalsIgnoreCase(e.getValue()))) {
        return true;
      }
    }
    return false;
  }

  private void follow(Connection connection, DataModel model, String quote, Map<String, Object> row, List<String> fromColumns, DataModel.Table to,
      List<String> toColumns, Map<String, Map<List<Object>, Map<String, Object>>> rows, Deque<Object[]> todo) throws Exception {
    List<Object> params = new ArrayList<Object>();
    StringBuilder sql = new StringBuilder("SELECT * FROM ").append(qualified(model, to.name, quote)).append(" WHERE ");
    for (int i = 0; i < fromColumns.size(); i++) {
      Object value = row.get(fromColumns.get(i));
      if (value == null) {
        return;
      }
      params.add(value);
      sql.append(i == 0 ? "" : " AND ").append(quote).append(toColumns.get(i)).append(quote).append(" = ?");
    }
    collect(connection, model, to, sql.toString(), params, rows, todo);
  }

  private void collect(Connection connection, DataModel model, DataModel.Table table, String sql, List<Object> params,
      Map<String, Map<List<Object>, Map<String, Object>>> rows, Deque<Object[]> todo) throws Exception {
    Map<List<Object>, Map<String, Object>> found = rows.computeIfAbsent(table.name, k -> new LinkedHashMap<List<Object>, Map<String, Object>>());
    try (PreparedStatement ps = connection.prepareStatement(sql)) {
      for (int i = 0; i < params.size(); i++) {
        ps.setObject(i + 1, params.get(i));
      }
      try (ResultSet rs = ps.executeQuery()) {
        ResultSetMetaData md = rs.getMetaData();
        while (rs.next()) {
          Map<String, Object> row = new LinkedHashMap<String, Object>();
          for (int c = 1; c <= md.getColumnCount(); c++) {
            row.put(md.getColumnName(c), rs.getObject(c));
          }
          List<Object> key = new ArrayList<Object>();
          for (String pk : table.primaryKey) {
            key.add(row.get(pk));
          }
          if (key.isEmpty()) {
            key.addAll(row.values());
          }
          if (!found.containsKey(key)) {
            found.put(key, row);
            todo.add(new Object[] { table, row });
          }
        }
      }
    }
  }

  private static String qualified(DataModel model, String table, String quote) {
    return (model.schema == null ? "" : quote + model.schema + quote + ".") + quote + table + quote;
  }

  /** Tables before the tables that reference them; tables in a cycle keep their order. */
  private static List<String> insertOrder(DataModel model, Set<String> tables) {
    List<String> order = new ArrayList<String>();
    Set<String> left = new LinkedHashSet<String>(tables);
    while (!left.isEmpty()) {
      String next = null;
      for (String t : left) {
        boolean ready = true;
        for (DataModel.Association a : model.associations) {
          if (a.source.equals(t) && !a.destination.equals(t) && left.contains(a.destination)) {
            ready = false;
          }
        }
        if (ready) {
          next = t;
          break;
        }
      }
      next = next == null ? left.iterator().next() : next;
      order.add(next);
      left.remove(next);
    }
    return order;
  }

  private static String literal(Object v) {
    if (v == null) {
      return "NULL";
    }
    if (v instanceof Number || v instanceof Boolean) {
      return v.toString();
    }
    return "'" + v.toString().replace("'", "''") + "'";
  }
}
