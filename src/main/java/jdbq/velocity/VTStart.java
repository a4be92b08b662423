package jdbq.velocity;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.sql.rowset.CachedRowSet;
import javax.sql.rowset.RowSetProvider;

import TransactionTracingEX.jdbc.DBConnectionManager;

/**
 * Runs a drill-down query made from a template on the code's own database. The template
 * &lt;templatePath&gt;/&lt;templateName&gt;.vm (its count query: &lt;templateName&gt;_countQuery.vm) is SQL in
 * which $name or ${name} stands for the value of the argument "--name value" of the command line
 * given; each is passed to the database as a parameter (a whole number as a number, else as text,
 * an argument not given as NULL), except where it ends a name (a table of a test run, e.g.
 * FlowPath_$testrun): there the value, which must be digits, is written in.
 */
public class VTStart {
  private static final Pattern PLACEHOLDER = Pattern.compile("\\$\\{?(\\w+)\\}?");

  private final String userName;

  public VTStart(String userName) {
    this.userName = userName;
  }

  /** The query's output: its lines (header first, values separated by '|', NULL as "NA") and the row count. */
  public VTArgsModel getQueryDataInVector(String cmdArgs, String templateName, String templatePath) {
    return getQueryDataInVector(cmdArgs, templateName, templatePath, null);
  }

  /** As getQueryDataInVector(); queryType "countQuery" runs the template's count query, whose first value is the count. */
  public VTArgsModel getQueryDataInVector(String cmdArgs, String templateName, String templatePath, String queryType) {
    VTArgsModel model = new VTArgsModel();
    Vector<Object> lines = new Vector<Object>(run(cmdArgs, templateFile(templatePath, templateName, queryType)));
    model.setResult(lines);
    if ("countQuery".equals(queryType)) {
      model.setCount(lines.size() > 1 ? String.valueOf(lines.get(1)).split("\\|")[0] : "0");
    } else {
      model.setCount(String.valueOf(Math.max(0, lines.size() - 1)));
    }
    return model;
  }

  public VTArgsModelForTransactionErrorCode getQueryDataInVectorForTransactionErrorCode(String cmdArgs, String templateName, String templatePath) {
    VTArgsModelForTransactionErrorCode model = new VTArgsModelForTransactionErrorCode();
    model.setResult(run(cmdArgs, templateFile(templatePath, templateName, null)));
    return model;
  }

  /** The query's rows, held apart from the database. */
  public ResultSet getQueryDataInRS(String cmdArgs, String templateName, String templatePath) throws SQLException {
    try (Connection connection = DBConnectionManager.getConnection(userName);
        PreparedStatement stmt = prepare(connection, cmdArgs, templateFile(templatePath, templateName, null));
        ResultSet rs = stmt.executeQuery()) {
      CachedRowSet rows = RowSetProvider.newFactory().createCachedRowSet();
      rows.populate(rs);
      return rows;
    }
  }

  private static File templateFile(String templatePath, String templateName, String queryType) {
    return new File(templatePath, templateName + ("countQuery".equals(queryType) ? "_countQuery" : "") + ".vm");
  }

  private Vector<String> run(String cmdArgs, File template) {
    Vector<String> lines = new Vector<String>();
    try (Connection connection = DBConnectionManager.getConnection(userName);
        PreparedStatement stmt = prepare(connection, cmdArgs, template);
        ResultSet rs = stmt.executeQuery()) {
      ResultSetMetaData meta = rs.getMetaData();
      StringBuilder header = new StringBuilder();
      for (int i = 1; i <= meta.getColumnCount(); i++) {
        header.append(i > 1 ? "|" : "").append(meta.getColumnLabel(i));
      }
      lines.add(header.toString());
      while (rs.next()) {
        StringBuilder row = new StringBuilder();
        for (int i = 1; i <= meta.getColumnCount(); i++) {
          String value = rs.getString(i);
          row.append(i > 1 ? "|" : "").append(value == null ? "NA" : value);
        }
        lines.add(row.toString());
      }
    } catch (Exception e) {
      lines.add("Error: " + e.getMessage());
    }
    return lines;
  }

  private static PreparedStatement prepare(Connection connection, String cmdArgs, File template) throws SQLException {
    String sql;
    try {
      sql = new String(Files.readAllBytes(template.toPath()), StandardCharsets.UTF_8);
    } catch (Exception e) {
      throw new SQLException("No query template " + template, e);
    }
    Map<String, String> args = arguments(cmdArgs);
    List<String> values = new ArrayList<String>();
    Matcher m = PLACEHOLDER.matcher(sql);
    StringBuffer text = new StringBuffer();
    while (m.find()) {
      String value = args.get(m.group(1));
      char before = m.start() > 0 ? sql.charAt(m.start() - 1) : ' ';
      if (Character.isLetterOrDigit(before) || before == '_') {
        // part of a name (e.g. FlowPath_$testrun): the value is written in, digits only
        if (value == null || !value.matches("\\d+")) {
          throw new SQLException("Not a number for $" + m.group(1) + " of " + template);
        }
        m.appendReplacement(text, value);
        continue;
      }
      values.add(value);
      m.appendReplacement(text, "?");
    }
    m.appendTail(text);
    PreparedStatement stmt = connection.prepareStatement(text.toString());
    for (int i = 0; i < values.size(); i++) {
      String value = values.get(i);
      if (value != null && value.matches("-?\\d{1,18}")) {
        stmt.setLong(i + 1, Long.parseLong(value));
      } else {
        stmt.setString(i + 1, value);
      }
    }
    return stmt;
  }

  /** The "--name value" pairs of the command line (a name without value gets "1"). */
  private static Map<String, String> arguments(String cmdArgs) {
    Map<String, String> args = new HashMap<String, String>();
    String[] words = cmdArgs == null ? new String[0] : cmdArgs.trim().split("\\s+");
    for (int i = 0; i < words.length; i++) {
      if (words[i].startsWith("--") && words[i].length() > 2) {
        boolean hasValue = i + 1 < words.length && !words[i + 1].startsWith("--");
        args.put(words[i].substring(2), hasValue ? words[++i] : "1");
      }
    }
    return args;
  }
}
