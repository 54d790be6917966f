/*
 * Wraps a deferred punch-card call as a Runnable, so it can be handed to anything that accepts
 * one, such as a thread or an executor.
 */
package com.bradevo.kanoopos.request;

/**
 * This Runnable holds ten captured values and passes them, in constructor order, to
 * LantarexController._lambda$processPunchCard$17 when run.
 */
public final class _$$Lambda$LantarexController$JcIn767kZoCJ5J7Wi_My027zOGg implements Runnable {
    private final long f$0;
    private final long f$1;
    private final long f$2;
    private final long f$3;
    private final long f$4;
    private final String f$5;
    private final String f$6;
    private final int f$7;
    private final String f$8;
    private final String f$9;

    /**
     * Arguments are stored one-to-one in f$0 through f$9. Their mixed order of long, String and
     * int values must match the parameter list of _lambda$processPunchCard$17, since run passes
     * them by position.
     */
    public _$$Lambda$LantarexController$JcIn767kZoCJ5J7Wi_My027zOGg(long capturedLong0, long capturedLong1, long capturedLong2, long capturedLong3, long capturedLong4, String capturedString0, String capturedString1, int capturedInt, String capturedString2, String capturedString3) {
        this.f$0 = capturedLong0;
        this.f$1 = capturedLong1;
        this.f$2 = capturedLong2;
        this.f$3 = capturedLong3;
        this.f$4 = capturedLong4;
        this.f$5 = capturedString0;
        this.f$6 = capturedString1;
        this.f$7 = capturedInt;
        this.f$8 = capturedString2;
        this.f$9 = capturedString3;
    }

    @Override
    public final void run() {
        // Executes on whichever thread calls run. Nothing is returned, and any unchecked exception
        // from the target propagates to that caller.
        LantarexController._lambda$processPunchCard$17(this.f$0, this.f$1, this.f$2, this.f$3, this.f$4, this.f$5, this.f$6, this.f$7, this.f$8, this.f$9);
    }
}
