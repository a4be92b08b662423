// Stand-in for the Mibble MIB parser (net.percederberg.mibble), not served by any registry:
// only the members the server calls.
package net.percederberg.mibble;

/**
 * A type assignment (Name ::= type, or a TEXTUAL-CONVENTION with its syntax).
 */
public class MibTypeSymbol extends MibSymbol {

  private final MibType type;

  public MibTypeSymbol(Mib mib, String name, MibType type) {
    super(mib, name);
    this.type = type;
  }

  public MibType getType() {
    return type;
  }
}
