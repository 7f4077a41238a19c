// Stand-in for the self-ad SDK's ad size.
package com.simplead;

public enum AdSize {
  RECTANGLE
}
