/*
 * Declares reading from a byte array range and writing into one at an offset.
 */
package upo.jcu.io;

public interface JnsExternalizable{
	
	public void readByteArray(byte[] array,int offset,int length) throws Exception;
	
	public void writeByteArray(byte[] array,int offset) throws Exception;

}
