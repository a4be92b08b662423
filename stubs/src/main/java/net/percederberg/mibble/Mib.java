// Stand-in for the Mibble MIB parser (net.percederberg.mibble), not served by any registry:
// only the members the server calls.
package net.percederberg.mibble;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * A loaded MIB module: its symbols in the order defined and the symbols it imports.
 */
public class Mib {

  private final String name;
  private final List<MibSymbol> symbols = new ArrayList<MibSymbol>();
  private final Map<String, MibSymbol> byName = new LinkedHashMap<String, MibSymbol>();
  /** Imported symbol name to the module it comes from. */
  final Map<String, String> imports = new LinkedHashMap<String, String>();

  Mib(String name) {
    this.name = name;
  }

  public String getName() {
    return name;
  }

  public Collection<MibSymbol> getAllSymbols() {
    return Collections.unmodifiableList(symbols);
  }

  void addSymbol(MibSymbol symbol) {
    symbols.add(symbol);
    byName.put(symbol.getName(), symbol);
  }

  MibSymbol getLocalSymbol(String symbolName) {
    return byName.get(symbolName);
  }

  @Override
  public String toString() {
    return name;
  }
}
