/*
 * Rewrites image files from bitmaps: fixOrientation reads a file's EXIF orientation, rotates the
 * bitmap for two brand strings and saves it back as JPEG, while saveAsJpeg and saveAsPng encode a
 * bitmap in memory and overwrite the named file. Write errors are printed, not thrown.
 */
package com.valrivex.utils;

import android.graphics.Bitmap;
import android.graphics.Bitmap.CompressFormat;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.os.Build;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class ImageUtils {
	public static Bitmap fixOrientation(String picPath,Bitmap bitmap) throws IOException{
		Log.i("AK", "path ="+picPath);
		String brandString = Build.BRAND+"";//手机类型
		Matrix matrix = new Matrix();
		ExifInterface exif = new ExifInterface(picPath);
		// The default -1, used when the file has no orientation tag, matches no branch and leaves
		// the bitmap unrotated.
		int tag = exif.getAttributeInt(
				ExifInterface.TAG_ORIENTATION, -1);
		// In EXIF, 6 means turn 90 degrees clockwise, 3 means 180 and 8 means 270; rotation
		// happens only when Build.BRAND equals one of the two strings, ignoring case.
		if ((tag == 6 && brandString.equalsIgnoreCase("samsung"))
				|| (tag == 6 && brandString.equalsIgnoreCase("moto"))) {			
			matrix.postRotate(90);
			Bitmap bitmapOrg = bitmap;
			// A new bitmap is returned; for 90 or 270 degrees width and height swap, e.g.
			// 4000x3000 becomes 3000x4000.
			bitmap = Bitmap.createBitmap(bitmapOrg, 0, 0, bitmapOrg.getWidth(), bitmapOrg.getHeight(),
					matrix, true);
		} else if (((tag == 1) && brandString.equalsIgnoreCase("samsung"))
				|| ((tag == 1) && brandString.equalsIgnoreCase("moto"))) {
			// 方向正常,无需旋转
		} else if ((tag == 3 && brandString.equalsIgnoreCase("samsung"))
				|| (tag == 3 && brandString.equalsIgnoreCase("moto"))) {
			matrix.postRotate(180);
			Bitmap bitmapOrg = bitmap;
			bitmap = Bitmap.createBitmap(bitmapOrg, 0, 0, bitmapOrg.getWidth(), bitmapOrg.getHeight(),
					matrix, true);
		} else if ((tag == 8 && brandString.equalsIgnoreCase("samsung"))
				|| (tag == 8 && brandString.equalsIgnoreCase("moto"))) {
			matrix.postRotate(270);
			Bitmap bitmapOrg = bitmap;
			bitmap = Bitmap.createBitmap(bitmapOrg, 0, 0, bitmapOrg.getWidth(), bitmapOrg.getHeight(),
					matrix, true);
		} 
		Log.i("AK", "tag = "+tag);
		// Runs on every path, so picPath is overwritten as a quality-100 JPEG even when no
		// rotation took place.
		saveAsJpeg(bitmap, picPath);
		return bitmap;
	}
	
	public static void saveAsJpeg(Bitmap bmp,String filename){
		ByteArrayOutputStream byOut=new ByteArrayOutputStream();
		bmp.compress(CompressFormat.JPEG, 100, byOut);
		File file = new File(filename);

		FileOutputStream out;
		try {
			out = new FileOutputStream(file);
			out.write(byOut.toByteArray());
			out.flush();
			out.close();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		
	}
	
	public static void saveAsPng(Bitmap bmp,String filename){
		ByteArrayOutputStream byOut=new ByteArrayOutputStream();
		for (int i = 0; i < bmp.getHeight(); ++i) {
			for (int j = 0; j < bmp.getWidth(); ++j) {
				//获得像素的颜色  
				int color = bmp.getPixel(j, i);  
				// A value of 0 is fully transparent black; such pixels become opaque white, so bmp
				// itself is changed and must be mutable.
				if(color==0){
					bmp.setPixel(j, i, 0xFFFFFFFF);  
				}
			}
		}
		bmp.compress(CompressFormat.PNG, 100, byOut);
		File file = new File(filename);

		FileOutputStream out;
		try {
			out = new FileOutputStream(file);
			out.write(byOut.toByteArray());
			out.flush();
			out.close();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		
	}
}
