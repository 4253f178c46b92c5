/*
 * Creates AnalyticsManager objects for Dagger from a Context supplied by the held provider,
 * caching nothing itself.
 */
package com.cylavel.coreradio.manager;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AnalyticsManager_Factory implements Factory<AnalyticsManager> {
  private final Provider<Context> contextProvider;

  public AnalyticsManager_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public AnalyticsManager get() {
    return newInstance(contextProvider.get());
  }

  public static AnalyticsManager_Factory create(Provider<Context> contextProvider) {
    return new AnalyticsManager_Factory(contextProvider);
  }

  /**
   * Each new AnalyticsManager reassigns the static tracker shared by all instances, so repeated
   * get() calls replace the tracker that existing instances use.
   */
  public static AnalyticsManager newInstance(Context context) {
    return new AnalyticsManager(context);
  }
}
