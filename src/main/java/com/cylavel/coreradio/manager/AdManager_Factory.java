/*
 * Supplies AdManager objects to Dagger, each built from a Context fetched from the stored provider
 * when get() runs. This class reuses no instance, so each call returns a new AdManager.
 */
package com.cylavel.coreradio.manager;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AdManager_Factory implements Factory<AdManager> {
  private final Provider<Context> contextProvider;

  public AdManager_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public AdManager get() {
    return newInstance(contextProvider.get());
  }

  public static AdManager_Factory create(Provider<Context> contextProvider) {
    return new AdManager_Factory(contextProvider);
  }

  public static AdManager newInstance(Context context) {
    return new AdManager(context);
  }
}
