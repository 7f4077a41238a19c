/*
 * Holds one eagerly created instance that stores the application context, the ad parsers and a
 * config center built from a default config and a host. The four-argument init must run before
 * anything else. The one-argument init, isTestMode and the package-private getters that AdFactory
 * uses all read the fields it sets, and before it they meet null.
 */
package com.ads.mediation;

import android.content.Context;
import android.content.pm.ApplicationInfo;

import com.ad.parser.AdParser;
import com.config.center.ConfigCenter;

import java.util.List;

/**
 * Process-wide ad set-up: the application context, the registered parsers and the config center
 * that serves the "ad" config.
 */
public class AdContext {

  private static final AdContext instance = new AdContext();

  private Context context;
  private List<AdParser> parsers;
  private ConfigCenter configCenter;

  private AdContext() {
  }

  public static AdContext getInstance() {
    return instance;
  }

  /**
   * config is the default config JSON; host serves its updates.
   */
  public void init(Context context, String host, String config, List<AdParser> parsers) {
    // Keeping the application context instead of the caller's lets this process-wide object
    // outlive any activity that was passed in.
    this.context = context.getApplicationContext();
    this.parsers = parsers;
    this.configCenter = new ConfigCenter(this.context, config, host);
  }

  /**
   * Asks the config center for an update; call it after the init that sets the config source.
   */
  public void init(Context context) {
    configCenter.requestUpdate(context);
  }

  /**
   * True for a debuggable build.
   */
  public boolean isTestMode() {
    return (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
  }

  Context getContext() {
    return context;
  }

  List<AdParser> getParsers() {
    return parsers;
  }

  ConfigCenter getConfigCenter() {
    return configCenter;
  }
}
