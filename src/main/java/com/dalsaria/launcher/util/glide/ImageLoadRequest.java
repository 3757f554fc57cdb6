/*
 * Request object read by GlideImageLoader, built only through its Builder. The private constructor
 * copies the Builder's state into its own fields and into fields inherited from ImageConfig.
 * build() requires a Context and an ImageView and throws IllegalStateException without them. The
 * Context is held through a WeakReference, so a request does not keep it from being collected.
 * Width and height stay -1 unless size() sets them, and the loader then skips the size override.
 */
package com.dalsaria.launcher.util.glide;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Transformation;
import com.dalsaria.library.imageLoader.ImageConfig;
import com.dalsaria.library.imageLoader.LoadCallbacks;

import java.lang.ref.WeakReference;

public class ImageLoadRequest extends ImageConfig {

    /**
     * -1 when size() was never called. The loader overrides the size only when both width and
     * height differ from -1.
     */
    private int width;
    private int height;
    /**
     * Applied in array order by the loader when non-null.
     */
    private Transformation[] transformations;

    /**
     * The loader uses the signature only when the model is an Integer.
     */
    private Key signature;
    private Priority priority;
    /**
     * When true, the loader skips the memory cache and does not set the SOURCE disk strategy.
     */
    private boolean skipMemoryCache;

    /**
     * The Builder's transformations array is stored by reference, not copied.
     */
    private ImageLoadRequest(Builder builder) {
        this.model = builder.model;
        this.view = builder.imageView;
        this.placeholderModel = builder.placeholderModel;
        this.loadingResId = builder.loadingResId;
        this.transformations = builder.transformations;
        this.progressCallback = builder.progressCallback;
        this.errorCallback = builder.errorCallback;
        this.successCallback = builder.successCallback;
        this.priority = builder.priority;
        this.signature = builder.signature;
        this.width = builder.width;
        this.height = builder.height;
        this.skipMemoryCache = builder.skipMemoryCache;
        this.contextRef = builder.contextRef;
    }

    public static Builder builder() {
        return new Builder();
    }

    public Transformation[] getTransformations() {
        return transformations;
    }

    public Key getSignature() {
        return signature;
    }

    public Priority getPriority() {
        return priority;
    }

    public boolean isSkipMemoryCache() {
        return skipMemoryCache;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public static final class Builder {
        private int width;
        private int height;
        private Key signature;
        protected Priority priority;
        private boolean skipMemoryCache;

        protected int loadingResId;
        //返回值为是否已经处理过了
        private LoadCallbacks.ProgressCallback progressCallback;
        private LoadCallbacks.ErrorCallback errorCallback;
        private LoadCallbacks.SuccessCallback successCallback;
        private Transformation[] transformations;

        // model
        private Object model;
        private Object placeholderModel;

        private ImageView imageView;

        private WeakReference<Context> contextRef;

        /**
         * -1 marks width and height as unset until size() is called.
         */
        private Builder() {
            this.width = -1;
            this.height = -1;
        }

        public Builder skipMemoryCache(boolean skipMemoryCache) {
            this.skipMemoryCache = skipMemoryCache;
            return this;
        }

        public Builder signature(Key signature) {
            this.signature = signature;
            return this;
        }

        public Builder priority(Priority priority) {
            this.priority = priority;
            return this;
        }

        /**
         * Both values need to be set, since one -1 cancels the override in the loader.
         */
        public Builder size(int width, int height) {
            this.width = width;
            this.height = height;
            return this;
        }

        public Builder model(Object model) {
            this.model = model;
            return this;
        }

        /**
         * The loader accepts an Integer resource id or a GlideDrawable here. It ignores any other
         * type.
         */
        public Builder placeholderModel(Object placeholderModel) {
            this.placeholderModel = placeholderModel;
            return this;
        }

        /**
         * The loader uses this as the error image, not a loading image. 0 means none.
         */
        public Builder loadingResId(int loadingResId) {
            this.loadingResId = loadingResId;
            return this;
        }

        public Builder imageView(ImageView imageView) {
            this.imageView = imageView;
            return this;
        }

        /**
         * T only constrains the argument at the call site. The field keeps the raw type.
         */
        public <T> Builder progressCallback(LoadCallbacks.ProgressCallback<T> progressCallback) {
            this.progressCallback = progressCallback;
            return this;
        }

        public Builder errorCallback(LoadCallbacks.ErrorCallback errorCallback) {
            this.errorCallback = errorCallback;
            return this;
        }

        /**
         * Calling this with no arguments stores an empty, non-null array, so the loader still
         * calls bitmapTransform.
         */
        public Builder transformations(Transformation... transformations) {
            this.transformations = transformations;
            return this;
        }

        /**
         * The Context is checked and wrapped before the ImageView is checked. A missing ImageView
         * therefore still throws, after contextRef has been set on the Builder.
         */
        public ImageLoadRequest build(Context context) {
            if (context == null) {
                throw new IllegalStateException("mContext is required(控件是空的)");
            }
            this.contextRef = new WeakReference<>(context);
            if (this.imageView == null) {
                throw new IllegalStateException("imageview is required(控件是空的)");
            }

            return new ImageLoadRequest(this);
        }

    }

}
