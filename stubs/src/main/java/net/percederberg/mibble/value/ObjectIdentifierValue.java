// Stand-in for the Mibble MIB parser (net.percederberg.mibble), not served by any registry:
// only the members the server calls.
package net.percederberg.mibble.value;

import java.util.ArrayList;
import java.util.List;

import net.percederberg.mibble.MibValue;
import net.percederberg.mibble.MibValueSymbol;

/**
 * A node of the OID tree shared by all MIBs of a loader: its number, parent, children (sorted by
 * number) and the symbol that names it.
 */
public class ObjectIdentifierValue extends MibValue {

  private final ObjectIdentifierValue parent;
  private final int value;
  private final List<ObjectIdentifierValue> children = new ArrayList<ObjectIdentifierValue>();
  private MibValueSymbol symbol;

  public ObjectIdentifierValue(ObjectIdentifierValue parent, int value) {
    this.parent = parent;
    this.value = value;
  }

  /** The child with that number, made when missing. */
  public ObjectIdentifierValue getOrCreateChild(int number) {
    int i = 0;
    while (i < children.size() && children.get(i).value < number) {
      i++;
    }
    if (i < children.size() && children.get(i).value == number) {
      return children.get(i);
    }
    ObjectIdentifierValue child = new ObjectIdentifierValue(this, number);
    children.add(i, child);
    return child;
  }

  public ObjectIdentifierValue getParent() {
    return parent;
  }

  public int getChildCount() {
    return children.size();
  }

  public ObjectIdentifierValue getChild(int index) {
    return children.get(index);
  }

  public MibValueSymbol getSymbol() {
    return symbol;
  }

  public void setSymbol(MibValueSymbol symbol) {
    this.symbol = symbol;
  }

  /** The symbol's name, else the number. */
  @Override
  public String getName() {
    return symbol == null ? String.valueOf(value) : symbol.getName();
  }

  /** The numeric form, e.g. 1.3.6.1. */
  @Override
  public String toString() {
    return parent == null ? String.valueOf(value) : parent.toString() + "." + value;
  }

  /** The named form, e.g. iso(1).org(3).dod(6).internet(1). */
  public String toDetailString() {
    String own = getName() + "(" + value + ")";
    return parent == null ? own : parent.toDetailString() + "." + own;
  }
}
