/*
 * Runs the fast scroller's show and hide animations on a measured view, moving Robolectric's
 * paused main looper forward by time. The holder makes its visibility helper on first use and
 * returns the same one afterwards. Making it sets the view's pivot to its measured size, which is
 * the bottom-right corner. Hiding fades alpha to 0 and makes the view INVISIBLE only at its end,
 * so a cancelled hide leaves the view VISIBLE.
 */
package app.fastscroll;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class FastScrollAnimatorTest {

    @Test
    public void showsAndHidesTheBubble() {
        FastScrollViewHolder holder = new FastScrollViewHolder();
        holder.firstView = new View(RuntimeEnvironment.getApplication());
        // The view is measured first because the pivot comes from the measured width and height,
        // here 48 by 96.
        holder.firstView.measure(View.MeasureSpec.makeMeasureSpec(48, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(96, View.MeasureSpec.EXACTLY));
        FastScrollAnimator animator = holder.getVisibilityHelper().animator;
        assertSame(animator, holder.getVisibilityHelper().animator);
        assertEquals(48f, holder.firstView.getPivotX(), 0f);
        assertEquals(96f, holder.firstView.getPivotY(), 0f);

        animator.hideAnimator.start();
        // Right after start the view is still VISIBLE, because its visibility changes only when
        // the animation ends.
        assertEquals(View.VISIBLE, holder.firstView.getVisibility());
        // One second of looper time is enough for the hide animation to finish.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(View.INVISIBLE, holder.firstView.getVisibility());
        assertEquals(0f, holder.firstView.getAlpha(), 0f);

        // Visibility is reset by hand so that the show animation starts from a visible view.
        holder.firstView.setVisibility(View.VISIBLE);
        animator.showAnimator.start();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(1f, holder.firstView.getAlpha(), 0f);
        // Showing also brings the scale back to 1.
        assertEquals(1f, holder.firstView.getScaleX(), 0f);

        animator.hideAnimator.start();
        // The hide is cancelled before any frame runs. Two seconds later its end step still has
        // not made the view invisible.
        animator.hideAnimator.cancel();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(View.VISIBLE, holder.firstView.getVisibility());
    }
}
