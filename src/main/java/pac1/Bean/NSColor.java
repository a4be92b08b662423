package pac1.Bean;

import java.awt.Color;
import java.util.ArrayList;

/** The colours of the exported reports: the graph line palette (cycled by index) and the page's panel colours. */
public class NSColor {
  private static final String[] LINE_COLORS = {
      "#1f77b4", "#ff7f0e", "#2ca02c", "#d62728", "#9467bd", "#8c564b", "#e377c2", "#7f7f7f", "#bcbd22", "#17becf",
      "#aec7e8", "#ffbb78", "#98df8a", "#ff9896", "#c5b0d5", "#c49c94", "#f7b6d2", "#c7c7c7", "#dbdb8d", "#9edae5"};

  /** The colour of the index-th graph line (the palette repeats). */
  public static Color lineColor(int index) {
    return Color.decode(LINE_COLORS[Math.floorMod(index, LINE_COLORS.length)]);
  }

  /** The palette as hex strings "#rrggbb". */
  public static ArrayList<String> getHexColorList() {
    ArrayList<String> colors = new ArrayList<String>();
    for (String color : LINE_COLORS) {
      colors.add(color);
    }
    return colors;
  }

  public static Color leftPanelcolor() {
    return new Color(0x2b, 0x3e, 0x50);
  }

  public static Color rightPanelcolor() {
    return new Color(0xf4, 0xf6, 0xf8);
  }

  public static Color titleStripColor() {
    return new Color(0x34, 0x98, 0xdb);
  }
}
