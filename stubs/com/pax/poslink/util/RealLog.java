// Stand-in for the PAX POSLink SDK, which no registry here serves: the log writer that
// JavaRealLogImpl implements and Log writes through.
package com.pax.poslink.util;

public interface RealLog {
    void configure();

    void deleteExpiredLog();

    void info(String msg);

    void error(String msg);

    void error(String msg, Throwable t);
}
