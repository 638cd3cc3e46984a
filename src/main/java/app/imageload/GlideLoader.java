/*
 * Builds and starts a Glide request for one ImageView from fields set by chained calls. create and
 * the setters store the model, placeholder and error, and into stores the view and runs loadImage,
 * so into must come last. loadImage picks a Glide load overload by the model's runtime type and
 * uses the Object overload for anything else. It then keeps source data in the disk cache and adds
 * a placeholder or error image only when one is an Integer resource id or a Drawable.
 */
package app.imageload;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.io.File;
import java.net.URL;

public class GlideLoader {
    // 依赖
    public Context context;

    // 必要参数
    public ImageView imageView = null;
    public Object model = null;

    // 可选参数
    public Object placeholder = null;
    public Object error = null;


    public GlideLoader(Context context) {
        this.context = context;
    }

    public static GlideLoader create(Context context) {
        return new GlideLoader(context);
    }

    public GlideLoader load(Object model) {
        this.model = model;
        return this;
    }

    public void into(ImageView imageView) {
        this.imageView = imageView;

        loadImage();
    }

    public GlideLoader setError(Object error) {
        this.error = error;

        return this;
    }

    public GlideLoader setPlaceholder(Object placeholder) {
        this.placeholder = placeholder;

        return this;
    }

    /**
     * Public, so it can also be called directly, in which case it uses whatever imageView is
     * currently stored.
     */
    public final void loadImage() {
        RequestBuilder builder = null;

        // Each cast selects the matching typed load overload at compile time; a null model fails
        // every instanceof test and reaches the Object overload in the last branch.
        if (model instanceof String) {
            builder = Glide.with(context).load((String) model);
        } else if (model instanceof Integer) {
            builder = Glide.with(context).load((Integer) model);
        } else if (model instanceof Drawable) {
            builder = Glide.with(context).load((Drawable) model);
        } else if (model instanceof Bitmap) {
            builder = Glide.with(context).load((Bitmap) model);
        } else if (model instanceof Uri) {
            builder = Glide.with(context).load((Uri) model);
        } else if (model instanceof URL) {
            builder = Glide.with(context).load((URL) model);
        } else if (model instanceof File) {
            builder = Glide.with(context).load((File) model);
        } else if (model instanceof byte[]) {
            builder = Glide.with(context).load((byte[]) model);
        } else {
            builder = Glide.with(context).load(model);
        }


        if (builder != null) {
            // DATA stores the fetched source data rather than transformed results; the cast is
            // needed because builder is a raw RequestBuilder.
            builder = (RequestBuilder) builder.diskCacheStrategy(DiskCacheStrategy.DATA);
        }

        if (builder != null) {
            // Any other placeholder type, including null, leaves the request without a
            // placeholder; the error value follows the same rule below.
            if (placeholder instanceof Integer) {
                builder = (RequestBuilder) builder.placeholder((Integer) placeholder);
            } else if (placeholder instanceof Drawable) {
                builder = (RequestBuilder) builder.placeholder((Drawable) placeholder);
            }
        }

        if (builder != null) {
            if (error instanceof Integer) {
                builder = (RequestBuilder) builder.error((Integer) error);
            } else if (error instanceof Drawable) {
                builder = (RequestBuilder) builder.error((Drawable) error);
            }
        }

        if (builder != null) {
            builder.into(imageView);
        }
    }
}
