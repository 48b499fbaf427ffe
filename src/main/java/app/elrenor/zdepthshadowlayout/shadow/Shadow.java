/*
 * Contract for a shadow that takes depth, offset and size parameters, then draws onto a canvas.
 */
package app.elrenor.zdepthshadowlayout.shadow;

import android.graphics.Canvas;

import app.elrenor.zdepthshadowlayout.ZDepthParam;

public interface Shadow {
    
    void onDraw(Canvas canvas);
    
    void setParameter(ZDepthParam param, int dx, int dy, int width, int height);
}
