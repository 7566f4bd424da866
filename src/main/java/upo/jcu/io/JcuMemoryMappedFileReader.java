/*
 * Reads a file through a read-only memory-mapped window of bulkDataSize bytes that slides forward
 * as data is consumed. offset holds the absolute file position of the next read and bufferOffset
 * the same position inside the window; every read advances both together and then sets the
 * buffer's position to match. loadBulk remaps the window to start at offset, clipped at the file's
 * end, and leaves buffer null once offset reaches that end, which the readers that check for it
 * report as null or NaN. Some readers remap after every call; others remap only when a request
 * does not fit in what remains.
 */
package upo.jcu.io;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.lang.reflect.Field;
import java.nio.DoubleBuffer;
import java.nio.IntBuffer;
import java.nio.LongBuffer;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.util.Arrays;

import sun.misc.Unsafe;

import upo.jcu.utils.DataConversion;

public class JcuMemoryMappedFileReader implements MemoryMappedFileReader{

	protected RandomAccessFile 		file 			= null;
	protected FileChannel 			fileChannel		= null;
	/**
	 * The current window; null once offset is at or past the file's end.
	 */
	protected MappedByteBuffer 		buffer 			= null;
	/**
	 * Position of the next read inside buffer; every remap resets it to 0, so offset minus
	 * bufferOffset is always the window's start in the file.
	 */
	protected int					bufferOffset	= 0;
	/**
	 * Absolute file position of the next read; loadBulk maps the new window from here.
	 */
	protected long					offset			= 0;
	/**
	 * Window length in bytes; the last window of a file is shorter when fewer bytes remain.
	 */
	protected long 					bulkDataSize 	= 0;
	
	/**
	 * Opens the file read-only and maps the first window at position 0, so the bulk size has to be
	 * set before initialize runs.
	 */
	public JcuMemoryMappedFileReader(String fname, long size) throws FileNotFoundException, IOException, Exception{		
		
		file 		= new RandomAccessFile(fname, "r");
		fileChannel = file.getChannel();
		setBulkDataSize(size);
		
		initialize();
	}

	protected void initialize() throws IOException{
		offset 		= 0;
		loadBulk();
	}
	
	public long size() throws IOException{
		return fileChannel.size();
	}
	
	/**
	 * Gives the same length as size(), taken from the file rather than from its channel.
	 */
	public long fileSize2() throws IOException{
		return file.length();
	}
	
	public long position() throws Exception{
		return offset;
	}
	
	public void setBulkDataSize(long size) throws Exception{
		bulkDataSize 	= size;
	}
	
	public long getBulkDataSize(){
		return bulkDataSize;
	}
	
	/**
	 * Releases the mapping at once through Unsafe.invokeCleaner (module jdk.unsupported) instead
	 * of waiting for collection, so the passed buffer must not be read afterwards.
	 */
	protected static void unmap(MappedByteBuffer mapping){
	    if(mapping != null){
	        try{
	            // The Unsafe instance is read by reflection from its private static field
	            // theUnsafe.
	            Field field = Unsafe.class.getDeclaredField("theUnsafe");
	            field.setAccessible(true);
	            ((Unsafe) field.get(null)).invokeCleaner(mapping);
	        }catch(ReflectiveOperationException ex){
	            throw new IllegalStateException(ex);
	        }
	    }
	    System.gc();
	}
	
	
	/**
	 * Seeks to a file position and returns everything from there to the end of the window it lands
	 * in. A target inside the current window only moves the position; any other target remaps the
	 * window to start there.
	 */
	public byte[] read(long offset) throws Exception{
		byte 	array[] 	= null;
		
		if(offset == this.offset)                 
		{
			array = read();
		}else{ 
			// The current window spans this.offset-bufferOffset up to this.offset+remaining;
			// example: a window at 400 holding 80 bytes with nothing read yet accepts targets 400
			// to 479.
			if( (offset >= this.offset-bufferOffset) &&
				(offset < this.offset+buffer.remaining()) ){
				// diff is negative for a backward seek inside the window, moving bufferOffset back
				// toward 0.
				int diff 	= (int)(offset-this.offset);
				bufferOffset += diff;
				this.offset	 = offset;
				buffer.position(bufferOffset);
				array = read();
			}else{
				loadBulk(offset);
				array 	= read();
			}
		}
		return array;
	}
	
	/**
	 * Applies the same seek rule as read(long), then returns length bytes through readBytes.
	 */
	public byte[] read(long offset,int length) throws Exception{
		byte 	array[] 	= null;
		
		if(offset == this.offset){
			array = readBytes(length);
		}else{ 
			if( (offset >= this.offset-bufferOffset) &&
				(offset < this.offset+buffer.remaining()) ){
				int diff 	= (int)(offset-this.offset);
				bufferOffset += diff;
				this.offset	 = offset;
				buffer.position(bufferOffset);
				array = readBytes( length);
			}else{
				loadBulk(offset);
				array 	= readBytes(length);
			}
		}
		return array;
	}
	
	/**
	 * Returns the rest of the window and maps the next one, so repeated calls walk the file in
	 * bulkDataSize chunks, the last chunk being whatever is left.
	 */
	public byte[] read() throws Exception{
		System.gc();
		if(buffer==null) return null;
		
		int  length				= buffer.remaining();  
		byte array[] 			= new byte[length];
		buffer.get(array);
		
		offset					+=length;
		bufferOffset			+=length;
		buffer.position(bufferOffset);
		
		loadBulk();
		
		return array;
	}
	
	/**
	 * Returns as many whole records of arraySize bytes as fit in the rest of the window. The
	 * partial record left over is not consumed, so the remap at offset brings it to the front of
	 * the next window. Example: 100 bytes left and records of 30 give 3 records and 90 bytes, and
	 * the next window starts 10 bytes before the old one ended.
	 */
	public byte[] readMultiDimensionalArrayAsByte(int arraySize) throws Exception{
		System.gc();
		if(buffer==null) return null;
		
		int nr			= (int)((double)buffer.remaining()/arraySize);
		int  length		= nr*arraySize;  
		byte array[] 	= new byte[length];
		buffer.get(array);
		
		offset				+=length;
		bufferOffset		+=length;
		buffer.position(bufferOffset);
		
		loadBulk();
		
		return array;
	}
	
	
	/**
	 * Returns as many whole rows of nc doubles as fit in the rest of the window, then remaps.
	 * Example: 400 bytes left and nc 6 give rows of 48 bytes, nr 8 and 384 bytes read; the 16
	 * bytes left over open the next window.
	 */
	public double[][] readMultiDimensionalArrayAsDouble(int nc) throws IOException, Exception{
		System.gc();
		long arrsize	= nc*8;
		if(buffer==null) return null;
		
		int nr			= (int)((double)buffer.remaining()/arrsize);
		long  asize		= nr*arrsize;  
		
		// The view starts at the buffer's current position, so index i counts doubles from
		// bufferOffset, in the buffer's byte order, which is big-endian for a fresh mapping.
		DoubleBuffer db = buffer.asDoubleBuffer();
		double mtr[][]  = new double[nr][nc]; 
		int total       = nr*nc;
		
		// Element i of the flat run goes to row i/nc, column i%nc; with nc 10, i 23 lands in row
		// 2, column 3.
		for(int i=0;i<total;++i){	
			int r 	= i/nc;
			int c 	= i%nc;	
			mtr[r][c] = db.get(i);
		}
		
		offset				+=asize;
		bufferOffset		+=(int)asize;
		buffer.position(bufferOffset);
		
		loadBulk();
		
		return mtr;
	}
	
	/**
	 * Integer counterpart of the whole-rows double reader, with rows of nc*4 bytes.
	 */
	public int[][] readMultiDimensionalArrayAsInt(int nc) throws IOException, Exception{
		System.gc();
		long arrsize	= nc*4;
		if(buffer==null) return null;
		
		int nr			= (int)((double)buffer.remaining()/arrsize);
		long  asize		= nr*arrsize;  
		
		IntBuffer db 	= buffer.asIntBuffer();
		int mtr[][]  	= new int[nr][nc]; 
		int total       = nr*nc;
		
		for(int i=0;i<total;++i){	
			int r 	= i/nc;
			int c 	= i%nc;	
			mtr[r][c] = db.get(i);
		}
		
		offset				+=asize;
		bufferOffset		+=(int)asize;
		buffer.position(bufferOffset);
		
		loadBulk();
		
		return mtr;
	}
	
	/**
	 * Reads nr rows of nc doubles. If they do not fit, the window is remapped to start at the
	 * current position. If fewer than nr rows remain there before the file's end, nr shrinks to
	 * the whole rows that remain. The window is not advanced afterwards, so nr*nc*8 must stay
	 * within the bulk size.
	 */
	public double[][] readMultiDimensionalArrayAsDouble(int nr, int nc) throws IOException, Exception{
		System.gc();
		long  asize		= nr*nc*8;
		
		// The remap starts the window at offset, the first unread byte, so nothing already read is
		// seen again.
		if(asize>buffer.remaining()){
			loadBulk();
			if(buffer==null) return null;
			if(buffer.remaining()<asize){
				// Example: nc 10 with 430 bytes left before the end gives nr 5 and asize 400,
				// leaving 30 bytes unread.
				nr		= (int)((double)buffer.remaining()/(8.0*nc));
				asize	= nr*nc*8;
			}
		}
		
		DoubleBuffer db = buffer.asDoubleBuffer();
		double mtr[][]  = new double[nr][nc]; 
		int total       = nr*nc;
		
		for(int i=0;i<total;++i){	
			int r 	= i/nc;
			int c 	= i%nc;	
			mtr[r][c] = db.get(i);
		}
		
		offset				+=asize;
		bufferOffset		+=(int)asize;
		buffer.position(bufferOffset);
		
		return mtr;
	}
	
	/**
	 * Integer counterpart of the nr-by-nc double reader, with 4-byte elements; the same shrink
	 * rule gives nr as remaining/(4*nc).
	 */
	public int[][] readMultiDimensionalArrayAsInt(int nr, int nc) throws IOException, Exception{
		System.gc();
		long  asize		= nr*nc*4;
		
		if(asize>buffer.remaining()){
			loadBulk();
			if(buffer==null) return null;
			if(buffer.remaining()<asize){
				nr		= (int)((double)buffer.remaining()/(4.0*nc));
				asize	= nr*nc*4;
			}
		}
		
		IntBuffer ib 	= buffer.asIntBuffer();
		int mtr[][]  	= new int[nr][nc]; 
		int total       = nr*nc;
		
		for(int i=0;i<total;++i){	
			int r 	= i/nc;
			int c 	= i%nc;	
			mtr[r][c] = ib.get(i);
		}
		
		offset				+=asize;
		bufferOffset		+=(int)asize;
		buffer.position(bufferOffset);
		
		return mtr;
	}
	
	public double[] readArrayAsDouble(int ne) throws IOException, Exception{
		long asize	= ne*8;
		if(asize>buffer.remaining()){
			loadBulk();
			if(buffer==null) return null;			
		}
		
		byte bytes[] = new byte[(int)asize]; 
		// Absolute gets from bufferOffset leave the buffer's position untouched, so it is set
		// explicitly after the copy.
		for(int i=0;i<asize;++i) bytes[i] = buffer.get(bufferOffset+i);			

		offset				+=asize;
		bufferOffset		+=(int)asize;
		buffer.position(bufferOffset);
		
		double array[] 	= DataConversion.toDoubleArray(bytes);
		return array;
	}
	
	/**
	 * Integer counterpart of readArrayAsDouble, 4 bytes per element.
	 */
	public int[] readArrayAsInt(int ne) throws IOException, Exception{
		long asize	= ne*4;
		if(asize>buffer.remaining()){
			loadBulk();
			if(buffer==null) return null;			
		}
		
		byte bytes[] = new byte[(int)asize]; 
		for(int i=0;i<asize;++i) bytes[i] = buffer.get(bufferOffset+i);			

		offset				+=asize;
		bufferOffset		+=(int)asize;
		buffer.position(bufferOffset);
		
		int array[] 	= DataConversion.toIntArray(bytes);
		return array;
	}
	
	/**
	 * Returns the next length bytes, remapping at offset first when fewer remain; null once offset
	 * reaches the file's end.
	 */
	public byte[] readBytes( int length) throws Exception{
		long asize	= length;
		if(asize>buffer.remaining()){
			loadBulk();
			if(buffer==null) return null;			
		}
		
		byte bytes[] = new byte[(int)asize]; 
		for(int i=0;i<asize;++i) bytes[i] = buffer.get(bufferOffset+i);			

		offset				+=asize;
		bufferOffset		+=(int)asize;
		buffer.position(bufferOffset);
		
		return bytes;
	}
	
	public double readDouble() throws Exception{
		long asize	= 8;
		if(asize>buffer.remaining()){
			loadBulk();
			if(buffer==null) return Double.NaN;			
		}
		
		byte bytes[] = new byte[(int)asize]; 
		for(int i=0;i<asize;++i) bytes[i] = buffer.get(bufferOffset+i);			

		offset				+=asize;
		bufferOffset		+=(int)asize;
		buffer.position(bufferOffset);
		
		double value 	= DataConversion.toDoubleValue(bytes);
		return value;
	}
	
	/**
	 * Reads one 8-byte long, remapping at offset when fewer than 8 bytes remain in the window.
	 */
	public long readLong() throws Exception{
		long asize	= 8;
		if(asize>buffer.remaining()) loadBulk();
		
		byte bytes[] = new byte[(int)asize]; 
		for(int i=0;i<asize;++i) bytes[i] = buffer.get(bufferOffset+i);			

		offset				+=asize;
		bufferOffset		+=(int)asize;
		buffer.position(bufferOffset);
		
		long  value 	= DataConversion.toLongValue(bytes);
		return value;
	}
	
	
	/**
	 * Long counterpart of readArrayAsDouble, 8 bytes per element.
	 */
	public long[] readArrayAsLong(int ne) throws Exception{
		long asize	= ne*8;
		if(asize>buffer.remaining()){
			loadBulk();
			if(buffer==null) return null;			
		}
		
		byte bytes[] = new byte[(int)asize]; 
		for(int i=0;i<asize;++i) bytes[i] = buffer.get(bufferOffset+i);			

		offset				+=asize;
		bufferOffset		+=(int)asize;
		buffer.position(bufferOffset);
		
		long array[] 	= DataConversion.toLongArray(bytes);
		return array;
	}

	/**
	 * Long counterpart of the whole-rows double reader: as many rows of nc longs as fit, then a
	 * remap.
	 */
	public long[][] readMultiDimensionalArrayAsLong(int nc) throws Exception{
		System.gc();
		long arrsize	= nc*8;
		if(buffer==null) return null;
		
		int nr			= (int)((double)buffer.remaining()/arrsize);
		long  asize		= nr*arrsize;  
		
		LongBuffer db 	= buffer.asLongBuffer();
		long mtr[][]  	= new long[nr][nc]; 
		int total       = nr*nc;
		
		for(int i=0;i<total;++i){	
			int r 	= i/nc;
			int c 	= i%nc;	
			mtr[r][c] = db.get(i);
		}
		
		offset				+=asize;
		bufferOffset		+=(int)asize;
		buffer.position(bufferOffset);
		
		loadBulk();
		
		return mtr;
	}

	/**
	 * Long counterpart of the nr-by-nc double reader, with the same shrink rule.
	 */
	public long[][] readMultiDimensionalArrayAsLong(int nr, int nc) throws Exception{
		System.gc();
		long  asize		= nr*nc*8;
		
		if(asize>buffer.remaining()){
			loadBulk();
			if(buffer==null) return null;
			if(buffer.remaining()<asize){
				nr		= (int)((double)buffer.remaining()/(8.0*nc));
				asize	= nr*nc*8;
			}
		}
		
		LongBuffer db 	= buffer.asLongBuffer();
		long mtr[][]  	= new long[nr][nc]; 
		int total       = nr*nc;
		
		for(int i=0;i<total;++i){	
			int r 	= i/nc;
			int c 	= i%nc;	
			mtr[r][c] = db.get(i);
		}
		
		offset				+=asize;
		bufferOffset		+=(int)asize;
		buffer.position(bufferOffset);
		
		return mtr;
	}
	
	
	/**
	 * Moves the read position to an absolute offset and maps a bulkDataSize window there.
	 */
	public void loadBulk(long offset) throws Exception{
		this.offset= offset;
		loadBulk();
	}
	
	/**
	 * Maps a window of length bytes at offset without changing bulkDataSize, so the next
	 * loadBulk() call goes back to the usual window size.
	 */
	public void loadBulk(long offset,int length) throws Exception{
		
		this.offset= offset;
		System.gc();
		long 	bdsize	= length;
		
		if(this.offset<file.length()){
			long 	diff	= file.length()-this.offset-bdsize;
			long	bulkSize= diff>=0?bdsize:(file.length()-this.offset);

			unmap(buffer);		
			buffer 			= fileChannel.map(FileChannel.MapMode.READ_ONLY, this.offset,bulkSize);
			bufferOffset 	= 0;
		}else{
			buffer = null;
		}
		System.gc();
	}
	
	public void loadBulk() throws IOException{
		System.gc();
		if(offset<file.length()){
			// Example: an 800-byte file, offset 640 and bulk size 400 give diff -240, so the
			// window shrinks to the 160 bytes left.
			long 	diff	= file.length()-offset-getBulkDataSize();
			long	bulkSize= diff>=0?getBulkDataSize():(file.length()-offset);
			
			// Every reader copies into a new array, so releasing the old window leaves earlier
			// results intact.
			unmap(buffer);
			buffer 			= fileChannel.map(FileChannel.MapMode.READ_ONLY, offset,bulkSize);
			bufferOffset 	= 0;
		}else{
			// buffer null is the end-of-file signal that the readers test for.
			buffer = null;
		}
		System.gc();
	}
	
	/**
	 * True once the next read position is at or past the file's size.
	 */
	public boolean reachedEnd() throws Exception{
		return position()>=size();
	}
	
	/**
	 * Mapped reads take explicit positions, not the file pointer, so it is initialize, setting
	 * offset to 0 and remapping, that restarts reading.
	 */
	public void rewind() throws IOException{
		file.seek(0L);
		initialize();	
	}

	/**
	 * A mapping stays valid after its channel closes, so the window can still be released last.
	 */
	public void close() throws IOException{
		fileChannel.close();
		file.close();
		unmap(buffer);
	}
	
	
	
	
	
	
	/**
	 * A window of 160 bytes holds 20 doubles: the first loop takes a full window per call, and
	 * after rewind each call takes half a window, so a remap happens before every second call.
	 */
	public static void testArray() throws Exception{
		
		String 	path		= "testing/idkdtree/";
		String 	fname		= "d10x10.bin"; 
		
		JcuMemoryMappedFileReader bdt = new JcuMemoryMappedFileReader(path+fname,160);
		
		for(int i=0;i<5;++i){
			System.out.print("["+(i+1)+"], ");
			double array[] = bdt.readArrayAsDouble(20);
			System.out.println(Arrays.toString(array));
		}
		bdt.rewind();
		for(int i=0;i<10;++i){
			System.out.print("["+(i+1)+"], ");
			double array[] = bdt.readArrayAsDouble(10);
			System.out.println(Arrays.toString(array));
		}
		
		bdt.close();
	}
	
	/**
	 * A window of 320 bytes holds 40 doubles, so reading 2 rows of 10 takes half a window and
	 * every second call remaps.
	 */
	public static void test2DArray() throws Exception{
		
		String 	path		= "testing/idkdtree/";
		String 	fname		= "d10x10.bin"; 
		
		JcuMemoryMappedFileReader bdt = new JcuMemoryMappedFileReader(path+fname,320);
		
		for(int i=0;i<5;++i){
			System.out.print("["+(i+1)+"]\n");
			double array[][] = bdt.readMultiDimensionalArrayAsDouble(2,10);
			System.out.println(DataConversion.toString(array, 1));
		}
		bdt.rewind();
		for(int i=0;i<10;++i){
			System.out.print("["+(i+1)+"]\n");
			double array[][] = bdt.readMultiDimensionalArrayAsDouble(1,10);
			System.out.println(DataConversion.toString(array, 1));
		}
		bdt.rewind();
		for(int i=0;i<5;++i){
			System.out.print("["+(i+1)+"]\n");
			double array[][] = bdt.readMultiDimensionalArrayAsDouble(1,20);
			System.out.println(DataConversion.toString(array, 1));
		}
		
		bdt.close();
	}
	
	/**
	 * A window of 400 bytes with rows of 5 doubles, 40 bytes each, gives 10 rows per call; the
	 * loop ends on the null returned once the file is used up.
	 */
	public static void test2DArrayB() throws Exception{
		
		String 	path		= "testing/idkdtree/";
		String 	fname		= "d10x10.bin"; 
		
		JcuMemoryMappedFileReader bdt = new JcuMemoryMappedFileReader(path+fname,400);
		System.out.println("fsize: "+bdt.size());
		
		double array[][]	= null;
		do{	
			array = bdt.readMultiDimensionalArrayAsDouble(5);
			if(array!=null) System.out.println(DataConversion.toString(array, 1));
		}while(array!=null);
		
		bdt.close();
	}
	
	public static void test2DCBinArray() throws Exception{
		
		String 	path		= "testing/io/";
		String 	fname		= "cd10x10.bin"; 
		
		JcuMemoryMappedFileReader bdt = new JcuMemoryMappedFileReader(path+fname,400);
		System.out.println("fsize: "+bdt.size());
		
		double array[][]	= null;
		do{	
			array = bdt.readMultiDimensionalArrayAsDouble(10);
			if(array!=null) System.out.println(DataConversion.toString(array, 1));
		}while(array!=null);
		
		bdt.close();
	}
	
	/**
	 * A window of 560 bytes fits 7 rows of 10 doubles; after a read of 6 rows 80 bytes remain, so
	 * the next call remaps at byte 480.
	 */
	public static void test2DArrayC() throws Exception{
		
		String 	path		= "testing/idkdtree/";
		String 	fname		= "d10x10.bin"; 
		
		JcuMemoryMappedFileReader bdt = new JcuMemoryMappedFileReader(path+fname,560);
		
		double array[][]	= null;
		do{	
			array = bdt.readMultiDimensionalArrayAsDouble(6,10);
			if(array!=null) System.out.println(DataConversion.toString(array, 1));
		}while(array!=null);
		
		bdt.close();
	}
	
	/**
	 * Each record is an 8-byte id followed by dim doubles, 88 bytes with dim 10, and the window is
	 * sized to one record, matching what testWritingInstances writes.
	 */
	public static void testReadingInstances() throws Exception{
		int 	dim 		= 10;
		int 	npoints		= 4;
		
		String 	path		= "";
		String 	fname		= "instances.bin";
		
		long 	size		= 8+dim*8;	
		JcuMemoryMappedFileReader bdi = new JcuMemoryMappedFileReader(path+fname,size);
		
		for(int i=0;i<npoints;++i){
			long id 		= bdi.readLong();
			double[] point 	= bdi.readArrayAsDouble(dim);
			System.out.println("id: "+id+": "+Arrays.toString(point));
		}
		
		bdi.close();
	}
	
	/**
	 * Writes npoints records, each an id i followed by dim copies of -i.
	 */
	public static void testWritingInstances() throws Exception{
		int 	dim 		= 10;
		int 	npoints		= 4;
		
		String 	path		= "";
		String 	fname		= "instances.bin";
		
		long 	size		= 8+dim*8;	
		JcuMemoryMappedFileWriter bdo = new JcuMemoryMappedFileWriter(path+fname,size);
		
		for(int i=0;i<npoints;++i){
			double[] point 	= new double[dim];
			java.util.Arrays.fill(point,-i);
			long id = i;
			bdo.write(id);
			bdo.writeArray(point);
		}
		
		bdo.close();
	}
	
	/**
	 * Writes 10 records of eight doubles, four single values and then an array of four, and reads
	 * them back through a 100-byte window. Records of 64 bytes straddle window edges: the second
	 * record's array finds 4 bytes left and forces a remap at 96.
	 */
	public static void test2DMArrayC() throws Exception{
		
		String 	path		= "";
		String 	fname		= "l2d10_10.bin";
		
		long size			= 100;
		JcuMemoryMappedFileWriter bdo = new JcuMemoryMappedFileWriter(path+fname,size);
		
		for(int i=0;i<10;++i){
			bdo.write((double)i);
			bdo.write((double)i);
			bdo.write((double)i);
			bdo.write((double)i);
			
			bdo.writeArray(new double[]{i,i,i,i});
		}
		
		bdo.close();
		
		JcuMemoryMappedFileReader bdi = new JcuMemoryMappedFileReader(path+fname,size);
		double l;
		double d;
		
		double[] la = null;
		
		do{
			 l		= bdi.readDouble();
			 l		= bdi.readDouble();
			 d		= bdi.readDouble();
			 d		= bdi.readDouble();
			 la		= bdi.readArrayAsDouble(4);
			 if(la!=null){
				 System.out.println(Arrays.toString(la));
			 }
		}while(!bdi.reachedEnd());
		bdi.close();
	}
	
	
	
	/**
	 * With an 80-byte window each read() returns 10 doubles and maps the next window, so after
	 * five calls offset is 400; read(440) then falls inside the window from 400 to 479, moves 40
	 * bytes in and returns its last 5 doubles, provided the file holds at least 480 bytes.
	 */
	public static void testArray2() throws Exception{
	
		String 	path		= "testing/idkdtree/";
		String 	fname		= "d10x10.bin"; 
		
		JcuMemoryMappedFileReader bdt = new JcuMemoryMappedFileReader(path+fname,80);
		
		for(int i=0;i<5;++i){
			System.out.print("["+(i+1)+"], ");
			byte barray[] = bdt.read();
			double array[] = DataConversion.toDoubleArray(barray);
			System.out.println(Arrays.toString(array));
		}
		int offset = 440;
		byte barray[] = bdt.read(offset);
		double array[] = DataConversion.toDoubleArray(barray);
		System.out.println(Arrays.toString(array));
		bdt.close();
	}
	
	/**
	 * Runs only testReadingInstances, which expects instances.bin in the working directory.
	 */
	public static void main(String[] args) throws Exception{	
		testReadingInstances();
	}
	
	
}
