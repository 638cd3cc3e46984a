/*
 * Loads a model into an ImageView using the same chained fields as GlideLoader, but handles two
 * types differently. A Drawable model is set on the view directly without Glide, and a Bitmap
 * model is first encoded to PNG bytes and loaded as a byte array. Other types go to the matching
 * typed Glide load call, with the Object overload as fallback. The builder is typed
 * RequestBuilder<Drawable>, so the cache, placeholder and error calls need no casts, and into must
 * come last because it triggers loadImage.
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

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.net.URL;

public class ImageRequest {
    // 依赖
    public Context context;

    // 必要参数
    public ImageView imageView = null;
    public Object model = null;

    // 可选参数
    public Object placeholder = null;
    public Object error = null;


    public ImageRequest(Context context) {
        this.context = context;
    }

    public static ImageRequest create(Context context) {
        return new ImageRequest(context);
    }

    public ImageRequest load(Object model) {
        this.model = model;

        return this;
    }

    public void into(ImageView imageView) {
        this.imageView = imageView;

        loadImage();
    }

    public ImageRequest setError(Object error) {
        this.error = error;

        return this;
    }

    public ImageRequest setPlaceholder(Object placeholder) {
        this.placeholder = placeholder;

        return this;
    }

    public final void loadImage() {
        // The early return means placeholder, error image and disk caching are never applied to a
        // Drawable model.
        if (model instanceof Drawable) {
            imageView.setImageDrawable((Drawable) model);
            return;
        }

        RequestBuilder<Drawable> builder = null;

        if (model instanceof String) {
            builder = Glide.with(context).load((String) model);
        } else if (model instanceof Integer) {
            builder = Glide.with(context).load((Integer) model);
        } else if (model instanceof Uri) {
            builder = Glide.with(context).load((Uri) model);
        } else if (model instanceof URL) {
            builder = Glide.with(context).load((URL) model);
        } else if (model instanceof Bitmap) {
            // PNG is lossless and Android ignores the quality argument for it, so the bytes keep
            // every pixel, at the cost of encoding here before Glide decodes them again.
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            ((Bitmap) model).compress(Bitmap.CompressFormat.PNG, 100, baos);
            builder = Glide.with(context).load(baos.toByteArray());
        } else if (model instanceof File) {
            builder = Glide.with(context).load((File) model);
        } else if (model instanceof byte[]) {
            builder = Glide.with(context).load((byte[]) model);
        } else {
            builder = Glide.with(context).load(model);
        }


        if (builder != null) {
            // DATA caches the original fetched data rather than resized results.
            builder = builder.diskCacheStrategy(DiskCacheStrategy.DATA);
        }

        if (builder != null) {
            // Types other than Integer and Drawable, and null, leave the request without a
            // placeholder; the error value follows the same rule below.
            if (placeholder instanceof Integer) {
                builder = builder.placeholder((Integer) placeholder);
            } else if (placeholder instanceof Drawable) {
                builder = builder.placeholder((Drawable) placeholder);
            }
        }

        if (builder != null) {
            if (error instanceof Integer) {
                builder = builder.error((Integer) error);
            } else if (error instanceof Drawable) {
                builder = builder.error((Drawable) error);
            }
        }

        if (builder != null) {
            // Glide starts the request here, so imageView must already be set, which into does
            // before calling loadImage.
            builder.into(imageView);
        }
    }
}
