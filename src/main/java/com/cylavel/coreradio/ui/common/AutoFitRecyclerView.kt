/*
 * A RecyclerView that lays items out in a grid and, when a columnWidth attribute is set, derives
 * the column count from its own measured width. Construction reads that width and installs a
 * one-span GridLayoutManager, and every measure pass then resets the span count to match the
 * current width.
 */
package com.cylavel.coreradio.ui.common

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

class AutoFitRecyclerView : RecyclerView {

    private var layoutManager: GridLayoutManager? = null
    private var columnWidth = -1

    var manager: GridLayoutManager?
        @Suppress("unused")
        get() = layoutManager
        @Suppress("unused")
        set(manager) {
            layoutManager = manager
        }

    constructor(context: Context) : super(context) {
        initLayout(context, null)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        initLayout(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle) {
        initLayout(context, attrs)
    }

    private fun initLayout(context: Context, attrs: AttributeSet?) {
        if (attrs != null) {
            val attrsArray = intArrayOf(
                android.R.attr.columnWidth
            )

            val array = context.obtainStyledAttributes(attrs, attrsArray)
            // Stays -1 when the attribute is absent, which keeps onMeasure from ever changing the
            // span count.
            columnWidth = array.getDimensionPixelSize(0, -1)
            array.recycle()
        }

        layoutManager = GridLayoutManager(getContext(), 1)
        setLayoutManager(layoutManager)
    }

    override fun onMeasure(widthSpec: Int, heightSpec: Int) {
        super.onMeasure(widthSpec, heightSpec)
        if (columnWidth > 0) {
            // For example, a measured width of 1080 px with columnWidth 300 gives 3 spans, and a
            // view narrower than one column still gets 1.
            val spanCount = Math.max(1, this.measuredWidth / columnWidth)
            if (layoutManager != null) {
                layoutManager!!.setSpanCount(spanCount)
            }
        }
    }
}
