// Stand-in for the Mibble MIB parser (net.percederberg.mibble), not served by any registry:
// only the members the server calls.
package net.percederberg.mibble;

/**
 * A named symbol defined in a MIB module.
 */
public abstract class MibSymbol {

  private final Mib mib;
  private final String name;

  protected MibSymbol(Mib mib, String name) {
    this.mib = mib;
    this.name = name;
  }

  public Mib getMib() {
    return mib;
  }

  public String getName() {
    return name;
  }

  @Override
  public String toString() {
    return name;
  }
}
