// Stand-in for com.futuremind:recyclerviewfastscroll, which no registry here serves. It holds only
// what the app calls: the scroller is a view, and the app asks it for its context.
package com.futuremind.recyclerviewfastscroll;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class FastScroller extends LinearLayout {

    public FastScroller(Context context, AttributeSet attrs) {
        // Inflates no bubble or handle, unlike the library's scroller.
        super(context, attrs);
    }
}
