// Stand-in for the PAX POSLink SDK, which no registry here serves: sets a tagged entry of a
// report reply (NAME=VALUE) on the report sub-object that has a field for that name.
package com.pax.poslink.internal;

public class ReportFieldSetter {

    /**
     * Same matching as FieldMapper.trySet: true when target took the value.
     */
    public static boolean trySetField(String name, String value, Object target) {
        return FieldMapper.trySet(name, value, target);
    }
}
