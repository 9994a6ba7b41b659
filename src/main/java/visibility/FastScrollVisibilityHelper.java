/*
 * Pairs an animator with a kind value in an immutable holder. FastScrollViewHolder hands one out,
 * and the tests run its animator's show and hide animations.
 */
package visibility;

import app.fastscroll.FastScrollAnimator;

/**
 * The fast scroller's visibility behaviour: the animator that shows and hides a view, and which
 * of the scroller's views (the kind) it serves.
 */
public class FastScrollVisibilityHelper {
    public final FastScrollAnimator animator;
    public final int kind;

    public FastScrollVisibilityHelper(FastScrollAnimator animator, int kind) {
        this.animator = animator;
        this.kind = kind;
    }
}
