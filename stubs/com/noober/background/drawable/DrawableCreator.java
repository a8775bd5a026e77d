/*
 * Stand-in for the noober background library (com.noober.background), which no registry serves:
 * builds a GradientDrawable from a solid colour or a two-colour linear gradient, with corners.
 */
package com.noober.background.drawable;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

public class DrawableCreator {

    /** Gradient directions for angles 0, 45, ... 315, as a drawable XML gradient reads them. */
    private static final GradientDrawable.Orientation[] ORIENTATIONS = {
            GradientDrawable.Orientation.LEFT_RIGHT,
            GradientDrawable.Orientation.BL_TR,
            GradientDrawable.Orientation.BOTTOM_TOP,
            GradientDrawable.Orientation.BR_TL,
            GradientDrawable.Orientation.RIGHT_LEFT,
            GradientDrawable.Orientation.TR_BL,
            GradientDrawable.Orientation.TOP_BOTTOM,
            GradientDrawable.Orientation.TL_BR
    };

    public static class Builder {

        private Integer solidColor;
        private int[] gradientColors;
        private int gradientAngle;
        private float cornersRadius;
        /** Per-corner radii in GradientDrawable order, or null when one radius applies to all. */
        private float[] cornerRadii;

        public Builder setSolidColor(int color) {
            solidColor = color;
            return this;
        }

        /**
         * Gives all four corners the same radius, in pixels.
         */
        public Builder setCornersRadius(float radius) {
            cornersRadius = radius;
            cornerRadii = null;
            return this;
        }

        /**
         * Gives each corner its own radius, in pixels. The callers pass the two bottom corners
         * first: the last row of a card rounds (r, r, 0, 0) and an opened header (0, 0, r, r).
         */
        public Builder setCornersRadius(float bottomLeftRadius, float bottomRightRadius,
                                        float topLeftRadius, float topRightRadius) {
            cornerRadii = new float[]{
                    topLeftRadius, topLeftRadius,
                    topRightRadius, topRightRadius,
                    bottomRightRadius, bottomRightRadius,
                    bottomLeftRadius, bottomLeftRadius
            };
            return this;
        }

        /**
         * Sets the gradient direction in degrees, a multiple of 45: 0 runs left to right, 90
         * bottom to top.
         */
        public Builder setGradientAngle(int angle) {
            gradientAngle = angle;
            return this;
        }

        /**
         * Fills with a gradient from startColor to endColor instead of the solid colour.
         */
        public Builder setGradientColor(int startColor, int endColor) {
            gradientColors = new int[]{startColor, endColor};
            return this;
        }

        public Drawable build() {
            GradientDrawable drawable = new GradientDrawable();
            if (gradientColors != null) {
                drawable.setOrientation(ORIENTATIONS[((gradientAngle % 360 + 360) % 360) / 45]);
                drawable.setColors(gradientColors);
            } else if (solidColor != null) {
                drawable.setColor(solidColor);
            }
            if (cornerRadii != null) {
                drawable.setCornerRadii(cornerRadii);
            } else {
                drawable.setCornerRadius(cornersRadius);
            }
            return drawable;
        }
    }
}
