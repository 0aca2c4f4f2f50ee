package com.dalbetix.jiayinprint.UtilTools;

/**
 * Zoom of the template editor's canvas. UnitConverter multiplies every mm/px conversion by
 * viewZoomRate, so changing it rescales every control on the next resetControlSize.
 */
public class CZoomRate {
    /** Smallest and largest zoom, and the step of one zoom button press. */
    private static final float MIN_ZOOM_RATE = 0.3f;
    private static final float MAX_ZOOM_RATE = 3.0f;
    private static final float ZOOM_STEP = 0.1f;

    public static float viewZoomRate = 1.0f;

    public static void clearZoom() {
        viewZoomRate = 1.0f;
    }

    /**
     * Sets the zoom that fits a label of templateWidth x templateHeight px (measured at the current
     * zoom) into the parent, rounded down to two decimals and kept within the zoom limits. A
     * parent or label without size leaves the zoom as it is.
     */
    public static void AdapteViewZoomRate(float templateWidth, float templateHeight, float viewParentWidth, float viewParentHeight) {
        if (templateWidth <= 0 || templateHeight <= 0 || viewParentWidth <= 0 || viewParentHeight <= 0) {
            return;
        }
        float rate = Math.min(viewParentWidth / templateWidth, viewParentHeight / templateHeight) * viewZoomRate;
        rate = (float) Math.floor(rate * 100) / 100f;
        viewZoomRate = Math.max(MIN_ZOOM_RATE, Math.min(MAX_ZOOM_RATE, rate));
    }

    /**
     * One step larger, at most up to the largest zoom; false (zoom unchanged) when already there.
     */
    public static boolean onViewZoomIn() {
        if (viewZoomRate >= MAX_ZOOM_RATE) {
            return false;
        }
        viewZoomRate = Math.min(MAX_ZOOM_RATE, FloatCalculateUnit.floatAdd(viewZoomRate, ZOOM_STEP));
        return true;
    }

    /**
     * One step smaller, at least down to the smallest zoom; false (zoom unchanged) when already there.
     */
    public static boolean onViewZoomOut() {
        if (viewZoomRate <= MIN_ZOOM_RATE) {
            return false;
        }
        viewZoomRate = Math.max(MIN_ZOOM_RATE, FloatCalculateUnit.floatSubtract(viewZoomRate, ZOOM_STEP));
        return true;
    }
}
