/*
 * Injects the five fields an existing AlarmClockActivity needs. The four fields it shares with
 * BaseActivity are written through the static setters of BaseActivity_MembersInjector, which keeps
 * the parent's assignments in one place. Only the view model field is set by this class's own
 * setter. injectMembers fetches each value from its provider in a fixed order and assigns it at
 * once.
 */
package com.cylavel.coreradio.ui.activity;

import com.cylavel.coreradio.manager.AnalyticsManager;
import com.cylavel.coreradio.manager.FirebaseManager;
import com.cylavel.coreradio.manager.PlayerStateManager;
import com.cylavel.coreradio.ui.common.viewmodel.RadioExtendedViewModel;
import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AlarmClockActivity_MembersInjector implements MembersInjector<AlarmClockActivity> {
  private final Provider<Gson> gsonProvider;

  private final Provider<FirebaseManager> firebaseManagerProvider;

  private final Provider<AnalyticsManager> analyticsManagerProvider;

  private final Provider<PlayerStateManager> playerStateManagerProvider;

  /**
   * This is the only provider specific to this activity. The other four have the same types as
   * those held by BaseActivity_MembersInjector.
   */
  private final Provider<RadioExtendedViewModel> radioExtendedViewModelProvider;

  public AlarmClockActivity_MembersInjector(Provider<Gson> gsonProvider,
      Provider<FirebaseManager> firebaseManagerProvider,
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<PlayerStateManager> playerStateManagerProvider,
      Provider<RadioExtendedViewModel> radioExtendedViewModelProvider) {
    this.gsonProvider = gsonProvider;
    this.firebaseManagerProvider = firebaseManagerProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
    this.playerStateManagerProvider = playerStateManagerProvider;
    this.radioExtendedViewModelProvider = radioExtendedViewModelProvider;
  }

  public static MembersInjector<AlarmClockActivity> create(Provider<Gson> gsonProvider,
      Provider<FirebaseManager> firebaseManagerProvider,
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<PlayerStateManager> playerStateManagerProvider,
      Provider<RadioExtendedViewModel> radioExtendedViewModelProvider) {
    return new AlarmClockActivity_MembersInjector(gsonProvider, firebaseManagerProvider, analyticsManagerProvider, playerStateManagerProvider, radioExtendedViewModelProvider);
  }

  /**
   * Parent fields are set first, then the view model. If a get call throws, every field after it
   * in the sequence stays unassigned.
   */
  @Override
  public void injectMembers(AlarmClockActivity instance) {
    BaseActivity_MembersInjector.injectGson(instance, gsonProvider.get());
    BaseActivity_MembersInjector.injectFirebaseManager(instance, firebaseManagerProvider.get());
    BaseActivity_MembersInjector.injectAnalyticsManager(instance, analyticsManagerProvider.get());
    BaseActivity_MembersInjector.injectPlayerStateManager(instance, playerStateManagerProvider.get());
    injectRadioExtendedViewModel(instance, radioExtendedViewModelProvider.get());
  }

  /**
   * Writes the package-visible field directly, with no null check.
   */
  public static void injectRadioExtendedViewModel(AlarmClockActivity instance,
      RadioExtendedViewModel radioExtendedViewModel) {
    instance.radioExtendedViewModel = radioExtendedViewModel;
  }
}
