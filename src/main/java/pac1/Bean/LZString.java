package pac1.Bean;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * LZ-based compression of text into URI-safe characters, in the lz-string format
 * ("compressToEncodedURIComponent") that the browser side decompresses.
 */
public class LZString {
  private static final String KEY_URI_SAFE = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+-$";

  public static String compressToEncodedURIComponent(String input) {
    if (input == null) {
      return "";
    }
    return compress(input, 6);
  }

  private static final class Out {
    final StringBuilder data = new StringBuilder();
    final int bitsPerChar;
    int val;
    int position;

    Out(int bitsPerChar) {
      this.bitsPerChar = bitsPerChar;
    }

    void bit(int b) {
      val = (val << 1) | b;
      if (position == bitsPerChar - 1) {
        position = 0;
        data.append(KEY_URI_SAFE.charAt(val));
        val = 0;
      } else {
        position++;
      }
    }

    /** Writes the low numBits bits of value, lowest first. */
    void bits(int value, int numBits) {
      for (int i = 0; i < numBits; i++) {
        bit(value & 1);
        value >>= 1;
      }
    }
  }

  private static String compress(String uncompressed, int bitsPerChar) {
    Map<String, Integer> dictionary = new HashMap<String, Integer>();
    Set<String> toCreate = new HashSet<String>();
    String w = "";
    int enlargeIn = 2;
    int dictSize = 3;
    int numBits = 2;
    Out out = new Out(bitsPerChar);
    for (int ii = 0; ii < uncompressed.length(); ii++) {
      String c = String.valueOf(uncompressed.charAt(ii));
      if (!dictionary.containsKey(c)) {
        dictionary.put(c, dictSize++);
        toCreate.add(c);
      }
      String wc = w + c;
      if (dictionary.containsKey(wc)) {
        w = wc;
        continue;
      }
      // emit w
      if (toCreate.contains(w)) {
        if (w.charAt(0) < 256) {
          out.bits(0, numBits);
          out.bits(w.charAt(0), 8);
        } else {
          out.bits(1, numBits);
          out.bits(w.charAt(0), 16);
        }
        if (--enlargeIn == 0) {
          enlargeIn = 1 << numBits;
          numBits++;
        }
        toCreate.remove(w);
      } else {
        out.bits(dictionary.get(w), numBits);
      }
      if (--enlargeIn == 0) {
        enlargeIn = 1 << numBits;
        numBits++;
      }
      dictionary.put(wc, dictSize++);
      w = c;
    }
    if (!w.isEmpty()) {
      if (toCreate.contains(w)) {
        if (w.charAt(0) < 256) {
          out.bits(0, numBits);
          out.bits(w.charAt(0), 8);
        } else {
          out.bits(1, numBits);
          out.bits(w.charAt(0), 16);
        }
        if (--enlargeIn == 0) {
          enlargeIn = 1 << numBits;
          numBits++;
        }
        toCreate.remove(w);
      } else {
        out.bits(dictionary.get(w), numBits);
      }
      if (--enlargeIn == 0) {
        enlargeIn = 1 << numBits;
        numBits++;
      }
    }
    // end of stream
    out.bits(2, numBits);
    while (true) {
      out.val = out.val << 1;
      if (out.position == bitsPerChar - 1) {
        out.data.append(KEY_URI_SAFE.charAt(out.val));
        break;
      }
      out.position++;
    }
    return out.data.toString();
  }
}
