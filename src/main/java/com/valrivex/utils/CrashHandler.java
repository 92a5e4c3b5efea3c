/*
 * Logs any uncaught exception, appends its stack trace to log.txt through FileLogger, then ends
 * the process; FileLogger.installCrashHandler installs it.
 */
package com.valrivex.utils;

import android.util.Log;

import java.io.PrintWriter;
import java.io.StringWriter;

class CrashHandler implements Thread.UncaughtExceptionHandler {
    //UncaughtException处理类,当程序发生Uncaught异常的时候,有该类来接管程序,并记录错误日志.

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        Log.e("err", "程序异常", ex);
        
        StringWriter stringWriter = new StringWriter();
		PrintWriter printWriter = new PrintWriter(stringWriter);
		ex.printStackTrace(printWriter);
		String errString = stringWriter.toString();
        
        // The 20 KB limit means log.txt is emptied once it passes 20480 bytes, before this trace
        // is added.
        FileLogger.writeLog(errString, "log.txt", 20);

        android.os.Process.killProcess(android.os.Process.myPid());
        System.exit(0);
    }
}
