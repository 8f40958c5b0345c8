/*
 * Draws one indicator dot on a Canvas from shared Indicator settings. The constructor builds a
 * single fill-style, antialiased Paint and hands it, with the config, to each drawer. draw reads
 * the dot's index and centre from this object's public fields, so callers must set position,
 * centerX and centerY before every call. The radius, colour and choice of paint then follow from
 * the animation type, the selected argument and whether position equals the config's
 * selectedPosition.
 */
package indicator;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.rd.animation.type.AnimationType;
import com.rd.draw.data.Indicator;
import com.rd.draw.drawer.type.BasicDrawer;
import com.rd.draw.drawer.type.ColorDrawer;
import com.rd.draw.drawer.type.DropDrawer;
import com.rd.draw.drawer.type.FillDrawer;
import com.rd.draw.drawer.type.ScaleDownDrawer;
import com.rd.draw.drawer.type.ScaleDrawer;
import com.rd.draw.drawer.type.SlideDrawer;
import com.rd.draw.drawer.type.SwapDrawer;
import com.rd.draw.drawer.type.ThinWormDrawer;
import com.rd.draw.drawer.type.WormDrawer;

public final class IndicatorPainter {
    /**
     * Index of the dot being drawn; it is compared with the config's selectedPosition to choose
     * its colour.
     */
    public int position;
    /**
     * Centre of the dot in canvas coordinates, paired with centerY below.
     */
    public int centerX;
    public int centerY;
    public BasicDrawer scaleDrawer;
    public ColorDrawer colorDrawer;
    public ScaleDrawer jumpDrawer;
    public WormDrawer swapDrawer;
    public SlideDrawer wormDrawer;
    public FillDrawer dropDrawer;
    public ThinWormDrawer strokeDrawer;
    public DropDrawer fillDrawer;
    public SwapDrawer fillStrokeDrawer;
    public ScaleDownDrawer morphDrawer;

    public IndicatorPainter(Indicator indicatorConfig) {
        Paint paint = new Paint();
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);

        this.scaleDrawer = new BasicDrawer(paint, indicatorConfig);
        this.colorDrawer = new ColorDrawer(paint, indicatorConfig);
        this.jumpDrawer = new ScaleDrawer(paint, indicatorConfig);
        this.swapDrawer = new WormDrawer(paint, indicatorConfig);
        this.wormDrawer = new SlideDrawer(paint, indicatorConfig);
        this.dropDrawer = new FillDrawer(paint, indicatorConfig);
        this.strokeDrawer = new ThinWormDrawer(paint, indicatorConfig);
        this.fillDrawer = new DropDrawer(paint, indicatorConfig);
        this.fillStrokeDrawer = new SwapDrawer(paint, indicatorConfig);
        this.morphDrawer = new ScaleDownDrawer(paint, indicatorConfig);
    }

    public final void draw(Canvas canvas, boolean selected) {
        if (this.colorDrawer != null) {
            BasicDrawer drawer = this.scaleDrawer;
            int position = this.position;
            int centerX = this.centerX;
            int centerY = this.centerY;
            // All sizes and colours come from scaleDrawer's config and are read on every call.
            Indicator config = (Indicator) drawer.config;
            float radius = config.radius;
            int strokeWidth = config.strokeWidth;
            float scaleFactor = config.scaleFactor;
            int color = config.selectedColor;
            int unselectedColor = config.unselectedColor;
            int selectedPosition = config.selectedPosition;
            AnimationType animationType = config.getAnimationType();
            // SCALE resizes unselected dots and SCALE_DOWN resizes the selected one; the selected
            // argument, not position, decides this. For example, radius 6 with scaleFactor 0.7
            // gives 4.2 for an unselected SCALE dot.
            if (animationType == AnimationType.SCALE && !selected || animationType == AnimationType.SCALE_DOWN && selected) {
                radius *= scaleFactor;
            }
            // The colour depends on position alone: it keeps selectedColor only when position
            // equals selectedPosition.
            if (position != selectedPosition) {
                color = unselectedColor;
            }
            // Unselected dots of the FILL animation are drawn as outlines.
            Paint paint;
            if (animationType == AnimationType.FILL && position != selectedPosition) {
                paint = drawer.strokePaint;
                paint.setStrokeWidth(strokeWidth);
            } else {
                paint = (Paint) drawer.paint;
            }
            // The colour is set on the chosen paint right before drawing, which overwrites
            // whatever the previous dot left there.
            paint.setColor(color);
            canvas.drawCircle(centerX, centerY, radius, paint);
        }
    }
}
