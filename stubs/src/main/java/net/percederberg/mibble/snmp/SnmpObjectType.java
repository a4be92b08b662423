// Stand-in for the Mibble MIB parser (net.percederberg.mibble), not served by any registry:
// only the members the server calls.
package net.percederberg.mibble.snmp;

import net.percederberg.mibble.MibType;

/**
 * An OBJECT-TYPE: its SYNTAX, UNITS (null when absent) and DESCRIPTION.
 */
public class SnmpObjectType extends SnmpType {

  private final MibType syntax;
  private final String units;

  public SnmpObjectType(MibType syntax, String units, String description) {
    super("OBJECT-TYPE", description);
    this.syntax = syntax;
    this.units = units;
  }

  public MibType getSyntax() {
    return syntax;
  }

  public String getUnits() {
    return units;
  }
}
