/*
 * Turns an ImageLoadRequest into a Glide DrawableRequestBuilder and loads it into the request's
 * ImageView. For String models it also registers a ProgressManager listener keyed by that string,
 * which logs progress, and attaches a listener that logs the URL and cache flags. Options are
 * applied in this order: model (URL strings wrapped in RemoteUrlSource), placeholder, error image,
 * transformations, priority, signature, size override, cache choice, then the target. The custom
 * target lets the request's listeners take over a result before the default display runs. The
 * Context and the executor are fields shared by every load on one instance.
 */
package com.dalsaria.launcher.util.glide;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.GlideDrawableImageViewTarget;
import com.bumptech.glide.request.target.Target;
import com.dalsaria.launcher.bll.interactor.comb.RemoteUrlSource;
import com.dalsaria.library.imageLoader.ImageLoaderStrategy;
import com.dalsaria.library.imageLoader.glide.down.ProgressListener;
import com.dalsaria.library.imageLoader.glide.down.ProgressManager;
import com.dalsaria.library.imageLoader.glide.down.body.ProgressInfo;
import com.dalsaria.library.support.text.StringUtil;
import com.dalsaria.library.utils.LogUtils;
import com.dalsaria.xlog.XLog;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class GlideImageLoader implements ImageLoaderStrategy<ImageLoadRequest> {
    public static final String TAG = "com.dalsaria.launcher.util.glide.c";
    /**
     * Overwritten at the start of each load, so it only holds the most recent request's Context.
     */
    private Context mContext;
    /**
     * One instance is shared by all loads, and it is attached only when the model is a String.
     */
    private LoggingRequestListener requestListener = new LoggingRequestListener();



    /**
     * Runs the progress log tasks for every load on this loader, at most four at a time.
     */
    private ExecutorService downloadExecutor = Executors.newFixedThreadPool(4);


    /**
     * Both callbacks return false, which tells Glide the event is not handled, so the target's own
     * onResourceReady or onLoadFailed still runs.
     */
    static class LoggingRequestListener implements RequestListener<Object, GlideDrawable> {
        @Override
        public boolean onResourceReady(GlideDrawable resource, Object model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {

            // Turns the model into loggable text: a String as is, a GlideUrl through toStringUrl,
            // any other model through toString.
            String url;
            if (model instanceof String) {
                url = String.valueOf(model);
            } else if (model instanceof GlideUrl) {
                url = ((GlideUrl) model).toStringUrl();
            } else {
                url = model.toString();
            }

            XLog.e(TAG, url);
            XLog.e(TAG, "isFromMemoryCache==" + isFromMemoryCache + "-------isFirstResource====" + isFirstResource);
            XLog.e(TAG, "\n\n");
            return false;
        }

        @Override
        public boolean onException(Exception e, Object model, Target<GlideDrawable> target, boolean isFirstResource) {

            return false;
        }
    }

    @Override
    public void load(ImageLoadRequest request) {
        mContext = request.getContext();
        // Glide.with throws for an Activity that is already destroyed, so a load for one is
        // dropped silently and no listener is registered.
        if (mContext instanceof Activity && ((Activity) mContext).isDestroyed()) {
            return;
        }

        if (request.getModel() instanceof String) {
            ProgressManager.getInstance().addListener(String.valueOf(request.getModel()), new ProgressListener() {
                @Override
                public void onProgress(final ProgressInfo progressInfo) {
                    // Progress logging is moved off the calling thread. Locking on the loader
                    // keeps the lines of one event together when pooled tasks run at the same
                    // time.
                    downloadExecutor.execute(new Runnable() {
                        @Override
                        public void run() {
                            synchronized (GlideImageLoader.this) {
                                LogUtils.d("下载ID___" + progressInfo.getId());
                                if (progressInfo.isFinish()) {
                                    LogUtils.d("成功下载了");
                                    LogUtils.d(request.getModel() + "\n\n");
                                } else {
                                    LogUtils.d("下载进度___" + progressInfo.getPercent());
                                }
                            }
                        }
                    });
                }

                @Override
                public void onError(final long code, Exception e) {
                    // Errors are logged on the calling thread itself, under the same lock as the
                    // progress tasks.
                    synchronized (GlideImageLoader.this) {
                        LogUtils.d("下载失败了~" + code);
                        LogUtils.d(request.getModel() + "\n\n");
                    }
                }
            });
        }
        // Strings that pass StringUtil.isUrl are wrapped in RemoteUrlSource. Other strings and
        // non-String models are passed unchanged.
        DrawableRequestBuilder builder = Glide.with(mContext).
                load(request.getModel() instanceof String && StringUtil.isUrl(String.valueOf(request.getModel()))
                        ? new RemoteUrlSource(String.valueOf(request.getModel())) : request.getModel()).dontAnimate();



        // An Integer is taken as a drawable resource id and a GlideDrawable as the drawable
        // itself. Any other type leaves no placeholder set.
        if (request.getPlaceholderModel() != null) {
            if (request.getPlaceholderModel() instanceof Integer) {
                builder.placeholder((Integer) request.getPlaceholderModel());
            } else if (request.getPlaceholderModel() instanceof GlideDrawable) {
                builder.placeholder((GlideDrawable) request.getPlaceholderModel());
            }
        }


        // loadingResId becomes the error image, shown when the load fails. 0 means none.
        if (request.getLoadingResId() != 0) {
            builder.error(request.getLoadingResId());
        }

        Transformation[] transformations = request.getTransformations();
        if (transformations != null) {
            // The whole array goes to one bitmapTransform call, so the transformations run in
            // array order.
            builder.bitmapTransform(transformations);
        }

        if (request.getPriority() != null) {
            builder.priority(request.getPriority());
        }

        // The signature is applied only for Integer models. For any other model it is ignored.
        if (request.getSignature() != null) {
            if (request.getModel() instanceof Integer) {
                builder.signature(request.getSignature());
            }
        }

        // -1 is the Builder's default, so an override is applied only when size() set both values.
        // For example, size(200, -1) gives no override.
        if (request.getWidth() != -1 && request.getHeight() != -1) {
            builder.override(request.getWidth(), request.getHeight());
        }
        // Skipping the memory cache leaves Glide's default disk strategy in place. Otherwise
        // SOURCE caches the original downloaded data on disk.
        if (request.isSkipMemoryCache()) {
            builder.skipMemoryCache(true);
        } else {
            builder.diskCacheStrategy(DiskCacheStrategy.SOURCE);
        }

        if (request.getModel() instanceof String) {
            builder.listener(requestListener);
        }


        // The view must be an ImageView, or this cast throws ClassCastException.
        ImageView imageView = (ImageView) request.getView();
        builder.into(new GlideDrawableImageViewTarget(imageView) {

            @Override
            public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
                // A resource listener that returns true has shown the drawable itself, so the
                // default display is skipped. The complete listener fires in both cases, after
                // display.
                if (request.getResourceListener() != null) {
                    boolean consumed = request.getResourceListener().onResourceReady(resource, request.getModel());
                    if (!consumed) {
                        super.onResourceReady(resource, glideAnimation);
                    }
                } else {
                    super.onResourceReady(resource, glideAnimation);
                }

                if (request.getCompleteListener() != null) {
                    request.getCompleteListener().onCompleted();
                }

            }

            @Override
            public void onLoadFailed(Exception e, Drawable errorDrawable) {
                // Failures follow the same consume rule. The complete listener is not called on
                // failure.
                if (request.getFailureListener() != null) {
                    boolean consumed = request.getFailureListener().onLoadFailed(e, request.getModel());
                    if (!consumed) {
                        super.onLoadFailed(e, errorDrawable);
                    }
                } else {
                    super.onLoadFailed(e, errorDrawable);
                }
            }
        });

    }


}
