/*
 * Injects the Firebase and analytics managers into an existing SettingsActivity.SettingsFragment.
 * Unlike the activity injectors, it does not use BaseActivity_MembersInjector and defines its own
 * setters instead. It receives no Gson or player state manager.
 */
package com.cylavel.coreradio.ui.activity;

import com.cylavel.coreradio.manager.AnalyticsManager;
import com.cylavel.coreradio.manager.FirebaseManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SettingsActivity_SettingsFragment_MembersInjector implements MembersInjector<SettingsActivity.SettingsFragment> {
  private final Provider<FirebaseManager> firebaseManagerProvider;

  private final Provider<AnalyticsManager> analyticsManagerProvider;

  public SettingsActivity_SettingsFragment_MembersInjector(
      Provider<FirebaseManager> firebaseManagerProvider,
      Provider<AnalyticsManager> analyticsManagerProvider) {
    this.firebaseManagerProvider = firebaseManagerProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
  }

  public static MembersInjector<SettingsActivity.SettingsFragment> create(
      Provider<FirebaseManager> firebaseManagerProvider,
      Provider<AnalyticsManager> analyticsManagerProvider) {
    return new SettingsActivity_SettingsFragment_MembersInjector(firebaseManagerProvider, analyticsManagerProvider);
  }

  /**
   * The Firebase manager is set first, then the analytics manager. Each provider's get runs once
   * per call.
   */
  @Override
  public void injectMembers(SettingsActivity.SettingsFragment instance) {
    injectFirebaseManager(instance, firebaseManagerProvider.get());
    injectAnalyticsManager(instance, analyticsManagerProvider.get());
  }

  /**
   * Writes the fragment's own field, which is separate from the one on the enclosing activity. The
   * two may hold different objects, depending on what the providers return.
   */
  public static void injectFirebaseManager(SettingsActivity.SettingsFragment instance,
      FirebaseManager firebaseManager) {
    instance.firebaseManager = firebaseManager;
  }

  public static void injectAnalyticsManager(SettingsActivity.SettingsFragment instance,
      AnalyticsManager analyticsManager) {
    instance.analyticsManager = analyticsManager;
  }
}
