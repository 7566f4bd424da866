/*
 * Reads a whole CSV input in one call into an optional header row and a jagged array of data rows,
 * trimming every cell. Lines are split on a literal separator, or by StringUtils.splitLine when a
 * token limit is set. The reader is closed once reading ends, and the results stay in fields until
 * reset or the next read.
 */
package upo.jcu.io.csv;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.regex.Pattern;
import java.util.zip.DataFormatException;

import upo.jcu.str.StringUtils;

/**
 * 
 * Extremely limited CSV reader
 * 
 */
public class CSVReader
{
  private String fileName = null;
  private String tokenSeparator = ",";
  private String tokenLimit = null;
  /**
   * Consulted when read runs, so it must be set before reading; the constructors call setHeader
   * first for that reason.
   */
  private boolean hasHeader = true;
  private String[] header = null;
  private String[][] data = null;
  private BufferedReader brIn = null;

  public CSVReader()
  {

  }

  public CSVReader(FileReader reader, boolean hasHeader)
      throws FileNotFoundException, IOException, DataFormatException
  {
    setHeader(hasHeader);
    read(reader);
  }

  public CSVReader(StringReader reader, boolean hasHeader)
      throws FileNotFoundException, IOException, DataFormatException
  {
    setHeader(hasHeader);
    read(reader);
  }

  public void read(StringReader sreader) throws FileNotFoundException,
      IOException, DataFormatException
  {
    read(new BufferedReader(sreader));
  }

  public void read(BufferedReader breader) throws FileNotFoundException,
      IOException, DataFormatException
  {
    // Kept in a field so readHeader, readData and readLine share one cursor. The header must be
    // read first so that the first line is not taken as data.
    brIn = breader;
    try
    {
      if (hasHeader)
      {
        readHeader();
      }
      readData();
    } finally
    {
      // Runs on success and on failure, so the caller never closes the source itself.
      brIn.close();
    }
  }

  public void read(FileReader freader) throws FileNotFoundException,
      IOException, DataFormatException
  {
    read(new BufferedReader(freader));
  }

  public void read(String fn) throws FileNotFoundException, IOException,
      DataFormatException
  {
    fileName = fn;
    read(new FileReader(fileName));
  }

  /**
   * Clears results only; the separator, token limit and header flag stay for the next read.
   */
  public void reset()
  {
    fileName = null;
    header = null;
    data = null;
    brIn = null;
  }

  public String[] getHeader()
  {
    return header;
  }

  protected void setHeader(String header[])
  {
    this.header = header;
  }

  public String[][] getData()
  {
    return data;
  }

  protected void setData(String d[][])
  {
    data = d;
  }

  @Override
  public String toString()
  {
    // Quotes each cell and joins cells with commas, one line per row. For main's input this gives
    // 'a', then '1', then '11  3'.
    StringBuffer sb = new StringBuffer("");

    if (header != null)
    {
      for (int i = 0; i < header.length - 1; i++)
      {
        sb.append("'" + header[i] + "',");
      }
      sb.append("'" + header[header.length - 1] + "'");
    }

    if (data != null)
    {
      for (int i = 0; i < data.length; i++)
      {
        sb.append("\n");
        for (int j = 0; j < data[i].length - 1; j++)
        {
          sb.append("'" + data[i][j] + "',");
        }
        sb.append("'" + data[i][data[i].length - 1] + "'");
      }
    } else
    {
      sb.append("Data not available");
    }
    return sb.toString();
  }

  private void readData() throws IOException, DataFormatException
  {
    String line;
    String[] elements = null;
    ArrayList<String[]> arr = new ArrayList<String[]>(100);

    while ((line = brIn.readLine()) != null)
    {
      elements = splitMethod(line);
      arr.add(elements);
    }
    // Rows keep their own lengths, because String.split drops trailing empty strings: "x,y,,"
    // yields two cells, and an empty line yields one empty cell.
    data = new String[arr.size()][];

    for (int i = 0; i < data.length; i++)
    {
      data[i] = arr.get(i);
      for (int j = 0; j < data[i].length; j++)
      {
        // Trim removes only outer whitespace, so "  11  3" becomes "11  3".
        data[i][j] = data[i][j].trim();
      }
    }
  }

  private String[] splitMethod(String line) throws DataFormatException
  {
    if (tokenLimit == null)
    {
      // Pattern.quote makes separators such as "|" or "." match literally rather than as regex.
      return line.split(Pattern.quote(tokenSeparator));
    } else
    {
      StringUtils.splitLine(line, tokenSeparator, tokenLimit); // Just check if
      // the line is
      // correct ...
      return StringUtils.splitLine(line, tokenSeparator, tokenLimit);
    }
  }

  protected void readHeader() throws IOException, DataFormatException
  {
    String line = brIn.readLine();
    header = splitMethod(line);
    for (int i = 0; i < header.length; i++)
    {
      header[i] = header[i].trim();
    }
  }

  public void setTokenLimit(String tokenLimit)
  {
    this.tokenLimit = tokenLimit;
  }

  public String getTokenLimit()
  {
    return tokenLimit;
  }

  public void setTokenSeparator(String tokenSep)
  {
    tokenSeparator = tokenSep;
  }

  public String getTokenSeparator()
  {
    return tokenSeparator;
  }

  public void setHeader(boolean hh)
  {
    hasHeader = hh;
  }

  public boolean hasHeader()
  {
    return hasHeader;
  }

  /**
   * Uses brIn, which read closes before returning and reset sets to null, so calls made outside a
   * read throw.
   */
  protected String readLine() throws IOException
  {
    return brIn.readLine();
  }

  public static void main(String args[]) throws Exception
  {
    String str = "a\n1\n  11  3";
    CSVReader csvReader = new CSVReader(new StringReader(str), true);
    System.out.println(csvReader);
  }
}
