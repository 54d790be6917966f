/*
 * Writes log messages through the shared java.util.logging logger named "POSLink" into one file
 * per calendar day, whose path is built from the configured output path, the file-name prefix and
 * a yyyyMMdd date. Each info or error call first compares today's date with the day of the last
 * configure and rebuilds the file handler when the day has changed. The file handler is static, so
 * all instances share it under the class lock, and an instance counter lets the last finalized
 * instance close it. A static sweep deletes dated log files older than the configured number of
 * days, and a nested formatter stamps each line with the time.
 */
package com.pax.poslink.util;

import com.pax.poslink.LogSetting;

import java.io.File;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.logging.FileHandler;
import java.util.logging.Formatter;
import java.util.logging.Level;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

public class JavaRealLogImpl implements RealLog {
    /**
     * Logger.getLogger returns the same named logger to every instance, so a handler added or
     * removed here affects all of them.
     */
    private volatile Logger logger;
    /**
     * Replaced or closed only while holding the class lock, because instances lock only themselves
     * in configure.
     */
    private static volatile FileHandler fileHandler;
    /**
     * Instances constructed but not yet finalized; when finalize brings it to zero, the shared
     * handler is closed.
     */
    private static int instanceCount;
    /**
     * Day in yyyyMMdd form that the handler was last set up for; it starts empty, so the first log
     * call always runs configure.
     */
    private String currentDate;

    public JavaRealLogImpl() {
        synchronized (JavaRealLogImpl.class) {
            instanceCount++;
        }
        logger = Logger.getLogger("POSLink");
        // Records still go to the parent handlers, such as the root console handler, as well as to
        // the file.
        logger.setUseParentHandlers(true);
        currentDate = "";
    }

    private void reconfigureIfNewDay() {
        Date currentDataDate = new Date();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
        String newDate = sdf.format(currentDataDate);
        // configure stores the new day in currentDate, so later calls on the same day skip it and
        // one handler stays open per day.
        if (!currentDate.equals(newDate)) {
            configure();
        }
    }

    /**
     * The handler is built with limit 0, count 1 and append true: one file with no size cap,
     * appended to if it already exists.
     */
    @Override
    public synchronized void configure() {
        Date currentDataDate = new Date();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
        String newDate = sdf.format(currentDataDate);
        currentDate = newDate;
        String logFile = LogSetting.getOutputPath() + "/" + LogSetting.getLogFileName() + newDate + ".log";
        File f = new File(logFile);
        // The directory and an empty file are created ahead of the handler; a failure here is only
        // printed.
        if (!f.exists()) {
            File f1 = new File(LogSetting.getOutputPath());
            if (!f1.exists()) {
                f1.mkdirs();
            }
            try {
                f.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        synchronized (JavaRealLogImpl.class) {
            // The previous day's handler is detached and closed first, so only one file is open at
            // a time.
            if (fileHandler != null) {
                logger.removeHandler(fileHandler);
                fileHandler.close();
            }
            try {
                fileHandler = new FileHandler(logFile, 0, 1, true);
            } catch (SecurityException e) {
                e.printStackTrace();
                // On failure the old handler is already detached and closed, so nothing is written
                // to a file until a later configure succeeds.
                return;
            } catch (IOException e) {
                e.printStackTrace();
                return;
            }
            // The handler accepts every level; the logger's own level still filters records before
            // they reach it.
            fileHandler.setLevel(Level.ALL);
            fileHandler.setFormatter(new TimestampFormatter());
            logger.addHandler(fileHandler);
        }
    }

    @Override
    public void deleteExpiredLog() {
        deleteExpiredLog(new File(LogSetting.getOutputPath()));
    }

    @Override
    public void error(String msg) {
        reconfigureIfNewDay();
        logger.log(Level.SEVERE, msg);
    }

    /**
     * Only the instance whose finalization brings the count to zero closes the shared handler.
     */
    @Override
    protected void finalize() throws Throwable {
        synchronized (JavaRealLogImpl.class) {
            if (--instanceCount == 0 && fileHandler != null) {
                logger.removeHandler(fileHandler);
                fileHandler.close();
            }
        }
        super.finalize();
    }

    @Override
    public void info(String msg) {
        reconfigureIfNewDay();
        logger.log(Level.INFO, msg);
    }

    /**
     * Nothing happens when dir is not a directory or the day limit is 0, which keeps all files.
     * For example, with a limit of 7 a file dated 10 days ago is deleted, while one dated exactly
     * 7 days ago is kept because the test is strictly greater.
     */
    public static void deleteExpiredLog(File dir) {
        String date = new String("");
        if (!dir.isDirectory()) {
            return;
        }
        Date dateCurrent = new Date();
        SimpleDateFormat df = new SimpleDateFormat("yyyyMMdd");

        String logFileName = LogSetting.getLogFileName();
        // The day-limit setting must be an integer string; otherwise parseInt throws
        // NumberFormatException out of this method.
        int logDays = Integer.parseInt(LogSetting.getLogDays());

        if (logDays == 0) {
            return;
        }

        File tempFile[] = dir.listFiles();
        for (int i = 0; tempFile != null && i < tempFile.length; i++) {
            if (tempFile[i].isDirectory() == false) {
                if (tempFile[i].getName().startsWith(logFileName) && tempFile[i].getName().endsWith(".log")) {
                    // the 8-digit date sits right before the ".log" extension
                    date = tempFile[i].getName().substring(tempFile[i].getName().length() - 8 - 4, tempFile[i].getName().length() - 4);
                    Date dateFile = null;
                    try {
                        dateFile = df.parse(date);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    // A file whose date does not parse leaves dateFile null and is kept.
                    if (dateFile != null && daysBetween(dateFile, dateCurrent) > logDays) {
                        tempFile[i].delete();
                    }
                }
            }
        }
    }

    @Override
    public void error(String msg, Throwable t) {
        reconfigureIfNewDay();
        logger.log(Level.SEVERE, msg, t);
    }

    /**
     * Writes the time of formatting, not the record's own time, then the raw message with no
     * level, for example "[yyyy-MM-dd HH:mm:ss.SSS]text". Any attached throwable's stack trace
     * follows.
     */
    private static class TimestampFormatter extends Formatter {
        @Override
        public String format(final LogRecord record) {
            Date currentDataTime = new Date();
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS");
            String text = "[" + sdf.format(currentDataTime) + "]" + record.getMessage() + System.lineSeparator();
            if (record.getThrown() != null) {
                StringWriter sw = new StringWriter();
                record.getThrown().printStackTrace(new PrintWriter(sw));
                text += sw.toString();
            }
            return text;
        }
    }

    /**
     * Both dates are cut back to local midnight, then the millisecond gap is divided by 86,400,000
     * with integer truncation. For example, a file dated day D against the current time 15:00 on
     * day D+10 gives 10.
     */
    private static int daysBetween(Date earlyDate, Date lastDate) {
        Calendar calendar1 = Calendar.getInstance();
        calendar1.setTime(earlyDate);
        calendar1.set(Calendar.HOUR_OF_DAY, 0);
        calendar1.set(Calendar.MINUTE, 0);
        calendar1.set(Calendar.SECOND, 0);
        calendar1.set(Calendar.MILLISECOND, 0);

        Calendar calendar2 = Calendar.getInstance();
        calendar2.setTime(lastDate);
        calendar2.set(Calendar.HOUR_OF_DAY, 0);
        calendar2.set(Calendar.MINUTE, 0);
        calendar2.set(Calendar.SECOND, 0);
        calendar2.set(Calendar.MILLISECOND, 0);
        return (int) ((calendar2.getTime().getTime() - calendar1.getTime().getTime()) / (1000 * 60 * 60 * 24));
    }
}
