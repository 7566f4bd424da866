/*
 * Declares a sequential binary reader with a current position. It covers rewinding, bulk loading
 * with an optional buffer size, and reads of raw bytes, single doubles and longs, and one- or
 * two-dimensional arrays of double, int and long. It also answers queries for size, position and
 * whether the end has been reached.
 */
package upo.jcu.io;

public interface MemoryMappedFileReader
{
  public void rewind() throws Exception;

  public void loadBulk() throws Exception;

  public void loadBulk(long buffersize) throws Exception;

  public void loadBulk(long buffersize, int bytes) throws Exception;

  /**
   * The three read overloads differ only in whether an offset and a byte count are given.
   */
  public byte[] read() throws Exception;

  public byte[] read(long offst) throws Exception;

  public byte[] read(long offst, int bytes) throws Exception;

  public byte[] readBytes(int n) throws Exception;

  public double readDouble() throws Exception;

  public long readLong() throws Exception;

  public double[] readArrayAsDouble(int n) throws Exception;

  public int[] readArrayAsInt(int n) throws Exception;

  public long[] readArrayAsLong(int n) throws Exception;

  public double[][] readMultiDimensionalArrayAsDouble(int rows)
      throws Exception;

  public double[][] readMultiDimensionalArrayAsDouble(int rows, int cols)
      throws Exception;

  public int[][] readMultiDimensionalArrayAsInt(int rows) throws Exception;

  public int[][] readMultiDimensionalArrayAsInt(int rows, int cols) throws Exception;

  public long[][] readMultiDimensionalArrayAsLong(int rows) throws Exception;

  public long[][] readMultiDimensionalArrayAsLong(int rows, int cols) throws Exception;

  public void close() throws Exception;

  public long size() throws Exception;

  public long position() throws Exception;

  public boolean reachedEnd() throws Exception;

  /**
   * Unlike the other multi-dimensional reads, this one returns a flat byte array.
   */
  public byte[] readMultiDimensionalArrayAsByte(int rows) throws Exception;
}
