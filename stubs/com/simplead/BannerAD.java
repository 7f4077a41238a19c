// Stand-in for the self-ad SDK's banner: shows the image of the first ad of its size from the
// assets, on the main looper, and reports shown and clicked.
package com.simplead;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;

public class BannerAD extends ImageView {

  private final AdSize size;
  private BannerADListener listener;

  public BannerAD(Context context, AdSize size) {
    super(context);
    this.size = size;
  }

  public void setBannerADListener(BannerADListener listener) {
    this.listener = listener;
  }

  /** In pixels; call before adding the banner to its parent. */
  public void setAdSize(int width, int height) {
    setLayoutParams(new ViewGroup.LayoutParams(width, height));
  }

  public void loadAd() {
    new Handler(Looper.getMainLooper()).post(() -> {
      AdManager manager = AdManager.getInstance();
      AdSpec spec = manager.find(size);
      try (InputStream in = manager.assets.open(spec.images.get(size))) {
        setImageBitmap(BitmapFactory.decodeStream(in));
      } catch (IOException e) {
        return;
      }
      setOnClickListener(v -> listener.onAdClicked(spec.packageName));
      listener.onAdShown(spec.packageName);
    });
  }
}
