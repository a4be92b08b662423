// Stand-in for the Mibble MIB parser (net.percederberg.mibble), not served by any registry:
// only the members the server calls.
package net.percederberg.mibble.snmp;

import net.percederberg.mibble.MibType;

/**
 * An SNMP macro type (MODULE-IDENTITY, OBJECT-IDENTITY, OBJECT-TYPE, NOTIFICATION-TYPE, groups,
 * compliances) with its DESCRIPTION text.
 */
public class SnmpType extends MibType {

  private final String description;

  public SnmpType(String name, String description) {
    super(name, name, null);
    this.description = description;
  }

  /** The DESCRIPTION text, "" when there is none. */
  public String getDescription() {
    return description == null ? "" : description;
  }
}
