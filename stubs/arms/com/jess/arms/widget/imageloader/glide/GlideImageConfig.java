// Stand-in for MVPArms (not served): GlideImageConfig, what the image loader strategy loads where. cacheStrategy:
// 0 all, 1 none, 2 source, 3 result (Glide 3 DiskCacheStrategy).
package com.jess.arms.widget.imageloader.glide;

import android.widget.ImageView;

/**
 * Holds one image load's settings in final fields, set through a chaining Builder; build throws
 * IllegalStateException when no imageView was given, while url may stay null and the ints zero.
 */
public final class GlideImageConfig {
    public final String url;
    public final ImageView imageView;
    public final int cacheStrategy;
    public final int placeholder;
    public final int errorPic;

    private GlideImageConfig(Builder builder) {
        this.url = builder.url;
        this.imageView = builder.imageView;
        this.cacheStrategy = builder.cacheStrategy;
        this.placeholder = builder.placeholder;
        this.errorPic = builder.errorPic;
    }

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        private String url;
        private ImageView imageView;
        private int cacheStrategy;
        private int placeholder;
        private int errorPic;

        private Builder() {
        }

        public Builder url(String url) {
            this.url = url;
            return this;
        }

        public Builder imageView(ImageView imageView) {
            this.imageView = imageView;
            return this;
        }

        public Builder cacheStrategy(int cacheStrategy) {
            this.cacheStrategy = cacheStrategy;
            return this;
        }

        public Builder placeholder(int placeholder) {
            this.placeholder = placeholder;
            return this;
        }

        public Builder errorPic(int errorPic) {
            this.errorPic = errorPic;
            return this;
        }

        public GlideImageConfig build() {
            if (imageView == null) throw new IllegalStateException("imageView is required");
            return new GlideImageConfig(this);
        }
    }
}
