// Stand-in for the PAX POSLink SDK, which no registry here serves: builds a fixed String to String
// map with chained put calls.
package com.pax.poslink.internal;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public class MapBuilder {

    private final Map<String, String> map = new LinkedHashMap<>();

    protected MapBuilder() {
    }

    public static MapBuilder create() {
        return new MapBuilder();
    }

    /**
     * A key put twice keeps the later value.
     */
    public MapBuilder put(String key, String value) {
        map.put(key, value);
        return this;
    }

    /**
     * The map cannot be changed afterwards; it keeps the order of the put calls.
     */
    public Map<String, String> build() {
        return Collections.unmodifiableMap(new LinkedHashMap<>(map));
    }
}
