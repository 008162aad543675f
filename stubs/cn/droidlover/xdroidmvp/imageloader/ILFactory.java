/* Stand-in for XDroidMvp (cn.droidlover.xdroidmvp), which no registry serves: only what the app calls. */
package cn.droidlover.xdroidmvp.imageloader;

import android.widget.ImageView;

import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.Glide;

/** Images from the network through Glide. */
public class ILFactory {
    private static final ILoader loader = new ILoader() {
        @Override
        public void loadNet(ImageView target, String url, Options options) {
            DrawableRequestBuilder<String> request = Glide.with(target.getContext()).load(url);
            if (options != null) {
                request = request.placeholder(options.loadingResId).error(options.loadErrorResId);
            }
            request.into(target);
        }
    };

    public static ILoader getLoader() {
        return loader;
    }
}
