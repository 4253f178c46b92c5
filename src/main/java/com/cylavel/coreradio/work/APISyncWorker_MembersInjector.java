/*
 * Fills the four dependency fields of an APISyncWorker from providers captured at construction.
 * injectMembers asks each provider for a value in a fixed order (Gson, OkHttpClient,
 * FirebaseManager, AnalyticsManager) and passes each to a static setter that writes the matching
 * field directly. The static setters can also be called alone with values already at hand. Because
 * they assign fields by direct access from another class, those fields cannot be private.
 */
package com.cylavel.coreradio.work;

import com.cylavel.coreradio.manager.AnalyticsManager;
import com.cylavel.coreradio.manager.FirebaseManager;
import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class APISyncWorker_MembersInjector implements MembersInjector<APISyncWorker> {
  private final Provider<Gson> gsonProvider;

  private final Provider<OkHttpClient> okHttpClientProvider;

  private final Provider<FirebaseManager> firebaseManagerProvider;

  private final Provider<AnalyticsManager> analyticsManagerProvider;

  public APISyncWorker_MembersInjector(Provider<Gson> gsonProvider,
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<FirebaseManager> firebaseManagerProvider,
      Provider<AnalyticsManager> analyticsManagerProvider) {
    this.gsonProvider = gsonProvider;
    this.okHttpClientProvider = okHttpClientProvider;
    this.firebaseManagerProvider = firebaseManagerProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
  }

  /**
   * Static factory that does nothing beyond calling the constructor with the same four providers.
   */
  public static MembersInjector<APISyncWorker> create(Provider<Gson> gsonProvider,
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<FirebaseManager> firebaseManagerProvider,
      Provider<AnalyticsManager> analyticsManagerProvider) {
    return new APISyncWorker_MembersInjector(gsonProvider, okHttpClientProvider, firebaseManagerProvider, analyticsManagerProvider);
  }

  @Override
  public void injectMembers(APISyncWorker instance) {
    // Each get() runs at injection time, so whether the worker receives a fresh or shared instance
    // is up to the provider.
    injectGson(instance, gsonProvider.get());
    injectOkHttpClient(instance, okHttpClientProvider.get());
    injectFirebaseManager(instance, firebaseManagerProvider.get());
    injectAnalyticsManager(instance, analyticsManagerProvider.get());
  }

  /**
   * Overwrites any earlier value, and stores null as given.
   */
  public static void injectGson(APISyncWorker instance, Gson gson) {
    instance.gson = gson;
  }

  public static void injectOkHttpClient(APISyncWorker instance, OkHttpClient okHttpClient) {
    instance.okHttpClient = okHttpClient;
  }

  public static void injectFirebaseManager(APISyncWorker instance, FirebaseManager firebaseManager) {
    instance.firebaseManager = firebaseManager;
  }

  public static void injectAnalyticsManager(APISyncWorker instance,
      AnalyticsManager analyticsManager) {
    instance.analyticsManager = analyticsManager;
  }
}
