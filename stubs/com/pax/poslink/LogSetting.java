// Stand-in for the PAX POSLink SDK, which no registry here serves: where the SDK's log files go
// and how long they are kept.
package com.pax.poslink;

import java.io.File;

public class LogSetting {

    /**
     * Log.writeLog takes the ordinal of one of these.
     */
    public enum LOGLEVEL {
        ERROR,
        DEBUG
    }

    /**
     * The temporary directory, which on Android is the app's cache directory.
     */
    private static final String outputPath = System.getProperty("java.io.tmpdir") + File.separator + "poslink";
    private static final String logFileName = "POSLink";
    private static final String logDays = "30";

    public static String getOutputPath() {
        return outputPath;
    }

    /**
     * Each day's file is this name followed by yyyyMMdd and ".log".
     */
    public static String getLogFileName() {
        return logFileName;
    }

    /**
     * Files older than this many days are deleted; "0" keeps them all.
     */
    public static String getLogDays() {
        return logDays;
    }
}
