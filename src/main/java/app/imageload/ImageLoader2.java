/*
 * Collects a model, placeholder and error through typed setters, and into hands them to one of two
 * loaders: GlideLoader through loadWithGlide or ImageRequest through loadWithLegacy. The static
 * useLegacyGlide flag, shared by all instances, picks which loader is tried first. If that loader
 * throws, the other is tried, and if it returns normally the flag is flipped so later calls start
 * with the loader that worked. If both throw, the failure is swallowed and into returns without
 * reporting it.
 */
package app.imageload;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

import java.io.File;
import java.net.URL;

public final class ImageLoader2 {
    // 控制glide的版本
    public static boolean useLegacyGlide = true;

    // 依赖
    public Context context;

    // 必要参数
    public ImageView imageView = null;
    public Object model = null;

    // 可选参数
    public Object placeholder = null;
    public Object error = null;


    public ImageLoader2(Context context) {
        this.context = context;
    }

    public static ImageLoader2 create(Context context) {
        return new ImageLoader2(context);
    }

    public ImageLoader2 loadString(String model) {
        this.model = model;

        return this;
    }

    /**
     * Accepts any type; a model matching none of the loaders' typed branches goes to Glide's
     * Object overload.
     */
    @Deprecated
    public ImageLoader2 loadObject(Object model) {
        this.model = model;

        return this;
    }

    public void into(ImageView imageView) {
        this.imageView = imageView;

        if (useLegacyGlide) {
            try {
                loadWithGlide();
            } catch (Throwable t) {
                try {
                    loadWithLegacy();
                    // Set only after the fallback returns without throwing, so if both loaders
                    // fail the order stays as it was.
                    useLegacyGlide = false;
                } catch (Throwable t2) {
                    // neither loader could load the image
                }
            }
        } else {
            try {
                loadWithLegacy();
            } catch (Throwable t) {
                try {
                    loadWithGlide();
                    useLegacyGlide = true;
                } catch (Throwable t2) {
                    // neither loader could load the image
                }
            }
        }
    }

    public ImageLoader2 setError(Drawable error) {
        this.error = error;

        return this;
    }

    /**
     * The int is boxed to Integer, which both loaders treat as a resource id for the error image.
     */
    public ImageLoader2 setErrorRes(int error) {
        this.error = error;

        return this;
    }

    public ImageLoader2 loadBitmap(Bitmap model) {
        this.model = model;

        return this;
    }

    public ImageLoader2 loadDrawable(Drawable model) {
        this.model = model;

        return this;
    }

    public ImageLoader2 loadUri(Uri model) {
        this.model = model;

        return this;
    }

    public ImageLoader2 loadFile(File model) {
        this.model = model;

        return this;
    }

    public ImageLoader2 setPlaceholderRes(int placeholder) {
        this.placeholder = placeholder;

        return this;
    }

    public ImageLoader2 loadResId(int model) {
        this.model = model;

        return this;
    }

    public ImageLoader2 setPlaceholder(Drawable placeholder) {
        this.placeholder = placeholder;

        return this;
    }

    public ImageLoader2 loadUrl(URL model) {
        this.model = model;

        return this;
    }

    /**
     * A fresh ImageRequest is built from the current fields on each call, so the values read are
     * those stored when into runs.
     */
    public final void loadWithLegacy() {
        ImageRequest.create(context)
                .load(model)
                .setPlaceholder(placeholder)
                .setError(error)
                .into(imageView);
    }

    public final void loadWithGlide() {
        GlideLoader.create(context)
                .load(model)
                .setPlaceholder(placeholder)
                .setError(error)
                .into(imageView);
    }
}
