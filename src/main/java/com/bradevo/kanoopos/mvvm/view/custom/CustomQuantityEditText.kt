/*
 * EditText that keeps a typed quantity within the remaining stock and records the last accepted
 * text in selectedCount. Every constructor attaches the same watcher. On each non-empty change,
 * the watcher either rewrites the text or accepts it. A rewrite goes through setTextEditText,
 * which fires the watcher again, so the corrected value is what ends up in selectedCount. The cap
 * uses whatever stockRemain holds at that moment, which is 1 until setStockRemain changes it.
 */
package com.bradevo.kanoopos.mvvm.view.custom

import android.content.Context
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.AttributeSet
import android.widget.EditText

class CustomQuantityEditText : EditText {

    internal var stockRemain = 1
    internal var selectedCount = "1"

    private val textWatcher = object : TextWatcher {
        override fun afterTextChanged(s: Editable?) {
            // Not implemented
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            // Not implemented
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            if (!TextUtils.isEmpty(s)) {
                val strCount = s.toString()

                // Leading zero resets to 1 when any stock remains, values above the stock (or too
                // long for an Int) are capped
                if (strCount.startsWith("0") && stockRemain > 0)
                    // Example: with stock 5, typing "05" becomes "1", which re-enters this watcher
                    // and is then accepted.
                    setTextEditText("1")
                else if ((strCount.toIntOrNull() ?: Int.MAX_VALUE) > stockRemain)
                    // Example: with stock 5, typing "12" is replaced by "5"; clearing the field
                    // leaves selectedCount unchanged.
                    setTextEditText(stockRemain.toString())
                else
                    selectedCount = s.toString()
            }
        }
    }

    constructor(context: Context) : super(context) {
        addTextChangedListener(textWatcher)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        addTextChangedListener(textWatcher)
    }

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle) {
        addTextChangedListener(textWatcher)
    }

    fun setStockRemain(stock: Int) {
        this.stockRemain = stock
    }

    internal fun setTextEditText(text: String) {
        this.setText(text)
        // Moves the cursor after the last character so typing continues at the end.
        this.setSelection(text.length)
    }
}
