// Stand-in for the PAX POSLink SDK, which no registry here serves: the outcome of a printer job.
package com.pax.poslink.peripheries;

public class ProcessResult {

    private final String message;

    public ProcessResult(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
