// Stand-in for the Mibble MIB parser (net.percederberg.mibble), not served by any registry:
// only the members the server calls.
package net.percederberg.mibble;

/**
 * A value of a MIB symbol.
 */
public abstract class MibValue {

  public abstract String getName();
}
