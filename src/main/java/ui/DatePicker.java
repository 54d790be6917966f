/*
 * Compound view that inflates a layout with three NumberPicker wheels for year, month and day and
 * keeps a Calendar in step with them. initData styles the wheels, sets their ranges and listeners,
 * then pushes the Calendar into them through updateTime. Every style setter reruns initData, so
 * ranges and listeners are set again and the wheels are reset from the Calendar. A change to the
 * year or month wheel recomputes the day wheel's maximum before the fields are written to the
 * Calendar, and each change is reported through the OnDatePickerChanger callback with that
 * Calendar.
 */
package ui;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.bradevo.kanoopos.utility.Utils;
import com.cycle.single.library.R;
import com.shawnlin.numberpicker.NumberPicker;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Calendar;
import java.util.Date;

/**
 * 日期选择器
 */
public class DatePicker extends FrameLayout {


    private NumberPicker yearPicker;

    private NumberPicker monthPicker;

    private NumberPicker dayPicker;

    // 上下文
    private Context context;

    // 回调
    private OnDatePickerChanger mOnDatePickerChanger;

    // 日期
    private Calendar mCalendar;

    // 字号默认为20
    private float mTextSize = 20;

    // 当前时间
    private Date currentTime;

    // 滚轮字体样式
    private String mTextStyle = "fonts/gilroy_medium.ttf";

    /**
     * Colour resource id used for every text colour: black by default, then white or gray after
     * setTextWhite or setTextGray.
     */
    private int color_2;

    public DatePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.currentTime = Calendar.getInstance().getTime();
        // The wheels show the current date until setCalendar is called.
        this.mCalendar = Calendar.getInstance();

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The layout is attached to this view, so the three findViewById lookups below only work
        // after this call.
        inflater.inflate(R.layout.date_picker, this, true);
        this.context = context;
        color_2 = R.color.black;
        yearPicker = findViewById(R.id.time_years);
        monthPicker = findViewById(R.id.time_mouths);
        dayPicker = findViewById(R.id.time_days);

        // Runs last because it needs the three wheels and the context to be set.
        initData();
    }

    /**
     * 获取下拉滚轮，年
     */
    public NumberPicker getYearPicker() {
        return yearPicker;
    }

    /**
     * 设置年
     */
    public void setYearPicker(int year) {
        this.yearPicker.setValue(year);
    }

    /**
     * 获取下拉滚轮，月
     */
    public NumberPicker getMonthPicker() {
        return monthPicker;
    }

    /**
     * 设置月
     */
    public void setMonthPicker(int month) {
        this.monthPicker.setValue(month);
    }

    /**
     * 获取下拉滚轮，日
     */
    public NumberPicker getDayPicker() {
        return dayPicker;
    }

    /**
     * 设置日
     */
    public void setDayPicker(int day) {
        this.dayPicker.setValue(day);
    }

    /**
     * 字体颜色为白色
     */
    public void setTextWhite() {
        // Reruns the whole of initData, which also calls updateTime and resets the wheels from
        // mCalendar.
        this.color_2 = R.color.white;
        initData();
    }

    /**
     * 字体颜色为灰色
     */
    public void setTextGray() {
        this.color_2 = R.color.gray;
        initData();
    }

    /**
     * 设置滚轮字体大小
     */
    public void setTextSize(float textSize) {
        this.mTextSize = textSize;
        initData();
    }

    /**
     * 设置滚轮字体样式
     */
    public void setTextStyle(String textStyle) {
        this.mTextStyle = textStyle;
        initData();
    }

    /**
     * 初始化数据
     */
    private void initData() {
        // 数字格式
        dayPicker.setFormatter("%d");
        monthPicker.setFormatter("%d");
        yearPicker.setFormatter("%d");

        // 设置字体
        dayPicker.setTypeface(Typeface.createFromAsset(context.getAssets(), mTextStyle));
        monthPicker.setTypeface(Typeface.createFromAsset(context.getAssets(), mTextStyle));
        yearPicker.setTypeface(Typeface.createFromAsset(context.getAssets(), mTextStyle));

        // 设置其他字体颜色
        dayPicker.setTextColor(context.getResources().getColor(color_2));
        dayPicker.setTextColorResource(color_2);
        monthPicker.setTextColor(context.getResources().getColor(color_2));
        monthPicker.setTextColorResource(color_2);
        yearPicker.setTextColor(context.getResources().getColor(color_2));
        yearPicker.setTextColorResource(color_2);
        // 设置选择的时间颜色
        dayPicker.setSelectedTextColor(context.getResources().getColor(color_2));
        dayPicker.setSelectedTextColorResource(color_2);
        monthPicker.setSelectedTextColor(context.getResources().getColor(color_2));
        monthPicker.setSelectedTextColorResource(color_2);
        yearPicker.setSelectedTextColor(context.getResources().getColor(color_2));
        yearPicker.setSelectedTextColorResource(color_2);
        // 设置分割线颜色
        dayPicker.setDividerColor(context.getResources().getColor(android.R.color.transparent));
        dayPicker.setDividerColorResource(android.R.color.transparent);
        monthPicker.setDividerColor(context.getResources().getColor(android.R.color.transparent));
        monthPicker.setDividerColorResource(android.R.color.transparent);
        yearPicker.setDividerColor(context.getResources().getColor(android.R.color.transparent));
        yearPicker.setDividerColorResource(android.R.color.transparent);

        // 设置字号
        dayPicker.setTextSize(mTextSize);
        dayPicker.setSelectedTextSize(mTextSize);
        monthPicker.setTextSize(mTextSize);
        monthPicker.setSelectedTextSize(mTextSize);
        yearPicker.setTextSize(mTextSize);
        yearPicker.setSelectedTextSize(mTextSize);

        // 设置年月日可供选择的范围，
        yearPicker.setMinValue(1900);
        yearPicker.setMaxValue(2100);
        // The month wheel holds the values 1 to 12 and shows these names in their place; its value
        // is Calendar.MONTH plus 1.
        String[] displayedValues = {"January", "February", "March", "April", "May", "June", "July", "August", "September", "October", "November", "December"};
        monthPicker.setMinValue(1);
        monthPicker.setMaxValue(displayedValues.length);
        monthPicker.setDisplayedValues(displayedValues);

        dayPicker.setMinValue(1);
        // 31 is only the starting maximum; calculateDay narrows it for the chosen month and year.
        dayPicker.setMaxValue(31);

        //屏蔽子控件获取焦点
        monthPicker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        dayPicker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        yearPicker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);

        yearPicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                // calculateDay runs before the day is read, so the day value is taken after the
                // new year's limit is applied, for example 28 days for February in a non-leap
                // year.
                calculateDay(monthPicker.getValue(), yearPicker.getValue());
                mCalendar.set(Calendar.YEAR, newVal);
                mCalendar.set(Calendar.DATE, dayPicker.getValue());
                if (mOnDatePickerChanger != null)
                    mOnDatePickerChanger.onDateDatePickerChange(mCalendar);
            }
        });

        monthPicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                calculateDay(monthPicker.getValue(), yearPicker.getValue());
                // Calendar.MONTH counts from 0, so wheel value 3 (March) is stored as 2.
                mCalendar.set(Calendar.MONTH, newVal - 1);
                mCalendar.set(Calendar.DATE, dayPicker.getValue());
                if (mOnDatePickerChanger != null)
                    mOnDatePickerChanger.onDateDatePickerChange(mCalendar);
            }
        });

        dayPicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                mCalendar.set(Calendar.DATE, newVal);
                if (mOnDatePickerChanger != null)
                    mOnDatePickerChanger.onDateDatePickerChange(mCalendar);
            }
        });

        updateTime();//初始化时间
    }

    /**
     * 通过反射调用系统NumberPicker的changeValueByOne方法
     */
    private void changeValueByOne(android.widget.NumberPicker np, boolean increment) {
        try {
            Method method = np.getClass().getDeclaredMethod("changeValueByOne", boolean.class);
            method.setAccessible(true);
            method.invoke(np, increment);
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }
    }

    /**
     * Only one listener is held; a new one replaces the old, and null stops callbacks because each
     * wheel listener checks for it.
     */
    public void setOnDateChange(OnDatePickerChanger onDatePickerChanger) {
        this.mOnDatePickerChanger = onDatePickerChanger;
    }

    /**
     * The month is set and the day maximum recomputed before the day is set, so day 29 in a
     * leap-year February fits within the range.
     */
    public void updateTime() {
        yearPicker.setValue(mCalendar.get(Calendar.YEAR));
        monthPicker.setValue(mCalendar.get(Calendar.MONTH) + 1);
        calculateDay(monthPicker.getValue(), yearPicker.getValue());
        dayPicker.setValue(mCalendar.get(Calendar.DATE));
    }

    /**
     * 根据月来改变天数
     */
    private void calculateDay(int month, int year) {
        if (1 == month || 3 == month || 5 == month || 7 == month || 8 == month || 10 == month || 12 == month) {
            dayPicker.setMaxValue(31);
        } else if (2 == month) {
            if (0 == (year % 4) && ((0 != (year % 100)) || (0 == (year % 400)))) {
                dayPicker.setMaxValue(29);
            } else {
                dayPicker.setMaxValue(28);
            }
        } else {
            dayPicker.setMaxValue(30);
        }
    }

    /**
     * 设置日期
     */
    public void setCalendar(Calendar calendar) {
        // Only year, month and day are copied, so the time of day is kept. The same instance stays
        // in use, so a Calendar taken earlier from getCalendar still follows the wheels.
        mCalendar.set(Calendar.YEAR, calendar.get(Calendar.YEAR));
        mCalendar.set(Calendar.MONTH, calendar.get(Calendar.MONTH));
        mCalendar.set(Calendar.DATE, calendar.get(Calendar.DATE));
        updateTime();
    }

    /**
     * 根据字符串设置日期
     */
    public void setCalendar(String dateStr, boolean isToast) {
        // This replaces the instance, so a Calendar taken earlier from getCalendar no longer
        // follows the wheels.
        mCalendar = Utils.converStringToCalendar(dateStr, isToast);
        updateTime();
    }

    /**
     * 获取日期
     */
    public Calendar getCalendar() {
        // Returns the live internal instance, the same one passed to the callback; later wheel
        // changes alter it.
        return mCalendar;
    }

    public void setEnable(boolean b) {
        yearPicker.setEnabled(b);
        monthPicker.setEnabled(b);
        dayPicker.setEnabled(b);
    }
}
