/*
 * Injects only the four BaseActivity fields into an existing SettingsActivity. injectMembers reads
 * each provider once and passes the value to the static setters of BaseActivity_MembersInjector.
 * SettingsActivity declares no injected fields of its own here. Its nested SettingsFragment has a
 * separate injector with its own providers.
 */
package com.cylavel.coreradio.ui.activity;

import com.cylavel.coreradio.manager.AnalyticsManager;
import com.cylavel.coreradio.manager.FirebaseManager;
import com.cylavel.coreradio.manager.PlayerStateManager;
import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SettingsActivity_MembersInjector implements MembersInjector<SettingsActivity> {
  private final Provider<Gson> gsonProvider;

  private final Provider<FirebaseManager> firebaseManagerProvider;

  private final Provider<AnalyticsManager> analyticsManagerProvider;

  private final Provider<PlayerStateManager> playerStateManagerProvider;

  /**
   * Takes the same four provider types, in the same order, as BaseActivity_MembersInjector.
   */
  public SettingsActivity_MembersInjector(Provider<Gson> gsonProvider,
      Provider<FirebaseManager> firebaseManagerProvider,
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<PlayerStateManager> playerStateManagerProvider) {
    this.gsonProvider = gsonProvider;
    this.firebaseManagerProvider = firebaseManagerProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
    this.playerStateManagerProvider = playerStateManagerProvider;
  }

  public static MembersInjector<SettingsActivity> create(Provider<Gson> gsonProvider,
      Provider<FirebaseManager> firebaseManagerProvider,
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<PlayerStateManager> playerStateManagerProvider) {
    return new SettingsActivity_MembersInjector(gsonProvider, firebaseManagerProvider, analyticsManagerProvider, playerStateManagerProvider);
  }

  /**
   * There are no local setters; every assignment is handed to the base injector, in the order
   * Gson, Firebase manager, analytics manager, player state manager.
   */
  @Override
  public void injectMembers(SettingsActivity instance) {
    BaseActivity_MembersInjector.injectGson(instance, gsonProvider.get());
    BaseActivity_MembersInjector.injectFirebaseManager(instance, firebaseManagerProvider.get());
    BaseActivity_MembersInjector.injectAnalyticsManager(instance, analyticsManagerProvider.get());
    BaseActivity_MembersInjector.injectPlayerStateManager(instance, playerStateManagerProvider.get());
  }
}
