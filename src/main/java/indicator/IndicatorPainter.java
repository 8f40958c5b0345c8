package indicator;

import android.graphics.Canvas;
import android.graphics.Paint;

import animation.AnimationType;
import app.ui.option.IndicatorConfig;
import drawer.ColorDrawer;
import drawer.DropDrawer;
import drawer.FillDrawer;
import drawer.JumpDrawer;
import drawer.MorphDrawer;
import drawer.ScaleDrawer;
import drawer.StrokeDrawer;
import drawer.SwapDrawer;
import drawer.WormDrawer;

/**
 * Holds one drawer per animation style, all built on one shared fill Paint, plus the position and
 * centre of the dot to draw.
 */
public final class IndicatorPainter {
    public int position;
    public int centerX;
    public int centerY;
    public ScaleDrawer scaleDrawer;
    public ColorDrawer colorDrawer;
    public JumpDrawer jumpDrawer;
    public SwapDrawer swapDrawer;
    public WormDrawer wormDrawer;
    public DropDrawer dropDrawer;
    public StrokeDrawer strokeDrawer;
    public FillDrawer fillDrawer;
    public ColorDrawer fillStrokeDrawer;
    public MorphDrawer morphDrawer;

    public IndicatorPainter(IndicatorConfig indicatorConfig) {
        // Every drawer gets this same Paint instance, so a colour set by one carries over to the
        // next. draw sets the colour on each call for this reason.
        Paint paint = new Paint();
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);

        this.scaleDrawer = new ScaleDrawer(paint, indicatorConfig);
        this.colorDrawer = new ColorDrawer(paint, indicatorConfig, 0);
        this.jumpDrawer = new JumpDrawer(paint, indicatorConfig);
        this.swapDrawer = new SwapDrawer(paint, indicatorConfig);
        this.wormDrawer = new WormDrawer(paint, indicatorConfig);
        this.dropDrawer = new DropDrawer(paint, indicatorConfig);
        this.strokeDrawer = new StrokeDrawer(paint, indicatorConfig);
        this.fillDrawer = new FillDrawer(paint, indicatorConfig);
        this.fillStrokeDrawer = new ColorDrawer(paint, indicatorConfig, 1);
        this.morphDrawer = new MorphDrawer(paint, indicatorConfig);
    }

    /**
     * Set position, centerX and centerY before calling. The selected flag only affects the scale
     * animations; the colour comes from position.
     */
    public final void draw(Canvas canvas, boolean selected) {
        if (this.colorDrawer != null) {
            ScaleDrawer drawer = this.scaleDrawer;
            int position = this.position;
            int centerX = this.centerX;
            int centerY = this.centerY;
            IndicatorConfig config = (IndicatorConfig) drawer.config;
            float radius = config.radius;
            int strokeWidth = config.strokeWidth;
            float scaleFactor = config.scaleFactor;
            int color = config.selectedColor;
            int unselectedColor = config.unselectedColor;
            int selectedPosition = config.selectedPosition;
            AnimationType animationType = config.getAnimationType();
            // SCALE scales dots drawn with selected false, and SCALE_DOWN scales those drawn with
            // selected true. For example, radius 6 with scaleFactor 0.7 draws 4.2.
            if (animationType == AnimationType.SCALE && !selected || animationType == AnimationType.SCALE_DOWN && selected) {
                radius *= scaleFactor;
            }
            // The colour follows position compared with config.selectedPosition, not the selected
            // argument.
            if (position != selectedPosition) {
                color = unselectedColor;
            }
            // Unselected dots of the FILL animation are drawn as outlines.
            Paint paint;
            if (animationType == AnimationType.FILL && position != selectedPosition) {
                paint = drawer.strokePaint;
                // The stroke width is reapplied from config on every draw of an outline.
                paint.setStrokeWidth(strokeWidth);
            } else {
                paint = (Paint) drawer.paint;
            }
            paint.setColor(color);
            canvas.drawCircle(centerX, centerY, radius, paint);
        }
    }
}
