/*
 * TextView that draws a horizontal line through its vertical middle after the normal text drawing.
 * The styled-attribute constructors read the colour before init builds the Paint, so the Paint
 * picks that colour up. Assigning color afterwards does not change the Paint that is already
 * built.
 */
package com.bradevo.kanoopos.mvvm.view.custom

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.widget.TextView
import com.bradevo.R

class StrikeThroughTextView : TextView {

    var color: Int = 0xFF000000.toInt()
    var paint: Paint? = null

    constructor(context: Context) : super(context) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        getColor(attrs)
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle) {
        getColor(attrs)
        init(context)
    }

    private fun getColor(attrs: AttributeSet) {
        val array = context.obtainStyledAttributes(attrs, R.styleable.StrikeThroughTextView)

        try {
            // If the attribute is absent, the current colour is kept.
            color = array.getColor(0, color)
        } finally {
            array.recycle()
        }
    }

    private fun init(context: Context) {
        paint = Paint()
        paint?.color = color
        // The stroke is one density-independent pixel; for example, density 2.0 gives 2 px.
        paint?.strokeWidth  = 1 * resources.displayMetrics.density
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        paint?.let {
            // Integer division: a height of 45 px puts the line at y = 22.
            canvas.drawLine(0f, (measuredHeight / 2).toFloat(), measuredWidth.toFloat(), (measuredHeight / 2).toFloat(), it)
        }
    }
}
