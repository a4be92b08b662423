// Stand-in for the database subsetter Jailer (net.sf.jailer), which no registry serves: only the members the code calls.
package net.sf.jailer.datamodel;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.sf.jailer.ExecutionContext;

/**
 * A data model as ModelBuilder writes it into its folder: table.csv (table; upsert; primary key
 * columns "name type"), column.csv (table; columns "name type"), association.csv (table A; table B;
 * first insert; cardinality; join condition "A.x=B.y and ..."; name; author) and schema (the schema
 * of the tables). Lines starting with '#' are comments.
 */
public class DataModel {

  /** A table: its columns and primary key columns. */
  public static class Table {
    public final String name;
    public final List<String> columns = new ArrayList<String>();
    public final List<String> primaryKey = new ArrayList<String>();

    Table(String name) {
      this.name = name;
    }
  }

  /** A foreign key of source (columns sourceColumns) to destination (destinationColumns). */
  public static class Association {
    public final String name;
    public final String source;
    public final String destination;
    public final List<String> sourceColumns = new ArrayList<String>();
    public final List<String> destinationColumns = new ArrayList<String>();

    Association(String name, String source, String destination) {
      this.name = name;
      this.source = source;
      this.destination = destination;
    }
  }

  public final Map<String, Table> tables = new LinkedHashMap<String, Table>();
  public final List<Association> associations = new ArrayList<Association>();
  public String schema;

  public DataModel(ExecutionContext executionContext) throws IOException {
    this(getDatamodelFolder(executionContext));
  }

  public DataModel(String folder) throws IOException {
    File schemaFile = new File(folder, "schema");
    if (schemaFile.isFile()) {
      String s = new String(Files.readAllBytes(schemaFile.toPath()), StandardCharsets.UTF_8).trim();
      schema = s.isEmpty() ? null : s;
    }
    for (String[] f : read(new File(folder, "column.csv"))) {
      Table table = new Table(f[0]);
      for (int i = 1; i < f.length; i++) {
        if (!f[i].isEmpty()) {
          table.columns.add(f[i].split("\\s+")[0]);
        }
      }
      tables.put(table.name, table);
    }
    for (String[] f : read(new File(folder, "table.csv"))) {
      Table table = tables.get(f[0]);
      for (int i = 2; table != null && i < f.length; i++) {
        if (!f[i].isEmpty()) {
          table.primaryKey.add(f[i].split("\\s+")[0]);
        }
      }
    }
    for (String[] f : read(new File(folder, "association.csv"))) {
      if (f.length < 6) {
        continue;
      }
      Association a = new Association(f[5], f[0], f[1]);
      for (String eq : f[4].split("(?i) and ")) {
        String[] sides = eq.split("=");
        a.sourceColumns.add(sides[0].trim().substring(2));
        a.destinationColumns.add(sides[1].trim().substring(2));
      }
      associations.add(a);
    }
  }

  public static String getDatamodelFolder(ExecutionContext executionContext) {
    return executionContext.getDatamodelFolder();
  }

  private static List<String[]> read(File file) throws IOException {
    List<String[]> rows = new ArrayList<String[]>();
    for (String line : Files.readAllLines(file.toPath(), StandardCharsets.UTF_8)) {
      if (line.trim().isEmpty() || line.startsWith("#")) {
        continue;
      }
      String[] f = line.split(";", -1);
      for (int i = 0; i < f.length; i++) {
        f[i] = f[i].trim();
      }
      rows.add(f);
    }
    return rows;
  }
}
