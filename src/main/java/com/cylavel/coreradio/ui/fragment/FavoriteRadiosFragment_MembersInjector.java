/*
 * Dagger members injector for FavoriteRadiosFragment that fills five fields on an instance built
 * elsewhere: the ad, Firebase and analytics managers, a RadioExtendedViewModel and a
 * RadioActionRepository. injectMembers takes one value from each provider in declaration order and
 * hands it to a static setter that assigns the field directly. Code that already holds a value can
 * call those setters on their own.
 */
package com.cylavel.coreradio.ui.fragment;

import com.cylavel.coreradio.data.database.repository.RadioActionRepository;
import com.cylavel.coreradio.manager.AdManager;
import com.cylavel.coreradio.manager.AnalyticsManager;
import com.cylavel.coreradio.manager.FirebaseManager;
import com.cylavel.coreradio.ui.common.viewmodel.RadioExtendedViewModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FavoriteRadiosFragment_MembersInjector implements MembersInjector<FavoriteRadiosFragment> {
  private final Provider<AdManager> adManagerProvider;

  private final Provider<FirebaseManager> firebaseManagerProvider;

  private final Provider<AnalyticsManager> analyticsManagerProvider;

  private final Provider<RadioExtendedViewModel> radioExtendedViewModelProvider;

  private final Provider<RadioActionRepository> radioActionRepositoryProvider;

  /**
   * The five providers are stored as given, with no null checks, so a null provider fails only
   * when injectMembers calls it.
   */
  public FavoriteRadiosFragment_MembersInjector(Provider<AdManager> adManagerProvider,
      Provider<FirebaseManager> firebaseManagerProvider,
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<RadioExtendedViewModel> radioExtendedViewModelProvider,
      Provider<RadioActionRepository> radioActionRepositoryProvider) {
    this.adManagerProvider = adManagerProvider;
    this.firebaseManagerProvider = firebaseManagerProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
    this.radioExtendedViewModelProvider = radioExtendedViewModelProvider;
    this.radioActionRepositoryProvider = radioActionRepositoryProvider;
  }

  public static MembersInjector<FavoriteRadiosFragment> create(
      Provider<AdManager> adManagerProvider, Provider<FirebaseManager> firebaseManagerProvider,
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<RadioExtendedViewModel> radioExtendedViewModelProvider,
      Provider<RadioActionRepository> radioActionRepositoryProvider) {
    // Wraps the providers without calling them; no dependency is fetched until injectMembers runs.
    return new FavoriteRadiosFragment_MembersInjector(adManagerProvider, firebaseManagerProvider, analyticsManagerProvider, radioExtendedViewModelProvider, radioActionRepositoryProvider);
  }

  @Override
  public void injectMembers(FavoriteRadiosFragment instance) {
    // The order matters only when a provider throws, because the fields after the failing one stay
    // unset.
    injectAdManager(instance, adManagerProvider.get());
    injectFirebaseManager(instance, firebaseManagerProvider.get());
    injectAnalyticsManager(instance, analyticsManagerProvider.get());
    // The view model is injected as an ordinary dependency, and each injectMembers call asks its
    // provider again.
    injectRadioExtendedViewModel(instance, radioExtendedViewModelProvider.get());
    injectRadioActionRepository(instance, radioActionRepositoryProvider.get());
  }

  public static void injectAdManager(FavoriteRadiosFragment instance, AdManager adManager) {
    // Direct field writes, here and in the setters below, require these fragment fields to be
    // visible within this package.
    instance.adManager = adManager;
  }

  public static void injectFirebaseManager(FavoriteRadiosFragment instance,
      FirebaseManager firebaseManager) {
    instance.firebaseManager = firebaseManager;
  }

  public static void injectAnalyticsManager(FavoriteRadiosFragment instance,
      AnalyticsManager analyticsManager) {
    instance.analyticsManager = analyticsManager;
  }

  public static void injectRadioExtendedViewModel(FavoriteRadiosFragment instance,
      RadioExtendedViewModel radioExtendedViewModel) {
    instance.radioExtendedViewModel = radioExtendedViewModel;
  }

  public static void injectRadioActionRepository(FavoriteRadiosFragment instance,
      RadioActionRepository radioActionRepository) {
    instance.radioActionRepository = radioActionRepository;
  }
}
