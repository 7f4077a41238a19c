// Stand-in for the desugaring runtime's Throwable helpers.
package com.google.devtools.build.android.desugar.runtime;

public class ThrowableExtension {

  public static void printStackTrace(Throwable t) {
    t.printStackTrace();
  }
}
