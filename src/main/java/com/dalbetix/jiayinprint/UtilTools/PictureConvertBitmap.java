/*
 * Static helpers that move images and XML between local files, URLs and Bitmaps. Saved files go
 * into the "xml" or "picture" folders under ConstantClass.ROOT_PATH, with the caller's name
 * prefixed by a month-to-millisecond timestamp so that repeated saves under one name get distinct
 * files. Failures are printed or logged and turn into null or "" rather than exceptions.
 */
package com.dalbetix.jiayinprint.UtilTools;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Date;

public class PictureConvertBitmap {

	/**
	 * Opens only local file paths; a URL string fails to open as a file and yields null.
	 * decodeStream also returns null for data that is not an image.
	 */
	public static  Bitmap GetLocalOrNetBitmap(String url) 
	{   
		InputStream in = null;

		try 
		{   
			in = new FileInputStream(url);   
			return  BitmapFactory.decodeStream(in);   
		}   
		catch (IOException e) 
		{   
			return null;
		}   
		finally 
		{
			try {	if(in != null) in.close();	} catch (IOException e) {}
		}
	}

	/**
	 * Every error is ignored, and the result of delete is not checked.
	 */
	public static void deleteFile(String mFile){
		try {
			File file = new File(mFile);  
			if(file.exists())		file.delete();  
		} catch (Exception e) {}
	}

	/**
	 * Returns null for a malformed URL or a read failure. This is a blocking network call, so
	 * Android rejects it on the main thread.
	 */
	public static Bitmap urlToBitMap(String url) {
		Bitmap bm = null;
		URL img_load = null;
		try {
			img_load = new URL(url);
		} catch (MalformedURLException e1) {
			e1.printStackTrace();
			return bm;
		}
		InputStream is = null;
		try {
			is = img_load.openStream();
			bm = BitmapFactory.decodeStream(is);
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			try {
				if (is != null)
					is.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return bm;
	}


	/**
	 * Writes the body only when the status is 200, yet returns the path for any status, so the
	 * caller can get a path to a file that was never created. Any exception gives "".
	 */
	public static String urlToxml(String urlpath,String name) {
		String fileuri ="";
		HttpURLConnection conn = null;
		InputStream inputStream = null;
		FileOutputStream fos = null;
		try
		{
			String pathUrl= ConstantClass.ROOT_PATH+"/xml";
			File dir = new File(pathUrl);
			if(!dir.exists())  dir.mkdirs();
			SimpleDateFormat sDateFormat = new SimpleDateFormat("MM-dd-HH-mm-ss-SSS-");
			fileuri=sDateFormat.format(new Date())+name+".xml";

			String filePath = pathUrl + "/"+fileuri;
			URL url = new URL(urlpath);
			conn = (HttpURLConnection) url.openConnection();
			conn.setConnectTimeout(5 * 1000);
			conn.setReadTimeout(10 * 1000);
			conn.connect();
			if(conn.getResponseCode() == 200){
				inputStream = conn.getInputStream();
				fos = new FileOutputStream(filePath);
				byte[] buffer = new byte[1024];
				int length;
				while((length = inputStream.read(buffer))!=-1){
					fos.write(buffer, 0, length);
				}
				fos.close();
				inputStream.close();
			}
			conn.disconnect();
			return filePath;
		} catch (Exception e){
			e.printStackTrace();
		} finally {
			try {	if(fos != null) fos.close();	} catch (IOException e) {}
			try {	if(inputStream != null) inputStream.close();	} catch (IOException e) {}
			if(conn != null) conn.disconnect();
		}

		return "";
	}




	/**
	 * A null bitmap gives "". After a failed compress, the exception is only logged and the path
	 * is still returned. PNG is lossless, so the quality value 100 has no effect.
	 */
	public static String BitmapConvertPicture(Bitmap bitmap,String name){
		if (bitmap==null){ return "";}
		FileOutputStream fileOutputStream = null;
		String fileuri ="";
		SimpleDateFormat sDateFormat = new SimpleDateFormat("MM-dd-HH-mm-ss-SSS-");
		fileuri=sDateFormat.format(new Date())+name+".png";	
		File dir = new File(ConstantClass.ROOT_PATH+"/picture");
		if (!dir.exists()) {
			dir.mkdirs();
		}
		String filePath = ConstantClass.ROOT_PATH+"/picture/" +fileuri;
		try {
			fileOutputStream = new FileOutputStream(filePath);
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream);
			fileOutputStream.flush();
		} catch (Exception e) {
			Log.e("TAG", "", e);
		} finally {
			if (fileOutputStream != null) {
				try {
					fileOutputStream.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return filePath;
	}
}
