// Stand-in for the Mibble MIB parser (net.percederberg.mibble), not served by any registry:
// only the members the server calls.
package net.percederberg.mibble;

/**
 * A type: its base name (INTEGER, OCTET STRING, OBJECT IDENTIFIER, BITS, SEQUENCE, SEQUENCE OF,
 * CHOICE or an SNMP macro), its text as written with referenced types resolved (tag, base type,
 * named numbers and constraints, e.g. "[APPLICATION 1] INTEGER (0..4294967295)") and the type
 * symbol it was referenced through, if any.
 */
public class MibType {

  private final String name;
  private final String text;
  private final MibTypeSymbol referenceSymbol;

  public MibType(String name, String text, MibTypeSymbol referenceSymbol) {
    this.name = name;
    this.text = text;
    this.referenceSymbol = referenceSymbol;
  }

  public String getName() {
    return name;
  }

  public MibTypeSymbol getReferenceSymbol() {
    return referenceSymbol;
  }

  @Override
  public String toString() {
    return text;
  }
}
