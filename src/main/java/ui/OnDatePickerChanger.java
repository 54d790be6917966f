/*
 * Callback that DatePicker calls with its own Calendar after each wheel change.
 */
package ui;

import java.util.Calendar;

/**
 * 日期获取定义接口
 */
public interface OnDatePickerChanger {

    void onDateDatePickerChange(Calendar calendar);
}
