/*
 * Injects eight fields into an existing RadioPlayerActivity. The four BaseActivity fields are set
 * through the static setters of BaseActivity_MembersInjector. Then the ad manager, media view
 * model, radio view model and radio action repository are set through this class's own setters.
 * Its field set is the one HomeActivity_MembersInjector fills, plus the repository. The
 * constructor and create store the eight providers without calling them. Each injectMembers call
 * reads every provider once, in declaration order, and writes each value straight into the
 * activity.
 */
package com.cylavel.coreradio.ui.activity;

import com.cylavel.coreradio.data.database.repository.RadioActionRepository;
import com.cylavel.coreradio.manager.AdManager;
import com.cylavel.coreradio.manager.AnalyticsManager;
import com.cylavel.coreradio.manager.FirebaseManager;
import com.cylavel.coreradio.manager.PlayerStateManager;
import com.cylavel.coreradio.ui.common.viewmodel.MediaViewModel;
import com.cylavel.coreradio.ui.common.viewmodel.RadioExtendedViewModel;
import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RadioPlayerActivity_MembersInjector implements MembersInjector<RadioPlayerActivity> {
  private final Provider<Gson> gsonProvider;

  private final Provider<FirebaseManager> firebaseManagerProvider;

  private final Provider<AnalyticsManager> analyticsManagerProvider;

  private final Provider<PlayerStateManager> playerStateManagerProvider;

  private final Provider<AdManager> adManagerProvider;

  private final Provider<MediaViewModel> mediaViewModelProvider;

  private final Provider<RadioExtendedViewModel> radioExtendedViewModelProvider;

  /**
   * This is the only provider this injector has beyond those of HomeActivity_MembersInjector. The
   * same repository type is also injected into MediaService and RecentRadiosActivity.
   */
  private final Provider<RadioActionRepository> radioActionRepositoryProvider;

  public RadioPlayerActivity_MembersInjector(Provider<Gson> gsonProvider,
      Provider<FirebaseManager> firebaseManagerProvider,
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<PlayerStateManager> playerStateManagerProvider,
      Provider<AdManager> adManagerProvider, Provider<MediaViewModel> mediaViewModelProvider,
      Provider<RadioExtendedViewModel> radioExtendedViewModelProvider,
      Provider<RadioActionRepository> radioActionRepositoryProvider) {
    this.gsonProvider = gsonProvider;
    this.firebaseManagerProvider = firebaseManagerProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
    this.playerStateManagerProvider = playerStateManagerProvider;
    this.adManagerProvider = adManagerProvider;
    this.mediaViewModelProvider = mediaViewModelProvider;
    this.radioExtendedViewModelProvider = radioExtendedViewModelProvider;
    this.radioActionRepositoryProvider = radioActionRepositoryProvider;
  }

  /**
   * Takes the same eight providers in the same order as the constructor and returns them wrapped
   * behind the MembersInjector interface.
   */
  public static MembersInjector<RadioPlayerActivity> create(Provider<Gson> gsonProvider,
      Provider<FirebaseManager> firebaseManagerProvider,
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<PlayerStateManager> playerStateManagerProvider,
      Provider<AdManager> adManagerProvider, Provider<MediaViewModel> mediaViewModelProvider,
      Provider<RadioExtendedViewModel> radioExtendedViewModelProvider,
      Provider<RadioActionRepository> radioActionRepositoryProvider) {
    return new RadioPlayerActivity_MembersInjector(gsonProvider, firebaseManagerProvider, analyticsManagerProvider, playerStateManagerProvider, adManagerProvider, mediaViewModelProvider, radioExtendedViewModelProvider, radioActionRepositoryProvider);
  }

  /**
   * Parent fields are written first through the base injector, then the four fields declared on
   * this activity.
   */
  @Override
  public void injectMembers(RadioPlayerActivity instance) {
    BaseActivity_MembersInjector.injectGson(instance, gsonProvider.get());
    BaseActivity_MembersInjector.injectFirebaseManager(instance, firebaseManagerProvider.get());
    BaseActivity_MembersInjector.injectAnalyticsManager(instance, analyticsManagerProvider.get());
    BaseActivity_MembersInjector.injectPlayerStateManager(instance, playerStateManagerProvider.get());
    injectAdManager(instance, adManagerProvider.get());
    injectMediaViewModel(instance, mediaViewModelProvider.get());
    injectRadioExtendedViewModel(instance, radioExtendedViewModelProvider.get());
    // This is the last assignment, so it is the one skipped if any earlier provider's get throws.
    injectRadioActionRepository(instance, radioActionRepositoryProvider.get());
  }

  /**
   * Each local setter is public and static. It writes one package-visible field and does not check
   * for null.
   */
  public static void injectAdManager(RadioPlayerActivity instance, AdManager adManager) {
    instance.adManager = adManager;
  }

  public static void injectMediaViewModel(RadioPlayerActivity instance,
      MediaViewModel mediaViewModel) {
    instance.mediaViewModel = mediaViewModel;
  }

  public static void injectRadioExtendedViewModel(RadioPlayerActivity instance,
      RadioExtendedViewModel radioExtendedViewModel) {
    instance.radioExtendedViewModel = radioExtendedViewModel;
  }

  /**
   * Sets only the action repository, so it can be called on its own without touching the other
   * seven fields.
   */
  public static void injectRadioActionRepository(RadioPlayerActivity instance,
      RadioActionRepository radioActionRepository) {
    instance.radioActionRepository = radioActionRepository;
  }
}
