/*
 * Keeps one replaceable static ILog, LogImpl by default, as the global logging entry point.
 * LogImpl reads the caller's file name, line and method from a fresh stack trace and passes them
 * with the message to Log.writeLog; e logs at ERROR and v at DEBUG, while d and
 * debugExceptionPrint do nothing.
 */
package com.pax.poslink.util;

import com.pax.poslink.Log;
import com.pax.poslink.LogSetting;

public class LogStaticWrapper {
    public static ILog getLog() {
        return logImpl;
    }

    /**
     * The new implementation is used by every later getLog call; passing null makes getLog return
     * null.
     */
    public static void setLogImpl(ILog logImpl) {
        LogStaticWrapper.logImpl = logImpl;
    }

    private static ILog logImpl = new LogImpl();

    public interface ILog {
        void e(String msg);

        void exceptionLog(Throwable t);

        void v(String msg);

        void d(String msg);

        void debugExceptionPrint(Throwable t);
    }

    public static class LogImpl implements ILog {
        private Log log = new Log();

        @Override
        public void e(String msg) {
            StackTraceElement[] elements = new Throwable().getStackTrace();
            int idx = getStacktraceCnt();
            log.writeLog(LogSetting.LOGLEVEL.ERROR.ordinal(), elements[idx].getFileName(), elements[idx].getLineNumber(), elements[idx].getMethodName(), msg);
        }

        @Override
        public void exceptionLog(Throwable t) {
            Log.exceptionLog(t);
        }

        @Override
        public void v(String msg) {
            StackTraceElement[] elements = new Throwable().getStackTrace();
            int idx = getStacktraceCnt();
            log.writeLog(LogSetting.LOGLEVEL.DEBUG.ordinal(), elements[idx].getFileName(), elements[idx].getLineNumber(), elements[idx].getMethodName(), msg);
        }

        @Override
        public void d(String msg) {
        }

        @Override
        public void debugExceptionPrint(Throwable t) {
        }

        /**
         * Element 0 of the trace is e or v itself, so 1 is its direct caller; a subclass called
         * through one more wrapper layer can return 2 to report the wrapper's caller instead.
         */
        protected int getStacktraceCnt() {
            return 1;
        }
    }
}
