/*
 * Creates PlayerStateManager objects for Dagger, passing in a Context drawn from the stored
 * provider. No instance is kept by this class, so each get() call returns a new manager.
 */
package com.cylavel.coreradio.manager;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PlayerStateManager_Factory implements Factory<PlayerStateManager> {
  private final Provider<Context> contextProvider;

  public PlayerStateManager_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public PlayerStateManager get() {
    // The Context is requested at call time, so the factory holds only the provider.
    return newInstance(contextProvider.get());
  }

  public static PlayerStateManager_Factory create(Provider<Context> contextProvider) {
    return new PlayerStateManager_Factory(contextProvider);
  }

  public static PlayerStateManager newInstance(Context context) {
    return new PlayerStateManager(context);
  }
}
