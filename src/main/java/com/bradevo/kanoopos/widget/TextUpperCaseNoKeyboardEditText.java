package com.bradevo.kanoopos.widget;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;

public class TextUpperCaseNoKeyboardEditText extends TextNoKeyboardEditText {
    public TextUpperCaseNoKeyboardEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        activity = (Activity) context;
        init();
    }

    @Override
    protected void convertChar(int numberOfTaps, String prevChar) {

        char[] chars1=new char[]{'1','Q','Z'};
        char[] chars2=new char[]{'2','A','B','C'};
        char[] chars3=new char[]{'3','D','E','F'};
        char[] chars4=new char[]{'4','G','H','I'};
        char[] chars5=new char[]{'5','J','K','L'};
        char[] chars6=new char[]{'6','M','N','O'};
        char[] chars7=new char[]{'7','P','R','S'};
        char[] chars8=new char[]{'8','T','U','V'};
        char[] chars9=new char[]{'9','W','X','Y'};

        int conditionIndex;
        if (prevChar.equalsIgnoreCase("1")) {
             conditionIndex = ((numberOfTaps - 1) % 3);
        } else if (prevChar.equalsIgnoreCase("0")) {
            fireChar("0");
            return;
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
        }

        if (resultChar == '\u0000') {
            fireConvertChar("");
        } else {
            fireConvertChar(String.valueOf(resultChar));
        }

    }
}
