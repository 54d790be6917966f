// Stand-in for the PAX POSLink SDK, which no registry here serves: the SDK's log. Records go to
// the daily files of JavaRealLogImpl, as LogSetting places them.
package com.pax.poslink;

import com.pax.poslink.util.JavaRealLogImpl;
import com.pax.poslink.util.RealLog;

import java.io.PrintWriter;
import java.io.StringWriter;

public class Log {

    private static RealLog realLog;

    /**
     * Made on first use; expired files are deleted then.
     */
    private static synchronized RealLog getRealLog() {
        if (realLog == null) {
            realLog = new JavaRealLogImpl();
            realLog.deleteExpiredLog();
        }
        return realLog;
    }

    /**
     * level is a LogSetting.LOGLEVEL ordinal: ERROR records are written as errors, the others as
     * information. The record names the source file, line and method it came from.
     */
    public void writeLog(int level, String fileName, int lineNumber, String methodName, String msg) {
        String record = "[" + fileName + ":" + lineNumber + " " + methodName + "] " + msg;
        if (level == LogSetting.LOGLEVEL.ERROR.ordinal()) {
            getRealLog().error(record);
        } else {
            getRealLog().info(record);
        }
    }

    /**
     * Writes the exception with its stack trace as an error.
     */
    public static void exceptionLog(Throwable t) {
        StringWriter trace = new StringWriter();
        t.printStackTrace(new PrintWriter(trace));
        getRealLog().error(trace.toString(), t);
    }
}
