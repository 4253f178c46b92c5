/*
 * Injects seven fields into an existing HomeActivity. The four parent fields are written through
 * the static setters of BaseActivity_MembersInjector. The ad manager and the two view models are
 * set through this class's own setters. Providers are captured once in the constructor and read
 * only when injectMembers is called, with a single get each. Calling injectMembers twice on the
 * same activity therefore replaces every field with whatever the providers return the second time.
 */
package com.cylavel.coreradio.ui.activity;

import com.cylavel.coreradio.manager.AdManager;
import com.cylavel.coreradio.manager.AnalyticsManager;
import com.cylavel.coreradio.manager.FirebaseManager;
import com.cylavel.coreradio.manager.PlayerStateManager;
import com.cylavel.coreradio.ui.common.viewmodel.MediaViewModel;
import com.cylavel.coreradio.ui.common.viewmodel.RadioExtendedViewModel;
import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HomeActivity_MembersInjector implements MembersInjector<HomeActivity> {
  private final Provider<Gson> gsonProvider;

  private final Provider<FirebaseManager> firebaseManagerProvider;

  private final Provider<AnalyticsManager> analyticsManagerProvider;

  private final Provider<PlayerStateManager> playerStateManagerProvider;

  /**
   * These last three providers cover fields declared on HomeActivity. They arrive in the
   * constructor in this order: ad manager, media view model, radio view model.
   */
  private final Provider<AdManager> adManagerProvider;

  private final Provider<MediaViewModel> mediaViewModelProvider;

  private final Provider<RadioExtendedViewModel> radioExtendedViewModelProvider;

  public HomeActivity_MembersInjector(Provider<Gson> gsonProvider,
      Provider<FirebaseManager> firebaseManagerProvider,
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<PlayerStateManager> playerStateManagerProvider,
      Provider<AdManager> adManagerProvider, Provider<MediaViewModel> mediaViewModelProvider,
      Provider<RadioExtendedViewModel> radioExtendedViewModelProvider) {
    this.gsonProvider = gsonProvider;
    this.firebaseManagerProvider = firebaseManagerProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
    this.playerStateManagerProvider = playerStateManagerProvider;
    this.adManagerProvider = adManagerProvider;
    this.mediaViewModelProvider = mediaViewModelProvider;
    this.radioExtendedViewModelProvider = radioExtendedViewModelProvider;
  }

  public static MembersInjector<HomeActivity> create(Provider<Gson> gsonProvider,
      Provider<FirebaseManager> firebaseManagerProvider,
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<PlayerStateManager> playerStateManagerProvider,
      Provider<AdManager> adManagerProvider, Provider<MediaViewModel> mediaViewModelProvider,
      Provider<RadioExtendedViewModel> radioExtendedViewModelProvider) {
    return new HomeActivity_MembersInjector(gsonProvider, firebaseManagerProvider, analyticsManagerProvider, playerStateManagerProvider, adManagerProvider, mediaViewModelProvider, radioExtendedViewModelProvider);
  }

  /**
   * Parent fields come first, then the subclass fields. A provider that throws stops the sequence
   * and leaves the following fields as they were.
   */
  @Override
  public void injectMembers(HomeActivity instance) {
    BaseActivity_MembersInjector.injectGson(instance, gsonProvider.get());
    BaseActivity_MembersInjector.injectFirebaseManager(instance, firebaseManagerProvider.get());
    BaseActivity_MembersInjector.injectAnalyticsManager(instance, analyticsManagerProvider.get());
    BaseActivity_MembersInjector.injectPlayerStateManager(instance, playerStateManagerProvider.get());
    injectAdManager(instance, adManagerProvider.get());
    injectMediaViewModel(instance, mediaViewModelProvider.get());
    injectRadioExtendedViewModel(instance, radioExtendedViewModelProvider.get());
  }

  /**
   * Direct assignment to a package-visible field, with no null check.
   */
  public static void injectAdManager(HomeActivity instance, AdManager adManager) {
    instance.adManager = adManager;
  }

  /**
   * Stores whatever view model the provider supplies; this class does not create one itself.
   */
  public static void injectMediaViewModel(HomeActivity instance, MediaViewModel mediaViewModel) {
    instance.mediaViewModel = mediaViewModel;
  }

  public static void injectRadioExtendedViewModel(HomeActivity instance,
      RadioExtendedViewModel radioExtendedViewModel) {
    instance.radioExtendedViewModel = radioExtendedViewModel;
  }
}
