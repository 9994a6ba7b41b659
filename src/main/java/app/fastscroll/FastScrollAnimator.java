/*
 * Loads a show and a hide animator set from resources, aims both at one view, and places the
 * view's pivot at given fractions of its measured size. The hide set waits hideDelay milliseconds
 * before it starts. Its listener makes the view INVISIBLE only when the run finished without being
 * cancelled. The show set has no listener, so it leaves visibility unchanged.
 */
package app.fastscroll;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.view.View;

public class FastScrollAnimator {
    public AnimatorSet hideAnimator;
    public AnimatorSet showAnimator;
    public final View view;
    public float pivotXFraction;
    public float pivotYFraction;

    public FastScrollAnimator(View view, int showAnimatorId, int hideAnimatorId, float pivotXFraction,
            float pivotYFraction, int hideDelay) {
        this.view = view;
        this.pivotXFraction = pivotXFraction;
        this.pivotYFraction = pivotYFraction;
        this.hideAnimator = (AnimatorSet) AnimatorInflater.loadAnimator(view.getContext(), hideAnimatorId);
        this.hideAnimator.setStartDelay(hideDelay);
        this.hideAnimator.setTarget(view);
        this.showAnimator = (AnimatorSet) AnimatorInflater.loadAnimator(view.getContext(), showAnimatorId);
        this.showAnimator.setTarget(view);
        this.hideAnimator.addListener(new AnimatorListenerAdapter() {
            // Set on cancel and cleared after every end, because Android calls onAnimationEnd
            // after onAnimationCancel as well; clearing it lets the next run hide the view again.
            public boolean cancelled;

            @Override
            public void onAnimationCancel(Animator animator) {
                super.onAnimationCancel(animator);
                this.cancelled = true;
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                super.onAnimationEnd(animator);
                // Hide the view only when the animation ran to its end
                if (!this.cancelled) {
                    // INVISIBLE, so the view keeps its layout space.
                    view.setVisibility(View.INVISIBLE);
                }
                this.cancelled = false;
            }
        });
        // The measured size is 0 until the view has been measured, so the pivot starts at 0,0 and
        // stays there until updatePivot runs again after layout.
        updatePivot();
    }

    /**
     * Fractions scale the measured size: 1.0 and 1.0 on a 200 by 80 view put the pivot at 200, 80,
     * the bottom-right corner.
     */
    public void updatePivot() {
        this.view.setPivotX(this.pivotXFraction * this.view.getMeasuredWidth());
        this.view.setPivotY(this.pivotYFraction * this.view.getMeasuredHeight());
    }
}
