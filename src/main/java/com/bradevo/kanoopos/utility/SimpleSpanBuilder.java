package com.bradevo.kanoopos.utility;

import android.text.SpannableStringBuilder;
import android.text.Spanned;

/**
 * Builds one text from pieces, each piece with its own span, e.g. a name in a regular font
 * followed by a price in bold.
 */
public class SimpleSpanBuilder {

    private final SpannableStringBuilder stringBuilder = new SpannableStringBuilder();

    /**
     * The span covers exactly the appended text. Returns this builder so calls can be chained.
     */
    public SimpleSpanBuilder append(String text, Object span) {
        int start = stringBuilder.length();
        stringBuilder.append(text);
        stringBuilder.setSpan(span, start, stringBuilder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return this;
    }

    public SpannableStringBuilder build() {
        return stringBuilder;
    }
}
