/*
 * Mutable set of indicator-dot settings built through a fluent Builder. Every setter writes into
 * the one instance the Builder created, and builder() returns that same instance, so later setter
 * calls still change it. Fields never set stay 0.
 */
package com.bl.lib.banner;

import androidx.annotation.ColorInt;

public class BannerOptions {

    /**
     * Bottom padding for the indicator. SimpleBannerViewHolder sizes the indicator height as 2 *
     * (radius + bottomSpace).
     */
    public int bottomSpace;
    public int radius;
    public int selectedRadius;
    public int color;
    public int selectedColor;
    public int radiusSpace;

    private BannerOptions() {
    }

    public static class Builder {

        BannerOptions options;

        public Builder() {
            options = new BannerOptions();
        }

        public Builder setBottomSpace(int bottomSpace) {
            this.options.bottomSpace = bottomSpace;
            return this;
        }

        public Builder setRadius(int radius) {
            this.options.radius = radius;
            return this;
        }

        public Builder setSelectedRadius(int selectedRadius) {
            options.selectedRadius = selectedRadius;
            return this;
        }

        public Builder setColor(@ColorInt int color) {
            options.color = color;
            return this;
        }

        public Builder setSelectedColor(@ColorInt int selectedColor) {
            options.selectedColor = selectedColor;
            return this;
        }

        public Builder setRadiusSpace(int radiusSpace) {
            options.radiusSpace = radiusSpace;
            return this;
        }

        public BannerOptions builder() {
            return options;
        }
    }

}
