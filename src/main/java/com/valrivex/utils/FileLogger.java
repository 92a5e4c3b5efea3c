/*
 * Appends timestamped text entries to a file in a folder under external storage, and installs
 * CrashHandler, which writes its stack traces here. Any exception inside writeLog is printed and
 * swallowed.
 */
package com.valrivex.utils;

import android.annotation.SuppressLint;
import android.os.Environment;

import java.io.File;
import java.io.FileWriter;
import java.text.SimpleDateFormat;
import java.util.Date;

public class FileLogger {
	
	/**
	 * Folder name under the external storage root; set it before the first writeLog call.
	 */
	public static String logDirName;
	
	/**
	 * 安装异常捕获器
	 */
	public static void installCrashHandler() {
		Thread.setDefaultUncaughtExceptionHandler(new CrashHandler());
	}
	
	public static void writeLog(String text, String logFileName, int maxKB) {
		try {
			File dir = new File(Environment.getExternalStorageDirectory()
					.getAbsolutePath() + "/" + logDirName);
			if (dir.exists() == false) {
				dir.mkdir();
			}

			File file = new File(dir + "/" + logFileName);
			if (file.exists() == false) {
				file.createNewFile();
			} else {
				// Size is checked before appending, e.g. maxKB 20 resets a file over 20480 bytes,
				// so the file can end slightly larger than the limit.
				if (file.length() > maxKB * 1024) {
					file.delete();
					file.createNewFile();
				}
			}

			FileWriter out = new FileWriter(file, true);
			out.flush();
			out.append("**********************************\n");
			out.append(currentTimestamp() + "\n");
			out.append(text);
			out.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@SuppressLint("SimpleDateFormat")
	private static String currentTimestamp() {
		// "HH" is a 24-hour clock.
		SimpleDateFormat fmt = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		return fmt.format(new Date());
	}
}
