// Stand-in for the self-ad SDK's ad store: no network; it keeps the ads added with their images in
// the app's assets.
package com.simplead;

import android.content.Context;
import android.content.res.AssetManager;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;
import java.util.Set;

public class AdManager {

  private static final AdManager instance = new AdManager();

  private final List<AdSpec> ads = new ArrayList<>();
  private final Set<AdSize> preloaded = EnumSet.noneOf(AdSize.class);
  AssetManager assets;

  public static AdManager getInstance() {
    return instance;
  }

  /** The stand-in uses no server. */
  public void init(String host, Context context, AdSize[] sizes) {
  }

  public void addAd(AdSpec spec, AssetManager assets) {
    ads.add(spec);
    this.assets = assets;
  }

  public void preload(AdSize size) {
    preloaded.add(size);
  }

  public boolean isReady(AdSize size) {
    return preloaded.contains(size) && find(size) != null;
  }

  /** The first ad added with an image of this size, or null. */
  AdSpec find(AdSize size) {
    for (AdSpec spec : ads) {
      if (spec.images.containsKey(size)) return spec;
    }
    return null;
  }
}
