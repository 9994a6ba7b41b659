/*
 * Adds two views to the host; firstView is the one animated.
 */
package app.fastscroll;

import android.view.View;

public class FastScrollViewHolder extends FastScrollHost {
    public View firstView;

    public View secondView;
}
