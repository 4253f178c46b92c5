/*
 * Exposes AppModule.provideOkHttpClient as a Dagger Factory whose get defers to the static
 * provideOkHttpClient.
 */
package com.cylavel.coreradio;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.OkHttpClient;

public final class AppModule_ProvideOkHttpClientFactory implements Factory<OkHttpClient> {
  private final AppModule module;

  public AppModule_ProvideOkHttpClientFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public OkHttpClient get() {
    return provideOkHttpClient(module);
  }

  public static AppModule_ProvideOkHttpClientFactory create(AppModule module) {
    return new AppModule_ProvideOkHttpClientFactory(module);
  }

  /**
   * Returns the client the module builds, unchanged, but throws a NullPointerException with this
   * message if the module returns null.
   */
  public static OkHttpClient provideOkHttpClient(AppModule instance) {
    return Preconditions.checkNotNull(instance.provideOkHttpClient(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
