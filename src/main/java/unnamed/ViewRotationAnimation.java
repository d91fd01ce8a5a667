/*
 * Turns the animation's progress into a pure translation, so the view keeps its orientation while
 * it moves. setTranslate replaces the matrix on every frame.
 */
package unnamed;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;

/**
 * Carries a view round a circle of the given radius, one turn per cycle. The view starts at the
 * top of the circle, whose centre lies the radius below it, and goes clockwise.
 */
public class ViewRotationAnimation extends Animation {
    public final float radius;

    /**
     * @param view the view that the animation is started on and carried round
     */
    public ViewRotationAnimation(View view, float radius) {
        this.radius = radius;
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        // At interpolatedTime 0.25 the angle is π/2, with sin 1 and cos 0, giving (radius,
        // radius), the rightmost point. At 0.5 it gives (0, 2·radius), the bottom.
        double angle = 2 * Math.PI * interpolatedTime;
        t.getMatrix().setTranslate((float) (radius * Math.sin(angle)),
                (float) (radius * (1 - Math.cos(angle))));
    }
}
