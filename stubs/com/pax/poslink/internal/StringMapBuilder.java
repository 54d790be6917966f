// Stand-in for the PAX POSLink SDK, which no registry here serves: the String map builder that
// ReportUnpacker uses; it builds like MapBuilder.
package com.pax.poslink.internal;

public class StringMapBuilder extends MapBuilder {

    public static StringMapBuilder create() {
        return new StringMapBuilder();
    }
}
