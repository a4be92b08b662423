// Stand-in for the Mibble MIB parser (net.percederberg.mibble), not served by any registry:
// only the members the server calls. It reads SMIv1/SMIv2 module text: IMPORTS, OBJECT
// IDENTIFIER values, the SNMP macros (OBJECT-TYPE with SYNTAX, UNITS, DESCRIPTION; MODULE-IDENTITY,
// OBJECT-IDENTITY, NOTIFICATION-TYPE, groups, compliances), type assignments and
// TEXTUAL-CONVENTIONs. The SMI modules (SNMPv2-SMI, SNMPv2-TC, SNMPv2-CONF, RFC1155-SMI, RFC-1212,
// RFC-1215) are built in; other imported modules are looked up in the added directories.
package net.percederberg.mibble;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.percederberg.mibble.snmp.SnmpObjectType;
import net.percederberg.mibble.snmp.SnmpType;
import net.percederberg.mibble.value.ObjectIdentifierValue;

/**
 * Loads MIB files into one OID tree (roots ccitt(0), iso(1), joint-iso-ccitt(2)).
 */
public class MibLoader {

  private static final Set<String> MACROS = new HashSet<String>(Arrays.asList("MODULE-IDENTITY", "OBJECT-IDENTITY", "OBJECT-TYPE",
      "NOTIFICATION-TYPE", "OBJECT-GROUP", "NOTIFICATION-GROUP", "MODULE-COMPLIANCE", "AGENT-CAPABILITIES", "TRAP-TYPE"));
  private static final Set<String> CLAUSES = new HashSet<String>(Arrays.asList("UNITS", "MAX-ACCESS", "ACCESS", "MIN-ACCESS", "STATUS",
      "DESCRIPTION", "REFERENCE", "INDEX", "AUGMENTS", "DEFVAL", "DISPLAY-HINT", "::="));
  private static final Map<String, String> BUILT_IN = new HashMap<String, String>();

  static {
    BUILT_IN.put("SNMPv2-SMI", "SNMPv2-SMI DEFINITIONS ::= BEGIN\n"
        + "org OBJECT IDENTIFIER ::= { iso 3 } dod OBJECT IDENTIFIER ::= { org 6 } internet OBJECT IDENTIFIER ::= { dod 1 }\n"
        + "directory OBJECT IDENTIFIER ::= { internet 1 } mgmt OBJECT IDENTIFIER ::= { internet 2 }\n"
        + "mib-2 OBJECT IDENTIFIER ::= { mgmt 1 } transmission OBJECT IDENTIFIER ::= { mib-2 10 }\n"
        + "experimental OBJECT IDENTIFIER ::= { internet 3 } private OBJECT IDENTIFIER ::= { internet 4 }\n"
        + "enterprises OBJECT IDENTIFIER ::= { private 1 } security OBJECT IDENTIFIER ::= { internet 5 }\n"
        + "snmpV2 OBJECT IDENTIFIER ::= { internet 6 } snmpDomains OBJECT IDENTIFIER ::= { snmpV2 1 }\n"
        + "snmpProxys OBJECT IDENTIFIER ::= { snmpV2 2 } snmpModules OBJECT IDENTIFIER ::= { snmpV2 3 }\n"
        + "Integer32 ::= INTEGER (-2147483648..2147483647)\n"
        + "IpAddress ::= [APPLICATION 0] IMPLICIT OCTET STRING (SIZE (4))\n"
        + "Counter32 ::= [APPLICATION 1] IMPLICIT INTEGER (0..4294967295)\n"
        + "Gauge32 ::= [APPLICATION 2] IMPLICIT INTEGER (0..4294967295)\n"
        + "Unsigned32 ::= [APPLICATION 2] IMPLICIT INTEGER (0..4294967295)\n"
        + "TimeTicks ::= [APPLICATION 3] IMPLICIT INTEGER (0..4294967295)\n"
        + "Opaque ::= [APPLICATION 4] IMPLICIT OCTET STRING\n"
        + "Counter64 ::= [APPLICATION 6] IMPLICIT INTEGER (0..18446744073709551615)\nEND");
    BUILT_IN.put("RFC1155-SMI", "RFC1155-SMI DEFINITIONS ::= BEGIN IMPORTS org, dod, internet, directory, mgmt, experimental,"
        + " private, enterprises, IpAddress, TimeTicks, Opaque FROM SNMPv2-SMI;\n"
        + "Counter ::= [APPLICATION 1] IMPLICIT INTEGER (0..4294967295)\n"
        + "Gauge ::= [APPLICATION 2] IMPLICIT INTEGER (0..4294967295)\nNetworkAddress ::= IpAddress\nEND");
    BUILT_IN.put("SNMPv2-TC", "SNMPv2-TC DEFINITIONS ::= BEGIN IMPORTS TimeTicks FROM SNMPv2-SMI;\n"
        + "DisplayString ::= OCTET STRING (SIZE (0..255)) PhysAddress ::= OCTET STRING MacAddress ::= OCTET STRING (SIZE (6))\n"
        + "TruthValue ::= INTEGER { true(1), false(2) } TestAndIncr ::= INTEGER (0..2147483647)\n"
        + "AutonomousType ::= OBJECT IDENTIFIER InstancePointer ::= OBJECT IDENTIFIER VariablePointer ::= OBJECT IDENTIFIER\n"
        + "RowPointer ::= OBJECT IDENTIFIER TDomain ::= OBJECT IDENTIFIER TAddress ::= OCTET STRING (SIZE (1..255))\n"
        + "RowStatus ::= INTEGER { active(1), notInService(2), notReady(3), createAndGo(4), createAndWait(5), destroy(6) }\n"
        + "TimeStamp ::= TimeTicks TimeInterval ::= INTEGER (0..2147483647) DateAndTime ::= OCTET STRING (SIZE (8 | 11))\n"
        + "StorageType ::= INTEGER { other(1), volatile(2), nonVolatile(3), permanent(4), readOnly(5) }\nEND");
    for (String macrosOnly : new String[] { "SNMPv2-CONF", "RFC-1212", "RFC-1215" }) {
      BUILT_IN.put(macrosOnly, macrosOnly + " DEFINITIONS ::= BEGIN END");
    }
  }

  private final List<File> dirs = new ArrayList<File>();
  private final Map<String, Mib> mibs = new LinkedHashMap<String, Mib>();
  private final Map<String, ObjectIdentifierValue> roots = new LinkedHashMap<String, ObjectIdentifierValue>();
  private final Set<String> loading = new HashSet<String>();

  public MibLoader() {
    String[] names = { "ccitt", "iso", "joint-iso-ccitt" };
    for (int i = 0; i < names.length; i++) {
      ObjectIdentifierValue root = new ObjectIdentifierValue(null, i);
      root.setSymbol(new MibValueSymbol(null, names[i], new MibType("OBJECT IDENTIFIER", "OBJECT IDENTIFIER", null), root));
      roots.put(names[i], root);
    }
  }

  /** Adds a directory where imported modules are looked for. */
  public void addDir(File dir) {
    dirs.add(dir);
  }

  /** Loads the module(s) of the file; throws IOException when it can't be read or resolved. */
  public Mib load(File file) throws IOException {
    List<Mib> loaded = parse(new String(Files.readAllBytes(file.toPath()), StandardCharsets.ISO_8859_1), file.getName());
    return loaded.get(0);
  }

  /** The modules read from files, in the order loaded (built-in SMI modules left out). */
  public Mib[] getAllMibs() {
    List<Mib> list = new ArrayList<Mib>();
    for (Mib mib : mibs.values()) {
      if (!BUILT_IN.containsKey(mib.getName())) {
        list.add(mib);
      }
    }
    return list.toArray(new Mib[0]);
  }

  private List<Mib> parse(String text, String source) throws IOException {
    List<String> tokens = tokenize(text);
    List<Mib> loaded = new ArrayList<Mib>();
    int i = 0;
    while (i + 3 < tokens.size()) {
      if (tokens.get(i + 1).equals("DEFINITIONS")) {
        int begin;
        for (begin = i; begin < tokens.size() && !tokens.get(begin).equals("BEGIN"); begin++) {
        }
        String name = tokens.get(i);
        if (mibs.containsKey(name)) {
          loaded.add(mibs.get(name));
          i = skipModule(tokens, begin + 1);
          continue;
        }
        Mib mib = new Mib(name);
        loading.add(name);
        try {
          i = parseModule(mib, tokens, begin + 1);
        } finally {
          loading.remove(name);
        }
        mibs.put(name, mib);
        loaded.add(mib);
      } else {
        i++;
      }
    }
    if (loaded.isEmpty()) {
      throw new IOException(source + ": no MIB module found");
    }
    return loaded;
  }

  /** Parses the body after BEGIN; returns the index after END. */
  private int parseModule(Mib mib, List<String> t, int i) throws IOException {
    List<Object[]> oidAssignments = new ArrayList<Object[]>();
    while (i < t.size() && !t.get(i).equals("END")) {
      String token = t.get(i);
      if (token.equals("IMPORTS")) {
        List<String> names = new ArrayList<String>();
        for (i++; i < t.size() && !t.get(i).equals(";"); i++) {
          if (t.get(i).equals("FROM")) {
            for (String imported : names) {
              mib.imports.put(imported, t.get(i + 1));
            }
            names.clear();
            i++;
          } else if (!t.get(i).equals(",")) {
            names.add(t.get(i));
          }
        }
        for (String module : new HashSet<String>(mib.imports.values())) {
          importModule(module);
        }
        i++;
      } else if (token.equals("EXPORTS")) {
        while (i < t.size() && !t.get(i).equals(";")) {
          i++;
        }
        i++;
      } else if (i + 1 < t.size() && t.get(i + 1).equals("MACRO")) {
        while (i < t.size() && !t.get(i).equals("END")) {
          i++;
        }
        i++;
      } else if (Character.isLowerCase(token.charAt(0)) && at(t, i + 1, "OBJECT") && at(t, i + 2, "IDENTIFIER") && at(t, i + 3, "::=")) {
        i = readOid(t, i + 4, mib, token, new MibType("OBJECT IDENTIFIER", "OBJECT IDENTIFIER", null), oidAssignments);
      } else if (Character.isLowerCase(token.charAt(0)) && i + 1 < t.size() && MACROS.contains(t.get(i + 1))) {
        String macro = t.get(i + 1);
        MibType syntax = null;
        String units = null;
        String description = null;
        for (i += 2; i < t.size() && !t.get(i).equals("::="); ) {
          if (t.get(i).equals("SYNTAX")) {
            int[] end = new int[1];
            syntax = readType(mib, t, i + 1, end);
            i = end[0];
          } else if (t.get(i).equals("UNITS") || t.get(i).equals("DESCRIPTION")) {
            String value = unquote(t.get(i + 1));
            if (t.get(i).equals("UNITS")) {
              units = value;
            } else {
              description = value;
            }
            i += 2;
          } else {
            i++;
          }
        }
        MibType type = macro.equals("OBJECT-TYPE") ? new SnmpObjectType(syntax, units, description) : new SnmpType(macro, description);
        if (at(t, i + 1, "{")) {
          i = readOid(t, i + 1, mib, token, type, oidAssignments);
        } else {
          mib.addSymbol(new MibValueSymbol(mib, token, type, null));
          i += 2;
        }
      } else if (Character.isUpperCase(token.charAt(0)) && at(t, i + 1, "::=")) {
        int[] end = new int[1];
        MibType type;
        if (at(t, i + 2, "TEXTUAL-CONVENTION")) {
          int j = i + 3;
          while (j < t.size() && !t.get(j).equals("SYNTAX")) {
            j++;
          }
          type = readType(mib, t, j + 1, end);
        } else {
          type = readType(mib, t, i + 2, end);
        }
        mib.addSymbol(new MibTypeSymbol(mib, token, type));
        i = end[0];
      } else {
        i++;
      }
    }
    resolveOids(mib, oidAssignments);
    return i + 1;
  }

  /** Reads "{ parent n ... }" at i; the symbol is placed in the tree once all modules are read. */
  private int readOid(List<String> t, int i, Mib mib, String name, MibType type, List<Object[]> assignments) {
    List<String> components = new ArrayList<String>();
    for (i++; i < t.size() && !t.get(i).equals("}"); i++) {
      components.add(t.get(i));
    }
    MibValueSymbol symbol = new MibValueSymbol(mib, name, type, null);
    mib.addSymbol(symbol);
    assignments.add(new Object[] { symbol, components });
    return i + 1;
  }

  /** Places the module's OID symbols in the tree; forward references are resolved in rounds. */
  @SuppressWarnings("unchecked")
  private void resolveOids(Mib mib, List<Object[]> assignments) throws IOException {
    List<Object[]> pending = new ArrayList<Object[]>(assignments);
    while (!pending.isEmpty()) {
      List<Object[]> next = new ArrayList<Object[]>();
      for (Object[] assignment : pending) {
        MibValueSymbol symbol = (MibValueSymbol) assignment[0];
        List<String> components = (List<String>) assignment[1];
        ObjectIdentifierValue node = findOid(mib, components.get(0));
        if (node == null) {
          next.add(assignment);
          continue;
        }
        for (int c = 1; c < components.size(); c++) {
          String component = components.get(c);
          int open = component.indexOf('(');
          if (component.equals("(") || component.equals(")")) {
            continue;
          }
          if (c + 2 < components.size() && components.get(c + 1).equals("(")) {
            component = components.get(c + 2);
            c += 3;
          }
          try {
            node = child(node, Integer.parseInt(open > 0 ? component.substring(open + 1, component.length() - 1) : component));
          } catch (NumberFormatException e) {
            throw new IOException(mib.getName() + ": invalid OID component " + component + " of " + symbol.getName());
          }
        }
        if (node.getSymbol() == null || node.getSymbol().getName().matches("\\d+")) {
          node.setSymbol(symbol);
        }
        symbol.setValue(node);
      }
      if (next.size() == pending.size()) {
        throw new IOException(mib.getName() + ": undefined symbol " + ((List<String>) next.get(0)[1]).get(0) + " in the OID of "
            + ((MibValueSymbol) next.get(0)[0]).getName());
      }
      pending = next;
    }
  }

  /** The child node with that number; a new unnamed node is named by its number. */
  private static ObjectIdentifierValue child(ObjectIdentifierValue node, int number) {
    ObjectIdentifierValue child = node.getOrCreateChild(number);
    if (child.getSymbol() == null) {
      child.setSymbol(new MibValueSymbol(null, String.valueOf(number), new MibType("OBJECT IDENTIFIER", "OBJECT IDENTIFIER", null), child));
    }
    return child;
  }

  /** The OID node of a name seen from the module (its own symbols, its imports, the roots); a number is a root. */
  private ObjectIdentifierValue findOid(Mib mib, String name) {
    if (name.matches("\\d+")) {
      return roots.values().toArray(new ObjectIdentifierValue[0])[Integer.parseInt(name) % 3];
    }
    MibSymbol symbol = findSymbol(mib, name, 0);
    if (symbol instanceof MibValueSymbol && ((MibValueSymbol) symbol).getValue() instanceof ObjectIdentifierValue) {
      return (ObjectIdentifierValue) ((MibValueSymbol) symbol).getValue();
    }
    return roots.get(name);
  }

  private MibSymbol findSymbol(Mib mib, String name, int depth) {
    MibSymbol symbol = mib.getLocalSymbol(name);
    if (symbol == null && depth < 8 && mib.imports.containsKey(name) && mibs.containsKey(mib.imports.get(name))) {
      symbol = findSymbol(mibs.get(mib.imports.get(name)), name, depth + 1);
    }
    return symbol;
  }

  /** Loads an imported module: built in, else a file of the added directories that defines it. */
  private void importModule(String module) throws IOException {
    if (mibs.containsKey(module) || loading.contains(module)) {
      return;
    }
    if (BUILT_IN.containsKey(module)) {
      parse(BUILT_IN.get(module), module);
      return;
    }
    for (File dir : dirs) {
      File[] files = dir.listFiles();
      for (int pass = 0; files != null && pass < 2; pass++) {
        for (File file : files) {
          String base = file.getName().replaceFirst("\\.(mib|my|txt|smi)$", "");
          boolean candidate = pass == 0 ? base.equals(module) : !base.equals(module);
          if (file.isFile() && candidate) {
            String text = new String(Files.readAllBytes(file.toPath()), StandardCharsets.ISO_8859_1);
            if (text.matches("(?s).*\\b" + java.util.regex.Pattern.quote(module) + "\\s+DEFINITIONS\\b.*")) {
              parse(text, file.getName());
              if (mibs.containsKey(module)) {
                return;
              }
            }
          }
        }
      }
    }
    throw new IOException("couldn't find referenced MIB '" + module + "'");
  }

  /**
   * Reads a type at i ([tag] [IMPLICIT] base {named numbers} (constraints), a SEQUENCE OF / SEQUENCE
   * / CHOICE, or a type name) and sets end[0] past it. A type name is resolved to its type, keeping
   * the symbol as the reference; an unknown name stands for itself.
   */
  private MibType readType(Mib mib, List<String> t, int i, int[] end) {
    StringBuilder text = new StringBuilder();
    if (at(t, i, "[")) {
      while (i < t.size() && !t.get(i).equals("]")) {
        text.append(t.get(i)).append(t.get(i).equals("[") ? "" : t.get(i + 1).equals("]") ? "" : " ");
        i++;
      }
      text.append("] ");
      i++;
    }
    if (at(t, i, "IMPLICIT") || at(t, i, "EXPLICIT")) {
      i++;
    }
    String name;
    MibTypeSymbol reference = null;
    String base = i < t.size() ? t.get(i) : "";
    if (base.equals("SEQUENCE") && at(t, i + 1, "OF")) {
      name = "SEQUENCE OF";
      text.append("SEQUENCE OF ").append(t.get(i + 2));
      i += 3;
    } else if ((base.equals("OCTET") && at(t, i + 1, "STRING")) || (base.equals("OBJECT") && at(t, i + 1, "IDENTIFIER"))) {
      name = base + " " + t.get(i + 1);
      text.append(name);
      i += 2;
    } else if (Arrays.asList("INTEGER", "BITS", "SEQUENCE", "CHOICE", "NULL").contains(base)) {
      name = base;
      text.append(name);
      i++;
    } else {
      MibSymbol symbol = findSymbol(mib, base, 0);
      if (symbol instanceof MibTypeSymbol) {
        reference = (MibTypeSymbol) symbol;
        name = reference.getType().getName();
        text.append(reference.getType().toString());
      } else {
        name = base;
        text.append(base);
      }
      i++;
    }
    for (String open : new String[] { "{", "(" }) {
      if (at(t, i, open)) {
        int depth = 0;
        StringBuilder part = new StringBuilder(" ");
        do {
          String token = t.get(i);
          depth += token.equals("{") || token.equals("(") ? 1 : token.equals("}") || token.equals(")") ? -1 : 0;
          part.append(token).append(token.equals("(") || i + 1 >= t.size() || t.get(i + 1).matches("[),(]|\\.\\.") || token.equals("..") ? "" : " ");
          i++;
        } while (i < t.size() && depth > 0);
        text.append(part.toString().replaceAll("\\s+$", ""));
      }
    }
    end[0] = i;
    return new MibType(name, text.toString(), reference);
  }

  private static int skipModule(List<String> t, int i) {
    while (i < t.size() && !t.get(i).equals("END")) {
      if (i + 1 < t.size() && t.get(i + 1).equals("MACRO")) {
        while (i < t.size() && !t.get(i).equals("END")) {
          i++;
        }
      }
      i++;
    }
    return i + 1;
  }

  private static boolean at(List<String> t, int i, String token) {
    return i < t.size() && t.get(i).equals(token);
  }

  private static String unquote(String token) {
    return token.startsWith("\"") ? token.substring(1, token.length() - 1).replace("\"\"", "\"") : token;
  }

  /** ASN.1 tokens: names, numbers, quoted strings, 'xx'H strings and ::= .. { } ( ) [ ] , ; |; comments dropped. */
  private static List<String> tokenize(String text) {
    List<String> tokens = new ArrayList<String>();
    int i = 0;
    int n = text.length();
    while (i < n) {
      char c = text.charAt(i);
      if (Character.isWhitespace(c)) {
        i++;
      } else if (c == '-' && i + 1 < n && text.charAt(i + 1) == '-') {
        int j = i + 2;
        while (j < n && text.charAt(j) != '\n' && !(text.charAt(j) == '-' && j + 1 < n && text.charAt(j + 1) == '-')) {
          j++;
        }
        i = j < n && text.charAt(j) == '-' ? j + 2 : j;
      } else if (c == '"') {
        int j = i + 1;
        while (j < n && (text.charAt(j) != '"' || (j + 1 < n && text.charAt(j + 1) == '"'))) {
          j += text.charAt(j) == '"' ? 2 : 1;
        }
        tokens.add(text.substring(i, Math.min(j + 1, n)));
        i = j + 1;
      } else if (c == '\'') {
        int j = text.indexOf('\'', i + 1);
        j = j < 0 ? n : j;
        int k = j + 1 < n && Character.isLetter(text.charAt(j + 1)) ? j + 2 : j + 1;
        tokens.add(text.substring(i, Math.min(k, n)));
        i = k;
      } else if (text.startsWith("::=", i)) {
        tokens.add("::=");
        i += 3;
      } else if (text.startsWith("..", i)) {
        tokens.add("..");
        i += 2;
      } else if (Character.isLetterOrDigit(c) || (c == '-' && i + 1 < n && Character.isDigit(text.charAt(i + 1)))) {
        int j = i + 1;
        while (j < n && (Character.isLetterOrDigit(text.charAt(j)) || text.charAt(j) == '_'
            || (text.charAt(j) == '-' && j + 1 < n && text.charAt(j + 1) != '-'))) {
          j++;
        }
        tokens.add(text.substring(i, j));
        i = j;
      } else {
        tokens.add(String.valueOf(c));
        i++;
      }
    }
    return tokens;
  }
}
