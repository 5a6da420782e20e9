// Stand-in for the ExplosionField library, which is not served here: a view laid over the window
// that bursts a view into a ring of dots while the view itself shrinks away and is hidden.
package tyrantgit.explosionfield;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

public class ExplosionField extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Rect bounds = new Rect();
    /**
     * One progress value (-1 when idle) serves every call, so overlapping explosions share one
     * ring, unlike the library, which keeps an animator per explosion.
     */
    private float progress = -1;

    public ExplosionField(Context context) {
        super(context);
        paint.setColor(Color.rgb(255, 152, 0));
    }

    public static ExplosionField attach2Window(Activity activity) {
        ExplosionField field = new ExplosionField(activity);
        ((ViewGroup) activity.getWindow().getDecorView()).addView(field,
                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return field;
    }

    public void explode(final View view) {
        view.getGlobalVisibleRect(bounds);
        int[] location = new int[2];
        getLocationOnScreen(location);
        bounds.offset(-location[0], -location[1]);
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f).setDuration(600);
        animator.addUpdateListener(animation -> {
            progress = (float) animation.getAnimatedValue();
            view.setScaleX(1 - progress);
            view.setScaleY(1 - progress);
            invalidate();
            if (progress >= 1f) {
                view.setVisibility(View.INVISIBLE);
                progress = -1;
            }
        });
        animator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (progress < 0) return;
        float radius = Math.max(bounds.width(), bounds.height()) * progress;
        paint.setAlpha((int) (255 * (1 - progress)));
        // The library scatters particles coloured from a snapshot of the view; this draws twelve
        // orange dots instead.
        for (int i = 0; i < 12; i++) {
            double angle = Math.PI * i / 6;
            canvas.drawCircle(bounds.exactCenterX() + (float) Math.cos(angle) * radius,
                    bounds.exactCenterY() + (float) Math.sin(angle) * radius, 8, paint);
        }
    }
}
