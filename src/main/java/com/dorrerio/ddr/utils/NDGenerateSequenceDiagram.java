package com.dorrerio.ddr.utils;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;

import javax.imageio.ImageIO;

import pac1.Bean.Config;

/**
 * Draws the sequence diagram of a flow path's method calls as a PNG under
 * [work]/webapps/common/: one lifeline per class, one arrow per call, in the order of the rows.
 * The rows (header first) name the class and method of each call in their "class" and "method"
 * columns (or "package"), its depth in "level" and its wall time in "walltime".
 */
public class NDGenerateSequenceDiagram {
  private final String testRun;
  private int filterTop;
  private int filterGreaterThan;
  private int hightlightWallTime;
  private int widthOfBox = 150;
  private final ArrayList<String> coordinatesArrayList = new ArrayList<String>();

  public NDGenerateSequenceDiagram(String testRun) {
    this.testRun = testRun;
  }

  public void setFilterTop(int filterTop) {
    this.filterTop = filterTop;
  }

  public void setFilterGreaterThan(int filterGreaterThan) {
    this.filterGreaterThan = filterGreaterThan;
  }

  public void setHightlightWallTime(int hightlightWallTime) {
    this.hightlightWallTime = hightlightWallTime;
  }

  public void setWidthOfBox(int widthOfBox) {
    this.widthOfBox = widthOfBox > 0 ? widthOfBox : 150;
  }

  /** The areas of the arrows drawn, "x1,y1,x2,y2,class.method" each. */
  public ArrayList<String> getCoordinatesArrayList() {
    return coordinatesArrayList;
  }

  private static int col(String[][] rows, String name) {
    for (int c = 0; rows.length > 0 && c < rows[0].length; c++) {
      if (rows[0][c] != null && rows[0][c].trim().toLowerCase().contains(name)) {
        return c;
      }
    }
    return -1;
  }

  private static String at(String[] row, int c) {
    return c >= 0 && c < row.length && row[c] != null ? row[c].trim() : "";
  }

  private static String signature(String[][] rows, int r) {
    String cls = at(rows[r], col(rows, "class"));
    String method = at(rows[r], col(rows, "method"));
    if (cls.isEmpty()) {
      cls = at(rows[r], col(rows, "package"));
    }
    return method.isEmpty() ? cls : cls + "." + method;
  }

  private static double number(String s) {
    try {
      return Double.parseDouble(s);
    } catch (Exception e) {
      return 0;
    }
  }

  /** The distinct class.method signatures of the rows, in their order. */
  public ArrayList<String> getUniqueSignatureForFilter(String[][] rows) {
    LinkedHashSet<String> set = new LinkedHashSet<String>();
    for (int r = 1; r < rows.length; r++) {
      set.add(signature(rows, r));
    }
    return new ArrayList<String>(set);
  }

  /**
   * The header and the rows whose signature starts with one of the selected names (all rows when
   * none is selected) and with none of the negative ones.
   */
  public String[][] getArrayBasedOnFilterOnlyIfPckg(String[][] rows, String[] selected, StringBuffer msg, String[] negative) {
    List<String[]> out = new ArrayList<String[]>();
    if (rows.length == 0) {
      return rows;
    }
    out.add(rows[0]);
    for (int r = 1; r < rows.length; r++) {
      String sig = signature(rows, r);
      boolean keep = selected == null;
      for (int i = 0; selected != null && i < selected.length && !keep; i++) {
        keep = sig.startsWith(selected[i].trim());
      }
      for (int i = 0; negative != null && i < negative.length && keep; i++) {
        keep = !sig.startsWith(negative[i].trim());
      }
      if (keep) {
        out.add(rows[r]);
      }
    }
    if (out.size() == 1) {
      msg.append("No method matches the filter.");
    }
    return out.toArray(new String[0][]);
  }

  /**
   * Draws the diagram into the image file; a problem is written to msg. Calls shorter than the
   * "greater than" filter are left out, at most "top" calls are drawn (all when 0) and calls of at
   * least the highlight wall time are drawn red. Rows whose callout type is listed in
   * ignoreFilterCallOuts are kept whatever their wall time.
   */
  public void createSequenceDiagram(String[][] rows, String imageName, StringBuffer msg, String ignoreFilterCallOuts) {
    coordinatesArrayList.clear();
    if (imageName == null || !imageName.matches("[\\w.-]+")) {
      msg.append("Invalid image name.");
      return;
    }
    int wall = col(rows, "walltime");
    int level = col(rows, "level");
    int type = col(rows, "callout");
    List<Integer> calls = new ArrayList<Integer>();
    for (int r = 1; r < rows.length; r++) {
      boolean ignored = ignoreFilterCallOuts != null && !at(rows[r], type).isEmpty() && ignoreFilterCallOuts.contains(at(rows[r], type));
      if (ignored || number(at(rows[r], wall)) >= filterGreaterThan) {
        calls.add(r);
      }
      if (filterTop > 0 && calls.size() >= filterTop) {
        break;
      }
    }
    if (calls.isEmpty()) {
      msg.append("No method call to draw.");
      return;
    }
    LinkedHashMap<String, Integer> lanes = new LinkedHashMap<String, Integer>();
    for (int r : calls) {
      String cls = signature(rows, r);
      cls = cls.contains(".") ? cls.substring(0, cls.lastIndexOf('.')) : cls;
      lanes.putIfAbsent(cls, lanes.size());
    }
    int gap = widthOfBox + 40;
    int width = 20 + lanes.size() * gap;
    int height = 80 + calls.size() * 30;
    BufferedImage img = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
    Graphics2D g = img.createGraphics();
    g.setColor(Color.WHITE);
    g.fillRect(0, 0, width, height);
    for (java.util.Map.Entry<String, Integer> e : lanes.entrySet()) {
      int x = 20 + e.getValue() * gap;
      g.setColor(new Color(220, 230, 245));
      g.fillRect(x, 10, widthOfBox, 30);
      g.setColor(Color.BLACK);
      g.drawRect(x, 10, widthOfBox, 30);
      String name = e.getKey().contains(".") ? e.getKey().substring(e.getKey().lastIndexOf('.') + 1) : e.getKey();
      g.drawString(name, x + 5, 30);
      g.drawLine(x + widthOfBox / 2, 40, x + widthOfBox / 2, height - 10);
    }
    int prevLane = 0;
    int y = 60;
    for (int r : calls) {
      String sig = signature(rows, r);
      String cls = sig.contains(".") ? sig.substring(0, sig.lastIndexOf('.')) : sig;
      int lane = lanes.get(cls);
      int x1 = 20 + prevLane * gap + widthOfBox / 2;
      int x2 = 20 + lane * gap + widthOfBox / 2;
      double wallTime = number(at(rows[r], wall));
      g.setColor(hightlightWallTime > 0 && wallTime >= hightlightWallTime ? Color.RED : Color.BLACK);
      g.drawLine(x1, y, x2, y);
      g.fillOval(x2 - 3, y - 3, 6, 6);
      g.drawString(sig.substring(sig.lastIndexOf('.') + 1) + " (" + at(rows[r], wall) + ")", Math.min(x1, x2) + 4, y - 4);
      coordinatesArrayList.add(Math.min(x1, x2) + "," + (y - 12) + "," + Math.max(x1, x2) + "," + (y + 4) + "," + sig);
      if (level < 0 || number(at(rows[r], level)) > 0) {
        prevLane = lane;
      }
      y += 30;
    }
    g.dispose();
    try {
      File dir = new File(Config.getWorkPath() + "/webapps/common");
      dir.mkdirs();
      ImageIO.write(img, "png", new File(dir, imageName));
    } catch (Exception e) {
      msg.append("Image not written: ").append(e.getMessage());
    }
  }
}
