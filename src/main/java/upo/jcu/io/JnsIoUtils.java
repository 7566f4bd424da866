/*
 * Saves one object as a GZIP-compressed Java serialization file and loads it back. The path
 * overloads build a chain of file, GZIP and object streams and pass it to the stream overloads.
 * Those always close the stream when they finish, so each stream carries exactly one object.
 */
package upo.jcu.io;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

public class JnsIoUtils
{
  /**
   * The close in finally also closes the wrapped streams, which for a GZIP chain writes the
   * compressed trailer.
   */
  public static <T> void save(ObjectOutputStream out, T tclass) throws Exception
  {
    try
    {
      out.writeObject(tclass);
      out.flush();
    } finally
    {
      out.close();
    }
  }

  /**
   * The cast is unchecked, so a wrong T fails only later, where the caller uses the result.
   */
  @SuppressWarnings("unchecked")
  public static <T> T load(ObjectInputStream in) throws Exception
  {
    T obj;
    try
    {
      obj = (T) in.readObject();
    } finally
    {
      in.close();
    }

    return obj;
  }

  public static <T> T load(String fpath) throws Exception
  {
    FileInputStream fis = new FileInputStream(fpath);
    GZIPInputStream gzis = new GZIPInputStream(fis);
    ObjectInputStream in = new ObjectInputStream(gzis);

    return load(in);
  }

  public static <T> void save(String fpath, T obj) throws Exception
  {
    FileOutputStream fos = new FileOutputStream(fpath);
    GZIPOutputStream gzos = new GZIPOutputStream(fos);
    ObjectOutputStream out = new ObjectOutputStream(gzos);

    save(out, obj);
  }

}
