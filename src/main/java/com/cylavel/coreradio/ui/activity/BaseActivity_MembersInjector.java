/*
 * Holds providers for the four fields common to the activities in this package and writes them
 * into a BaseActivity. injectMembers pulls one value from each provider and passes it to a public
 * static setter. The subclass injectors alongside it, such as HomeActivity_MembersInjector, call
 * those same setters. This gives each subclass the parent fields without repeating the
 * assignments.
 */
package com.cylavel.coreradio.ui.activity;

import com.cylavel.coreradio.manager.AnalyticsManager;
import com.cylavel.coreradio.manager.FirebaseManager;
import com.cylavel.coreradio.manager.PlayerStateManager;
import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseActivity_MembersInjector implements MembersInjector<BaseActivity> {
  private final Provider<Gson> gsonProvider;

  private final Provider<FirebaseManager> firebaseManagerProvider;

  private final Provider<AnalyticsManager> analyticsManagerProvider;

  private final Provider<PlayerStateManager> playerStateManagerProvider;

  public BaseActivity_MembersInjector(Provider<Gson> gsonProvider,
      Provider<FirebaseManager> firebaseManagerProvider,
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<PlayerStateManager> playerStateManagerProvider) {
    this.gsonProvider = gsonProvider;
    this.firebaseManagerProvider = firebaseManagerProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
    this.playerStateManagerProvider = playerStateManagerProvider;
  }

  public static MembersInjector<BaseActivity> create(Provider<Gson> gsonProvider,
      Provider<FirebaseManager> firebaseManagerProvider,
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<PlayerStateManager> playerStateManagerProvider) {
    return new BaseActivity_MembersInjector(gsonProvider, firebaseManagerProvider, analyticsManagerProvider, playerStateManagerProvider);
  }

  /**
   * Order is Gson, Firebase manager, analytics manager, player state manager. A provider that
   * throws leaves the fields after it at their previous values.
   */
  @Override
  public void injectMembers(BaseActivity instance) {
    injectGson(instance, gsonProvider.get());
    injectFirebaseManager(instance, firebaseManagerProvider.get());
    injectAnalyticsManager(instance, analyticsManagerProvider.get());
    injectPlayerStateManager(instance, playerStateManagerProvider.get());
  }

  /**
   * The setters are public and static, so any injector for a BaseActivity subtype can reuse them.
   * They assign the value as given, null included.
   */
  public static void injectGson(BaseActivity instance, Gson gson) {
    instance.gson = gson;
  }

  public static void injectFirebaseManager(BaseActivity instance, FirebaseManager firebaseManager) {
    instance.firebaseManager = firebaseManager;
  }

  public static void injectAnalyticsManager(BaseActivity instance,
      AnalyticsManager analyticsManager) {
    instance.analyticsManager = analyticsManager;
  }

  public static void injectPlayerStateManager(BaseActivity instance,
      PlayerStateManager playerStateManager) {
    instance.playerStateManager = playerStateManager;
  }
}
