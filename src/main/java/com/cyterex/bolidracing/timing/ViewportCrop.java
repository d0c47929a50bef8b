package com.cyterex.bolidracing.timing;

import com.badlogic.gdx.utils.viewport.Viewport;

/**
 * Mutable per-side crop offsets of a viewport, with helpers that turn them into crop ratios.
 */
public final class ViewportCrop {
    public final Viewport viewport;

    public int leftOffset;
    public int rightOffset;
    public int bottomOffset;
    public int topOffset;

    public float visibleWidth;
    public float visibleHeight;

    public int worldWidth;
    public int worldHeight;

    public ViewportCrop(Viewport viewport) {
        this.viewport = viewport;
    }

    /**
     * Only negative offsets count as crop, and non-negative ones give 0. For example, -40 over
     * worldWidth 800 gives 0.05. worldWidth must be nonzero whenever the offset is negative.
     */
    public float leftCropRatio() {
        return leftOffset >= 0 ? 0f : Math.abs((float) leftOffset / worldWidth);
    }

    public float rightCropRatio() {
        return rightOffset >= 0 ? 0f : Math.abs((float) rightOffset / worldWidth);
    }

    public float bottomCropRatio() {
        return bottomOffset >= 0 ? 0f : Math.abs((float) bottomOffset / worldHeight);
    }

    /**
     * The result is not clamped, so large crops can make it negative.
     */
    public float visibleRatio() {
        return visibleWidth - leftCropRatio() - rightCropRatio();
    }

    /**
     * Screen pixels per world unit; Scaling.fill scales both axes alike.
     */
    private float scale() {
        return (float) viewport.getScreenWidth() / worldWidth;
    }

    /**
     * World units cut off at the left edge, e.g. 120 of the 960 world on a 1440x1080 window.
     */
    public float getLeftInset() {
        return leftCropRatio() * worldWidth / scale();
    }

    public float getRightInset() {
        return rightCropRatio() * worldWidth / scale();
    }

    public float getBottomInset() {
        return bottomCropRatio() * worldHeight / scale();
    }

    /**
     * World width left between the left and right insets.
     */
    public float getContentWidth() {
        return worldWidth - getLeftInset() - getRightInset();
    }
}
