// Stand-in for com.daasuu:BubbleLayout (not served): a plain FrameLayout that holds a tooltip's
// content; no bubble arrow is drawn.
package com.daasuu.bl;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class BubbleLayout extends FrameLayout {

    public BubbleLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
