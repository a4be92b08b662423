package pac1.Bean;

import java.io.IOException;
import java.io.RandomAccessFile;

/**
 * Reads blocks of bytes at given offsets of one file. A reader that was closed opens its file
 * again when it is positioned.
 */
public class BinaryFileReader {
  private String path;
  private RandomAccessFile file;

  public void openFileStream(String path) throws IOException {
    this.path = path;
    file = new RandomAccessFile(path, "r");
  }

  /** Moves to the given position from the start of the file. */
  public void setBufferPosition(int position) throws IOException {
    if (file == null) {
      file = new RandomAccessFile(path, "r");
    }
    file.seek(position);
  }

  public void skipBytesFromInputStream(int count) throws IOException {
    file.seek(file.getFilePointer() + count);
  }

  /** Fills the buffer from the current position; fails when the file ends first. */
  public void readPackets(byte[] buffer) throws IOException {
    file.readFully(buffer);
  }

  public void closeFileStream() throws IOException {
    if (file != null) {
      file.close();
      file = null;
    }
  }
}
