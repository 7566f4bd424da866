package upo.jcu.io;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.net.URI;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;
import java.nio.charset.Charset;
import java.nio.charset.CharsetDecoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import upo.jcu.utils.DataConversion;

/**
 * Reads a file by mapping it into memory. There are different possibilities.
 * One posibility is to read the file by joining successive map and releases.
 * Other possibility is to cover the entire file by a single map call and 
 * accessing the information in the buffer. The performance is critically dependent upon the size
 * of the segments to be mapped. The interface is meant to be flexible enough to support different 
 * behaviours.
 * 
 * This class is for asci files that contain lines.
 * 
 * */
public class JcuAsciiMapFileReader {
	
	/**
	 * ISO-8859-1 decodes each byte to exactly one char, so an index into the decoded array is also
	 * a byte offset from the mapped start. buildBufferBreaks relies on this when it turns a
	 * newline index into a file position.
	 */
	final public static Charset charset = Charset.forName("ISO-8859-1");
	final public static CharsetDecoder decoder = charset.newDecoder();
	
	private FileChannel roChannel = null;
	private ByteBuffer roBuf = null;
	private File file = null;
	private long   bufferSize = 1024, bufferBreaksPositions[] = null;
	private long   numberOfLinesPerBuffer[] = null; 
	/**
	 * This stays -1 until buildBufferBreaks or setBreaks runs, so readLine rejects every index
	 * before then.
	 */
	private int numberOfLines = -1;
	private long   numberOfBuffers = 1;
	/**
	 * After a read this is one past the 0-based segment held in linesInBuffer, which matches the
	 * 1-based argument of readBuffer.
	 */
	private int nextBufferIdx = 0;
	private int nextLineBufferIdx = 0;
	private int nextLineIdx = 0;
	private boolean doMapping = false;
	private String[] linesInBuffer = null;
	
	public void close() throws IOException
	  {
		roChannel.close();
	  }
	
	/**
	 * Constructs a JcuAsciiMapFileReader object from a URI and sets the buffer size and the 
	 * number of buffers as the entire file.
	 * 
	 * @param uri A uri for the file.
	 * @throws FileNotFoundException
	 */
	public JcuAsciiMapFileReader(URI uri) throws FileNotFoundException
	  {
		file = new File( uri );  
		roChannel = new RandomAccessFile( file, "r").getChannel();
		calculateBufferSize();
	  }
	
	/**
	 * Constructs a JcuAsciiMapFileReader object from a File and sets the buffer size and the 
	 * number of buffers as the entire file.
	 * 
	 * @param file A File object that represents the file to read.
	 * @throws FileNotFoundException
	 * */
	public JcuAsciiMapFileReader( File file ) throws FileNotFoundException
	  {
		this.file = file;  
		roChannel = new RandomAccessFile( this.file, "r").getChannel();
		calculateBufferSize();
	  }
	
	/**
	 * Constructs a JcuAsciiMapFileReader object from a pathname and sets the buffer size and the 
	 * number of buffers as the entire file.
	 * 
	 * @param filename A String that contains the path where the file is located 
	 * 					 (relative or absolute path) 
	 * @throws FileNotFoundException
	 * */
	public JcuAsciiMapFileReader( String filename ) throws FileNotFoundException
  	  {
	    file = new File( filename );
	    roChannel = new RandomAccessFile( file, "r").getChannel();
	    calculateBufferSize();
  	  }
	
	
	/**
	 * numberOfLinesPerBuffer holds cumulative counts starting with 0, and the scan stops at the
	 * first entry above lineIdx. With counts [0, 120, 250], line 130 stops at entry 2 and gives
	 * segment 1. A negative lineIdx gives segment 0.
	 */
	public int getBufferIdx( int lineIdx ) throws Exception
	  {
	    int idx = 1;
	    if( lineIdx >= numberOfLines )
	      {
	    	throw new Exception("Invalid range of line. Valid range is [0," + (numberOfLines-1) + "]");
	      }
	    while( numberOfLinesPerBuffer[ idx ] <= lineIdx )
	    	idx++;
	    return idx-1;
	  }
	
	private void updateNextIdxs( int lineIdx ) throws Exception
	  {
		int nBufferIdx = getBufferIdx( lineIdx );
		// A remap is needed only when the target segment is not the one already split into
		// linesInBuffer, which is nextBufferIdx-1.
		if( nBufferIdx != nextBufferIdx - 1 )
		  {
		  	doMapping = true;
		  }
		else
		  {
		  	doMapping = false;
		  }
		nextBufferIdx = nBufferIdx;
		nextLineIdx = lineIdx;
		nextLineBufferIdx = lineIdx - (int)numberOfLinesPerBuffer[ nBufferIdx ];
	  }
	
	public String readLine( int idx) throws Exception
	  {
	    if( idx >= numberOfLines )
	      {
	    	throw new Exception("Invalid range of line. Valid range is [0," + (numberOfLines-1) + "]");
	      }
	    updateNextIdxs( idx );
	    String nextLine = "";
	    try 
	      {
		    if( doMapping )
		      {
		    	doMapping = false;
		    	// readBuffer is 1-based, so nextBufferIdx+1 loads segment nextBufferIdx. split
		    	// drops trailing empty strings, and a '\r' before a newline stays in the line.
		    	linesInBuffer = readBuffer( nextBufferIdx+1 ).split("\n");
		      }
		    nextLine = linesInBuffer[ nextLineBufferIdx ];
		    nextLineIdx++;
		    nextLineBufferIdx++;
		    // This restores the one-past convention, so a following readNextLine continues from
		    // this line.
		    nextBufferIdx++;
	      }
	    catch (Exception ex)
	      {
	    	// Any failure, including an index beyond the split lines, is returned as null rather
	    	// than thrown.
	    	nextLine = null;
	      }
	    return nextLine;
	  }
	
	public String readNextLine() throws Exception
	  {
	    String nextLine = "";
	    try 
	      {
	    	if( linesInBuffer == null )
	    	  {
	    		linesInBuffer = readBuffer( nextBufferIdx+1 ).split("\n");
	    		nextBufferIdx++;
	    		nextLineBufferIdx = 0;
	    	  }
	    	// The reader moves on only when the current segment is used up and another remains.
	    	// Past the last line the array access fails and the method returns null.
	    	if( nextLineBufferIdx >= linesInBuffer.length && nextBufferIdx < numberOfBuffers )
	    	  {
	    		linesInBuffer = readBuffer( nextBufferIdx+1 ).split("\n");
	    		nextBufferIdx++;
	    		nextLineBufferIdx = 0;
	    	  }
	    	nextLine = linesInBuffer[ nextLineBufferIdx ];
	    	nextLineIdx++;
	    	nextLineBufferIdx++;
	      }
	    catch (Exception ex)
	      {
	    	nextLine = null;
	      }
	    return nextLine;
	  }
	
	public long numberOfLines()
	  {
		return numberOfLines;
	  }
    
    /**
	 * Method to set the number of buffers. There is no tolerance and the exact number of buffers
	 * is moved to the internal field. Note that the size of the buffers will be overwritten to 
	 * avoid possible exceptions while mapping.
	 *
	 *@param nob the number of buffers.
	 **/
	public void setNumberOfBuffers( long nob )
	  {
	    numberOfBuffers = nob;
	    calculateBufferSize();
	  }
	
	/**
	 * Gets the number of buffers.
	 * 
	 * @return the number of buffers
	 * */
	public long getNumberOfBuffers()
	  {
	    return numberOfBuffers;
	  }
	
	/**
	 * Method to set the buffer size. The size is limited to the file length. Note that the
	 * number of buffers will be overwritten to avoid possible exceptions while mapping.
	 *
	 *@param bs the buffer size.
	 **/
	public void setBufferSize( long bs )
	  {
	    if( bs > file.length() )
	      {
	    	bufferSize = file.length();
	      }
	    else
	      {
	    	bufferSize = bs;
	      }
	    calculateNumberOfBuffers();
	  }

    /**
	 * Method to get the buffer size.
	 * 
	 * @return the buffer size.
	 **/
	public long getBufferSize()
	  {
	    return bufferSize;
	  }
	
	/**
	 * Method that returns the accumulated number of lines at each buffer break.
	 * 
	 * @return A list with the number of lines preceding each buffer.
	 * */
	public long[] lineBreaksPositions()
	  {
	    // Returns the internal array, so writing to it changes what readLine uses.
	    return numberOfLinesPerBuffer;
	  }
	
	/**
	 * Method that returns the list of buffer breaks
	 * 
	 * @return A list with the positions in byte where there is a buffer break in the file.
	 * */
	public long[] bufferBreaksPositions()
	  {
	    return bufferBreaksPositions;
	  }
	
	private void calculateBufferSize()
	  {
	    // Ceiling division: a 1000-byte file in 3 buffers gives size 334. numberOfBuffers must not
	    // be zero.
	    bufferSize = file.length()/numberOfBuffers;
	    if( ( file.length() % numberOfBuffers ) > 0 )
	      {
	    	bufferSize++;
	      }
	  }
	
	private void calculateNumberOfBuffers()
	  {
	    // Ceiling division. An empty file, for which setBufferSize leaves bufferSize at zero, is
	    // one empty buffer.
	    if( file.length() == 0 )
	      {
	    	numberOfBuffers = 1;
	    	return;
	      }
	    numberOfBuffers = file.length()/bufferSize;
	    if( ( file.length() % bufferSize ) > 0 )
	      {
	    	numberOfBuffers++;
	      }
	  }
	
	public void buildBufferBreaks() throws Exception
	  {
	    ArrayList<Long> breaksAux = new ArrayList<Long>( (int)numberOfBuffers );
		ArrayList<Long> numLines  = new ArrayList<Long>( (int)numberOfBuffers );
		long nLines;
		numberOfLines = 0;
		if( numberOfBuffers == 1 )
		  {
		    bufferBreaksPositions = new long[ 2 ];
		    bufferBreaksPositions[0] = 0;
		    bufferBreaksPositions[1] = file.length();
		    numberOfLinesPerBuffer = new long[ 2 ];
		    numberOfLinesPerBuffer[0] = 0;
		    roBuf = roChannel.map( FileChannel.MapMode.READ_ONLY, 0, file.length() );
		    char[] ca = decoder.decode(roBuf).array();
			String lns = DataConversion.charArrayToString(ca);
			nLines = countLines( lns );
			numLines.add( nLines );
			numberOfLines += nLines;
			numberOfLinesPerBuffer[1] = nLines;
		  }
		else
		  {
		    // Both lists begin with 0, so each ends one entry longer than the number of segments.
		    breaksAux.add( 0l );
		    numLines.add( 0l );
		    boolean reachedEOF = false;
		    int i = 1;
		    while( !reachedEOF )
		      {
		    	if( breaksAux.get( i-1 )+bufferSize >= file.length() )
		    	  {
		    		reachedEOF = true;
		    		breaksAux.add( file.length() );
				    roBuf = roChannel.map( FileChannel.MapMode.READ_ONLY, 
						   breaksAux.get( i-1 ), 
						   file.length() - breaksAux.get( i-1 ) );
				    char[] ca = decoder.decode(roBuf).array();
				    String lns = DataConversion.charArrayToString(ca);
				    nLines = countLines( lns );
				    numLines.add( numLines.get( i-1 )+nLines );
				    numberOfLines += nLines;
		    	  }
		    	else
		    	  {
		    	  	roBuf = roChannel.map( FileChannel.MapMode.READ_ONLY, 
		    			                   breaksAux.get( i-1 ), 
		    			                   bufferSize );
		    	  	char[] ca = decoder.decode(roBuf).array();
		    	  	// Find the last line break inside the mapped segment
		    	  	int idx = ca.length-1;
		    	  	// The scan ends at -1 when the segment has no newline.
		    	  	while( idx >= 0 && ca[ idx ] != '\n' )
		    	      {
		    	  		idx--;
		    	      }
				    // Only the lines up to and including the last newline belong to this segment.
				    String lns = new String( ca, 0, idx+1 );
					nLines = countLines( lns );
					numLines.add( numLines.get( i-1 )+nLines );
					numberOfLines += nLines;
		    		// The next segment starts just after the last newline, so no line is split
		    		// across two segments.
		    		breaksAux.add( breaksAux.get( i-1 )+(idx+1) );
		    		if( breaksAux.get( i ).equals( breaksAux.get( i-1 ) ) )
		    		  {
		    			throw new Exception("buffer size is smaller than a single row!");
		    		  }
		    		i++;
		    	  }
		      }
		    if( breaksAux.size() != numLines.size() )
		      {
		    	throw new Exception("The number of break points do not match with the number of points "
		    			            +"for the number of lines at break points.");
		      }
		    // We review the last break:
		    long threshold = 5*bufferSize/100,
		    	 diff = breaksAux.get( breaksAux.size()-1 ) - breaksAux.get( breaksAux.size()-2 );
		    // A short tail is folded into the previous segment. With bufferSize 700000 the
		    // threshold is 35000 bytes. The last break and the last cumulative count overwrite the
		    // previous ones, so the totals are kept.
		    if( diff <= threshold )
		      {
		    	long lastValue = breaksAux.remove( breaksAux.size()-1 );
		    	breaksAux.set( breaksAux.size()-1, lastValue );
		    	long lastLineValue = numLines.remove( numLines.size()-1 );
		    	numLines.set( numLines.size()-1, lastLineValue );
		      }
		    // We copy the result to the output variable
		    bufferBreaksPositions = new long[ breaksAux.size() ];
		    for( int j = 0; j < breaksAux.size(); j++ )
		      {
		    	bufferBreaksPositions[j] = breaksAux.get(j);
		      }
		    numberOfLinesPerBuffer = new long[ numLines.size() ];
		    for( int j = 0; j < numLines.size(); j++ )
		      {
		    	numberOfLinesPerBuffer[j] = numLines.get(j);
		      }
		    // This records the real segment count and recomputes bufferSize as the even share of
		    // the file length.
		    setNumberOfBuffers( numLines.size()-1 );
		  }
	  }
	
	public long[] getBufferBreaksPositions()
	  {
		return bufferBreaksPositions;
	  }
	
	public long[] getNumberOfLinesPerBuffer()
	  {
		return numberOfLinesPerBuffer;
	  }
	
	/**
	 * Restores breaks from an earlier buildBufferBreaks without scanning the file again. The
	 * arrays are kept as given.
	 */
	public void setBreaks( long[] breaks, long[] linesBuffer, int numLines ) throws Exception
	  {
		bufferBreaksPositions = breaks;
		numberOfLinesPerBuffer = linesBuffer;
		numberOfLines = numLines;
		setNumberOfBuffers( numberOfLinesPerBuffer.length-1 );
	  }
	
	private void loadBuffer( final int idx ) throws Exception
	  {
		// idx is 0-based here, and only the upper bound is checked.
		if( idx >= numberOfBuffers )
	      {
	    	throw new Exception("Valid range velues of buffer indexes are [0," + (numberOfBuffers-1) + "]");
	      }
	    long size = -1, initPos = -1;
	    size = bufferBreaksPositions[ idx+1 ]-bufferBreaksPositions[ idx];
	    initPos = bufferBreaksPositions[ idx ];
	    roBuf = roChannel.map( FileChannel.MapMode.READ_ONLY, initPos, size);
	    
	  }
	
	/**
	 * Method to read a buffer as a String.
	 * 
	 * @param bufferPos The 1-based position of the buffer to read.
	 *
	 *@return a String with the buffer contents.
	 **/
	public String readBuffer( final int bufferPos) throws Exception
	  {
		loadBuffer( bufferPos-1 );
		String auxStr = "";
		auxStr = DataConversion.charArrayToString( decoder.decode(roBuf).array() );
		return auxStr;
	  }
	
	
	private long countLines( String inputString ) throws Exception
	  {
		// Every newline counts, blank lines included, as readLine keeps them, and text not ending
		// in a newline gets one more. "a\n\nb" gives 3, and "" gives 1.
		Pattern pat = Pattern.compile("\n");
		Matcher mat = pat.matcher( inputString );
		long count = 0;
		while (mat.find())
	      {
			mat.group();
		    count++;
	      }
		if( !inputString.endsWith("\n") )
		    count++;
		return count;
	  }
	
	public static void main(String[] args) throws Exception {

		JcuAsciiMapFileReader mfr = new JcuAsciiMapFileReader("data/GSK_3.txt");
		mfr.setBufferSize(700000);	
		mfr.buildBufferBreaks();	
		mfr.bufferBreaksPositions();
		mfr.lineBreaksPositions();
		// Example usage read lines:
		System.out.println("Read selected lines");
	    String line = ""; 
	    int idx = 1;
	    // readLine sets the cursor, so the readNextLine calls below return lines 1, 2 and 3.
	    line = mfr.readLine( 0 );
	    System.out.println( ">>"+Arrays.toString(line.split("[\t ]+"))+"<<" );
	    line = mfr.readNextLine();
	    System.out.println( ">>"+line+"<<" );
	    line = mfr.readNextLine();
	    System.out.println( ">>"+line+"<<" );
	    line = mfr.readNextLine();
	    if( line == null )
	      {
	    	System.out.println("NULO");
	      }
	}


}
