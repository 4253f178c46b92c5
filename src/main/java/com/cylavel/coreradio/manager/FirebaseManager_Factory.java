/*
 * Creates FirebaseManager objects for Dagger, pulling a Context from the held provider on each
 * get() call and caching nothing.
 */
package com.cylavel.coreradio.manager;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FirebaseManager_Factory implements Factory<FirebaseManager> {
  private final Provider<Context> contextProvider;

  public FirebaseManager_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public FirebaseManager get() {
    return newInstance(contextProvider.get());
  }

  public static FirebaseManager_Factory create(Provider<Context> contextProvider) {
    return new FirebaseManager_Factory(contextProvider);
  }

  /**
   * The FirebaseManager constructor passes this Context to FirebaseAnalytics.getInstance, so
   * Firebase must be able to use it at this moment.
   */
  public static FirebaseManager newInstance(Context context) {
    return new FirebaseManager(context);
  }
}
