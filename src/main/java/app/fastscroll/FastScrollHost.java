/*
 * Base for a fast-scroll holder that builds its visibility helper on first request and takes its
 * context from the scroller.
 */
package app.fastscroll;

import android.content.Context;

import com.futuremind.recyclerviewfastscroll.FastScroller;

import visibility.FastScrollVisibilityHelper;

import net.calraria.R;

public abstract class FastScrollHost {
    public FastScrollVisibilityHelper visibilityHelper;
    public FastScroller scroller;

    /**
     * The helper is created once and reused; the cast requires this object to be a
     * FastScrollViewHolder whose firstView is set, with the pivot at its bottom-right and a 1000
     * ms hide delay.
     */
    public FastScrollVisibilityHelper getVisibilityHelper() {
        if (this.visibilityHelper == null) {
            this.visibilityHelper = new FastScrollVisibilityHelper(
                    new FastScrollAnimator(((FastScrollViewHolder)this).firstView, R.animator.fastscroll__default_show, R.animator.fastscroll__default_hide,
                            1.0f, 1.0f, 1000), 1);
        }
        return this.visibilityHelper;
    }

    /**
     * The scroller must be set before this is called.
     */
    public Context getContext() {
        return this.scroller.getContext();
    }
}
