/*
 * Dagger members injector for CityFragment. It holds providers for a FirebaseManager, an
 * AnalyticsManager and a CityExtendedRepository, and injectMembers takes one value from each and
 * writes it into the fragment's matching field. The fragment is created elsewhere, and these
 * fields are filled only once injectMembers runs, so fragment code must not read them before that.
 */
package com.cylavel.coreradio.ui.fragment;

import com.cylavel.coreradio.data.database.repository.extended.CityExtendedRepository;
import com.cylavel.coreradio.manager.AnalyticsManager;
import com.cylavel.coreradio.manager.FirebaseManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CityFragment_MembersInjector implements MembersInjector<CityFragment> {
  private final Provider<FirebaseManager> firebaseManagerProvider;

  private final Provider<AnalyticsManager> analyticsManagerProvider;

  private final Provider<CityExtendedRepository> cityExtendedRepositoryProvider;

  public CityFragment_MembersInjector(Provider<FirebaseManager> firebaseManagerProvider,
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<CityExtendedRepository> cityExtendedRepositoryProvider) {
    this.firebaseManagerProvider = firebaseManagerProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
    this.cityExtendedRepositoryProvider = cityExtendedRepositoryProvider;
  }

  public static MembersInjector<CityFragment> create(
      Provider<FirebaseManager> firebaseManagerProvider,
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<CityExtendedRepository> cityExtendedRepositoryProvider) {
    return new CityFragment_MembersInjector(firebaseManagerProvider, analyticsManagerProvider, cityExtendedRepositoryProvider);
  }

  @Override
  public void injectMembers(CityFragment instance) {
    // Fields are set in the order Firebase, analytics, repository, each from its own provider
    // call; if a provider throws, the fields after it stay unset.
    injectFirebaseManager(instance, firebaseManagerProvider.get());
    injectAnalyticsManager(instance, analyticsManagerProvider.get());
    injectCityExtendedRepository(instance, cityExtendedRepositoryProvider.get());
  }

  public static void injectFirebaseManager(CityFragment instance, FirebaseManager firebaseManager) {
    // Each static setter assigns the field directly, so the fragment's fields must not be private.
    instance.firebaseManager = firebaseManager;
  }

  public static void injectAnalyticsManager(CityFragment instance,
      AnalyticsManager analyticsManager) {
    instance.analyticsManager = analyticsManager;
  }

  public static void injectCityExtendedRepository(CityFragment instance,
      CityExtendedRepository cityExtendedRepository) {
    instance.cityExtendedRepository = cityExtendedRepository;
  }
}
