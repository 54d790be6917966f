package com.bradevo.kanoopos.widget;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;

public class TextWithSpaceNoKeyboardEditText extends TextNoKeyboardEditText {
    public TextWithSpaceNoKeyboardEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        activity = (Activity) context;
        init();
    }

    @Override
    protected void convertChar(int numberOfTaps, String prevChar) {

        char[] chars1 = new char[]{'1', 'q', 'z', '.'};
        char[] chars2 = new char[]{'2', 'a', 'b', 'c'};
        char[] chars3 = new char[]{'3', 'd', 'e', 'f'};
        char[] chars4 = new char[]{'4', 'g', 'h', 'i'};
        char[] chars5 = new char[]{'5', 'j', 'k', 'l'};
        char[] chars6 = new char[]{'6', 'm', 'n', 'o'};
        char[] chars7 = new char[]{'7', 'p', 'r', 's'};
        char[] chars8 = new char[]{'8', 't', 'u', 'v'};
        char[] chars9 = new char[]{'9', 'w', 'x', 'y'};
        char[] chars0 = new char[]{'0', ' ', ',', '*', '#'};

        int conditionIndex;
        if (prevChar.equals("0")) {
            conditionIndex = ((numberOfTaps - 1) % 5);
        } else {
            conditionIndex = ((numberOfTaps - 1) % 4);
        }
        char resultChar = 0;
        int mainCondition = -1;
        switch (prevChar) {
            case "1":
                mainCondition = 0;
                break;
            case "2":
                mainCondition = 1;
                break;
            case "3":
                mainCondition = 2;
                break;
            case "4":
                mainCondition = 3;
                break;
            case "5":
                mainCondition = 4;
                break;
            case "6":
                mainCondition = 5;
                break;
            case "7":
                mainCondition = 6;
                break;
            case "8":
                mainCondition = 7;
                break;
            case "9":
                mainCondition = 8;
                break;
            case "0":
                mainCondition = 9;
                break;

        }
        switch (mainCondition) {
            case 0:
                resultChar = chars1[conditionIndex];
                break;
            case 1:
                resultChar = chars2[conditionIndex];
                break;
            case 2:
                resultChar = chars3[conditionIndex];
                break;
            case 3:
                resultChar = chars4[conditionIndex];
                break;
            case 4:
                resultChar = chars5[conditionIndex];
                break;
            case 5:
                resultChar = chars6[conditionIndex];
                break;
            case 6:
                resultChar = chars7[conditionIndex];
                break;
            case 7:
                resultChar = chars8[conditionIndex];
                break;
            case 8:
                resultChar = chars9[conditionIndex];
                break;
            case 9:
                resultChar = chars0[conditionIndex];
                break;
        }

        if (resultChar == '\u0000') {
            fireConvertChar("");
        } else {
            fireConvertChar(String.valueOf(resultChar));
        }

    }
}
