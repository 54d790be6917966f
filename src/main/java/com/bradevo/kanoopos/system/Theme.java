package com.bradevo.kanoopos.system;

import android.graphics.Typeface;

/**
 *  Global Theme
 */
public class Theme {

    /**
     * regular font and its asset path
     */
    protected static Typeface FONT_REGULAR;
    protected static final String FONT_REGULAR_URL = "fonts/Comfortaa-Regular.ttf";
    /**
     * bold font and its asset path
     */
    protected static Typeface FONT_BOLD;
    protected static final String FONT_BOLD_URL = "fonts/Comfortaa-Bold.ttf";
    /**
     * thin font and its asset path
     */
    protected static Typeface FONT_THIN;
    protected static final String FONT_THIN_URL = "fonts/Comfortaa-Thin.ttf";


    /**
     * The typeface fields start out null and are never assigned in this class, so these getters
     * return null until something else sets them from the asset paths.
     */
    public static Typeface getFontRegular() {
        return FONT_REGULAR;
    }

    public static Typeface getFontBold() {
        return FONT_BOLD;
    }

    public static Typeface getFontThin() {return FONT_THIN; }

}
