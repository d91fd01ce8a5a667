/*
 * Fills the whole view with one radial gradient that is rebuilt whenever the size changes. It is
 * centred on the view and reaches half of the longer side.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RadialGradient;
import android.graphics.Shader;
import android.view.View;

/**
 * A soft, translucent lamp-light glow laid over the screen. It is not clickable, so touches go
 * through to the views under it.
 */
public class AmbientView extends View {
    public final Paint paint = new Paint();

    public AmbientView(Context context) {
        super(context);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // Math.max(1, …) keeps the radius above zero for a 0×0 view, as RadialGradient requires;
        // CLAMP holds the rim colour beyond it.
        paint.setShader(new RadialGradient(w / 2f, h / 2f, Math.max(1, Math.max(w, h)) / 2f,
                0x66FFB300, 0x00FFB300, Shader.TileMode.CLAMP));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawPaint(paint);
    }
}
