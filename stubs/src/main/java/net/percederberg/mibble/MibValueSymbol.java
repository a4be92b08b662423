// Stand-in for the Mibble MIB parser (net.percederberg.mibble), not served by any registry:
// only the members the server calls.
package net.percederberg.mibble;

import net.percederberg.mibble.snmp.SnmpObjectType;

/**
 * A value assignment: name, type (an SNMP macro type or OBJECT IDENTIFIER) and value.
 */
public class MibValueSymbol extends MibSymbol {

  private final MibType type;
  private MibValue value;

  public MibValueSymbol(Mib mib, String name, MibType type, MibValue value) {
    super(mib, name);
    this.type = type;
    this.value = value;
  }

  public MibType getType() {
    return type;
  }

  public MibValue getValue() {
    return value;
  }

  void setValue(MibValue value) {
    this.value = value;
  }

  /** Whether this is an OBJECT-TYPE whose syntax is SEQUENCE OF (a conceptual table). */
  public boolean isTable() {
    return type instanceof SnmpObjectType && ((SnmpObjectType) type).getSyntax() != null
        && "SEQUENCE OF".equals(((SnmpObjectType) type).getSyntax().getName());
  }
}
