// Stand-in for the self-ad SDK's ad description: the advertised package and its image per size.
package com.simplead;

import java.util.EnumMap;
import java.util.Map;

public class AdSpec {

  final String packageName;
  /** Asset paths by size. */
  final Map<AdSize, String> images = new EnumMap<>(AdSize.class);

  /** The second argument is not used by the stand-in. */
  public AdSpec(String packageName, String unused) {
    this.packageName = packageName;
  }

  /** The md5 is not checked by the stand-in. */
  public void addImage(String assetPath, String md5, AdSize size) {
    images.put(size, assetPath);
  }
}
