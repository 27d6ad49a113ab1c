/*
 * Turns a string into a one-entry zip archive and then into text via Base64Codec, and decode
 * reverses the process; DeviceInfo uses it for the stored access key and for APK channel names.
 * The two helpers return null on null input or on an IOException instead of throwing.
 */
package com.meltavio.mutisdk.library.util;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

public class ZipCodec{

	public final static String encode(String value){
		return Base64Codec.encode(zipToBytes(value));
	}
	
	static final String unzipToString(byte[] content){
		String result = null;
		if(content != null){
			ZipInputStream zis = null;
			ByteArrayInputStream bais = null;
			ByteArrayOutputStream baos = null;
			try{
				baos = new ByteArrayOutputStream();
				bais = new ByteArrayInputStream(content);
				zis = new ZipInputStream(bais);
				// Only the first entry is read; its name is not checked, and later entries are
				// ignored.
				zis.getNextEntry();
				byte[] buf = new byte[1024];
				int num = -1;
				while((num = zis.read(buf)) != -1){
					baos.write(buf, 0, num);
				}
				// Bytes are decoded with the platform default charset, which matches getBytes in
				// zipToBytes only when both sides share it.
				result = baos.toString();
			}catch(IOException ex){

			}finally{
				if(zis != null){
					try{
						zis.close();
					}catch(IOException ex){

					}
				}
				if(bais != null){
					try{
						bais.close();
					}catch(IOException ex){

					}
				}
				if(baos != null){
					try{
						baos.close();
					}catch(IOException ex){

					}
				}
			}
		}
		return result;
	}
	
	public final static String decode(String zipContent){
		return unzipToString(Base64Codec.decode(zipContent));
	}
	
	static final byte[] zipToBytes(String content){
		byte[] result = null;
		if(content != null){
			ZipOutputStream zos = null;
			ByteArrayOutputStream baos = null;
			
			try{
				baos = new ByteArrayOutputStream();
				zos = new ZipOutputStream(baos);
				// The single entry is named "0"; unzipToString skips the name, so any name would
				// round-trip.
				ZipEntry entry = new ZipEntry("0");
				zos.putNextEntry(entry);
				zos.write(content.getBytes());
				zos.closeEntry();
				result = baos.toByteArray();
			}catch(IOException ex){

			}finally{
				if(zos != null){
					try{
						zos.close();
					}catch(IOException ex){

					}
				}
				if(baos != null){
					try{
						baos.close();
					}catch(IOException ex){

					}
				}
			}
		}
		return result;
	}
}
