/*
 * Exposes AppModule.provideMediaSessionConnection as a Dagger Factory, so the component can
 * request the connection through get.
 */
package com.cylavel.coreradio;

import com.cylavel.coreradio.media.MediaSessionConnection;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvideMediaSessionConnectionFactory implements Factory<MediaSessionConnection> {
  private final AppModule module;

  public AppModule_ProvideMediaSessionConnectionFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public MediaSessionConnection get() {
    return provideMediaSessionConnection(module);
  }

  public static AppModule_ProvideMediaSessionConnectionFactory create(AppModule module) {
    return new AppModule_ProvideMediaSessionConnectionFactory(module);
  }

  /**
   * Calls the module on every invocation; DaggerAppComponent wraps this factory in DoubleCheck, so
   * the connection is built only once there. A null from the module throws a NullPointerException.
   */
  public static MediaSessionConnection provideMediaSessionConnection(AppModule instance) {
    return Preconditions.checkNotNull(instance.provideMediaSessionConnection(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
