/*
 * Contract for a host that accepts back and next date settings and returns them as strings.
 */
package com.bradevo.kanoopos.ui.fragment;

public interface SetTimeParent {
    void setTimeMin(long backday, long nextday);

    void setBackDate(int backday, int backtime, int backAM);

    void setNextDate(int nextday, int nexttime, int nextAM);

    String getBackdayStr();

    String getNextdayStr();

}
