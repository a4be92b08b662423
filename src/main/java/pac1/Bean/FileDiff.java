package pac1.Bean;

import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.file.Files;
import java.util.List;

/** Compares two text files line by line and writes the differing lines to a stream. */
public class FileDiff {
  private PrintStream out;

  public FileDiff(PrintStream out) {
    this.out = out;
  }

  /**
   * Returns true when both files exist and have the same lines. Otherwise the differences (or the
   * missing file) are written to the stream and false is returned.
   */
  public boolean doDiff(String file1, String file2) {
    try {
      File f1 = new File(file1);
      File f2 = new File(file2);
      if (!f1.isFile() || !f2.isFile()) {
        out.println("File not found: " + (f1.isFile() ? file2 : file1));
        return false;
      }
      List<String> l1 = Files.readAllLines(f1.toPath());
      List<String> l2 = Files.readAllLines(f2.toPath());
      boolean same = true;
      int n = Math.max(l1.size(), l2.size());
      for (int i = 0; i < n; i++) {
        String a = i < l1.size() ? l1.get(i) : null;
        String b = i < l2.size() ? l2.get(i) : null;
        if (a == null || !a.equals(b)) {
          if (same)
            out.println("diff " + file1 + " " + file2);
          same = false;
          if (a != null)
            out.println((i + 1) + "< " + a);
          if (b != null)
            out.println((i + 1) + "> " + b);
        }
      }
      return same;
    } catch (IOException e) {
      out.println("Error comparing " + file1 + " and " + file2 + ": " + e.getMessage());
      return false;
    }
  }
}
