/*
 * String key constants for scan result, result type, error info and scan modes.
 */
package com.bradevo.kanoopos.widget;

public interface ZBarConstants {
    String SCAN_RESULT = "SCAN_RESULT";
    String SCAN_RESULT_TYPE = "SCAN_RESULT_TYPE";

    String ERROR_INFO = "ERROR_INFO";

    String SCAN_MODES = "SCAN_MODES";
}
