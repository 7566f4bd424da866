/*
 * Declares a binary writer that mirrors the reader: rewinding, bulk loading, and writes of bytes,
 * single numbers and one- or two-dimensional arrays, some at an explicit position.
 */
package upo.jcu.io;

public interface MemoryMappedFileWriter
{
  public void rewind() throws Exception;

  public void loadBulk() throws Exception;

  public void loadBulk(long buffersize) throws Exception;

  public void write(byte[] b) throws Exception;

  public void write(long pos, byte b[]) throws Exception;

  /**
   * Overloads resolve by static type, so an int expression picks write(int), and only a long-typed
   * value reaches write(long).
   */
  public void write(long pos, int b) throws Exception;

  public void write(double b) throws Exception;

  public void write(long b) throws Exception;

  public void write(int b) throws Exception;

  public void writeArray(double[] b) throws Exception;

  public void writeArray(int[] b) throws Exception;

  public void writeArray(long[] b) throws Exception;

  public void writeArray(double[][] b) throws Exception;

  public void writeArray(int[][] b) throws Exception;

  public void writeArray(long[][] b) throws Exception;

  public void close() throws Exception;

}
