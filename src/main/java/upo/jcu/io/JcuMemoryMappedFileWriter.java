package upo.jcu.io;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;

import upo.jcu.utils.DataConversion;

/**
 * Writes through a read-write mapping of bulkDataSize bytes. Mapping grows the file to the end of
 * the window, and close cuts off what lies beyond the furthest byte written.
 */
public class JcuMemoryMappedFileWriter implements MemoryMappedFileWriter{

	private RandomAccessFile 		file 		= null;
	private FileChannel 			fileChannel	= null;
	private MappedByteBuffer 		buffer 		= null;
	protected long 					bulkDataSize= 0;
	/** The file offset of the window's first byte, and the end of the data written so far. */
	private long 					bufferOffset= 0, dataEnd = 0;
	
	public JcuMemoryMappedFileWriter(String fname, long bsize) throws FileNotFoundException, IOException, Exception{
		
		// The old file is removed so bytes beyond the new data cannot survive.
		File aux = new File(fname);
		aux.delete();
		
		file 		= new RandomAccessFile(fname, "rw");
		fileChannel = file.getChannel();
		
		setBulkDataSize(bsize);	
		initialize();
	}
	/**
	 * With append true the existing file is kept and the first window starts at its end.
	 */
	public JcuMemoryMappedFileWriter(String fname, long size, boolean append) throws FileNotFoundException, IOException, Exception{
		
		File aux = new File(fname);
		if( ! append) aux.delete();
	
		file 		= new RandomAccessFile(fname, "rw");
		fileChannel = file.getChannel();
		
		setBulkDataSize(size);	
		loadBulk(fileChannel.size());
	}

	
	protected void initialize() throws IOException{
		loadBulk(0);
	}
	
	public void setBulkDataSize(long size) throws Exception{
		bulkDataSize 	= size;
	}
	
	public long getBulkDataSize(){
		return bulkDataSize;
	}
	
	public void writeArray(double[][] array) throws Exception{
		// Every row is taken to have the length of row 0. An empty outer array fails here.
		long  asize		= array.length*array[0].length*8;
		if(asize>buffer.remaining()) loadBulk();
		buffer.put(DataConversion.toByteArray(array));
	}
	
	public void writeArray(double[] array) throws Exception{
		long  asize		= array.length*8;
		if(asize>buffer.remaining()) loadBulk();
		buffer.put(DataConversion.toByteArray(array));
	}
	
	public void write(double value) throws Exception{
		long  asize		= 8;
		if(asize>buffer.remaining()) loadBulk();

		buffer.put(DataConversion.toByteArray(value));
	}
	
	public void write(long value) throws Exception{
		long  asize		= 8;
		if(asize>buffer.remaining()) loadBulk();

		buffer.put(DataConversion.toByteArray(value));
	}
	
	public void write(int value) throws Exception{
		long  asize		= 4;
		if(asize>buffer.remaining()) loadBulk();

		buffer.put(DataConversion.toByteArray(value));
	}
	
	public void writeArray(long[] array) throws Exception{
		long  asize		= array.length*8;
		if(asize>buffer.remaining()) loadBulk();
		buffer.put(DataConversion.toByteArray(array));
	}
	public void writeArray(long[][] array) throws Exception{
		long  asize		= array.length*array[0].length*8;
		if(asize>buffer.remaining()) loadBulk();
		buffer.put(DataConversion.toByteArray(array));
	}
	
	public void writeArray(int[] array) throws Exception{
		long  asize		= array.length*4;
		if(asize>buffer.remaining()) loadBulk();
		buffer.put(DataConversion.toByteArray(array));
	}
	public void writeArray(int[][] array) throws Exception{
		long  asize		= array.length*array[0].length*4;
		if(asize>buffer.remaining()) loadBulk();
		buffer.put(DataConversion.toByteArray(array));
	}
	
	public void write(byte[] array) throws Exception{
		if(array.length>buffer.remaining()) loadBulk();
		buffer.put(array);
	}
	
	/**
	 * Maps a window at offset and writes at its start.
	 */
	public void write(long offset, byte[] array) throws Exception{
		loadBulk(offset);
		write(array);
	}
	
	public void write(long offset, int value) throws Exception{
		loadBulk(offset);
		write(value);
	}
	
	/**
	 * The new window continues from the next write position of the current one, wherever that
	 * window lies. Example: a window at 0 with 64 bytes written maps the next window at 64.
	 */
	public void loadBulk() throws IOException{
		loadBulk(bufferOffset+buffer.position());
	}
	
	/**
	 * Every window is mapped here, so the end of the data written so far is kept in one place.
	 */
	public void loadBulk(long offset) throws IOException{
		if(buffer!=null) dataEnd = Math.max(dataEnd, bufferOffset+buffer.position());
		bufferOffset = offset;
		buffer = fileChannel.map(
					FileChannel.MapMode.READ_WRITE, 
					offset,
					getBulkDataSize());
	}
	
	public void rewind() throws IOException{
		file.seek(0L);
		initialize();	
	}

	public void close() throws IOException{
		// Drops mapped bytes beyond the furthest byte written, wherever the last window lies.
		dataEnd = Math.max(dataEnd, bufferOffset+buffer.position());
		if(fileChannel.size()>dataEnd) fileChannel.truncate(dataEnd);
		fileChannel.close();
	}

}
