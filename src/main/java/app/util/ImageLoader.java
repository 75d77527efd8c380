/*
 * Passes the view, the address and an optional listener to universal-image-loader's shared
 * instance. That instance must be initialised with a configuration before the first call.
 */
package app.util;

import android.widget.ImageView;

import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

/**
 * Shows an image from its address, through universal-image-loader.
 */
public class ImageLoader {
    public static void loadImage(ImageView imageView, String url, ImageLoadingListener listener) {
        com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(url, imageView, listener);
    }
}
