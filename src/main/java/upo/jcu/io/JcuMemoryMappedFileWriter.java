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
 * the window, and close cuts off the unwritten tail.
 */
public class JcuMemoryMappedFileWriter implements MemoryMappedFileWriter{

	private RandomAccessFile 		file 		= null;
	private FileChannel 			fileChannel	= null;
	private MappedByteBuffer 		buffer 		= null;
	protected long 					bulkDataSize= 0;
	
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
		buffer 					= fileChannel.map(FileChannel.MapMode.READ_WRITE, 0,getBulkDataSize());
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
	 * While the window ends at the file's end, size minus remaining is the next write position, so
	 * the new window continues from there. Example: size 100 with 36 remaining maps the next
	 * window at 64.
	 */
	public void loadBulk() throws IOException{
		buffer = fileChannel.map(
					FileChannel.MapMode.READ_WRITE, 
					fileChannel.size()-buffer.remaining(),
					getBulkDataSize());
	}
	
	public void loadBulk(long offset) throws Exception{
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
		// Drops mapped bytes that were never written, under the same end-of-file rule as
		// loadBulk().
		if(buffer.remaining()>0) fileChannel.truncate(fileChannel.size()-buffer.remaining());
		fileChannel.close();
	}

}
