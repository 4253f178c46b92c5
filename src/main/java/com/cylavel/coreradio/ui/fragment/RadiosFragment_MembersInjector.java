/*
 * Dagger members injector for RadiosFragment that fills four fields: an AdManager, a
 * FirebaseManager, an AnalyticsManager and a RadioExtendedViewModel. The providers are kept from
 * construction, and each injectMembers call takes a fresh value from every one and passes it to a
 * static setter that writes the fragment's field directly. Unlike the favorites injector, it sets
 * no RadioActionRepository.
 */
package com.cylavel.coreradio.ui.fragment;

import com.cylavel.coreradio.manager.AdManager;
import com.cylavel.coreradio.manager.AnalyticsManager;
import com.cylavel.coreradio.manager.FirebaseManager;
import com.cylavel.coreradio.ui.common.viewmodel.RadioExtendedViewModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RadiosFragment_MembersInjector implements MembersInjector<RadiosFragment> {
  private final Provider<AdManager> adManagerProvider;

  private final Provider<FirebaseManager> firebaseManagerProvider;

  private final Provider<AnalyticsManager> analyticsManagerProvider;

  private final Provider<RadioExtendedViewModel> radioExtendedViewModelProvider;

  public RadiosFragment_MembersInjector(Provider<AdManager> adManagerProvider,
      Provider<FirebaseManager> firebaseManagerProvider,
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<RadioExtendedViewModel> radioExtendedViewModelProvider) {
    this.adManagerProvider = adManagerProvider;
    this.firebaseManagerProvider = firebaseManagerProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
    this.radioExtendedViewModelProvider = radioExtendedViewModelProvider;
  }

  public static MembersInjector<RadiosFragment> create(Provider<AdManager> adManagerProvider,
      Provider<FirebaseManager> firebaseManagerProvider,
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<RadioExtendedViewModel> radioExtendedViewModelProvider) {
    // Only stores the providers; no dependency is fetched until injectMembers runs.
    return new RadiosFragment_MembersInjector(adManagerProvider, firebaseManagerProvider, analyticsManagerProvider, radioExtendedViewModelProvider);
  }

  @Override
  public void injectMembers(RadiosFragment instance) {
    // Fields are set in the order ad, Firebase, analytics, view model; a provider that throws
    // leaves the later fields as they were.
    injectAdManager(instance, adManagerProvider.get());
    injectFirebaseManager(instance, firebaseManagerProvider.get());
    injectAnalyticsManager(instance, analyticsManagerProvider.get());
    injectRadioExtendedViewModel(instance, radioExtendedViewModelProvider.get());
  }

  public static void injectAdManager(RadiosFragment instance, AdManager adManager) {
    // Direct assignment means these fragment fields must be visible within this package.
    instance.adManager = adManager;
  }

  public static void injectFirebaseManager(RadiosFragment instance, FirebaseManager firebaseManager) {
    instance.firebaseManager = firebaseManager;
  }

  public static void injectAnalyticsManager(RadiosFragment instance,
      AnalyticsManager analyticsManager) {
    instance.analyticsManager = analyticsManager;
  }

  public static void injectRadioExtendedViewModel(RadiosFragment instance,
      RadioExtendedViewModel radioExtendedViewModel) {
    // The view model is set from its provider in the same way as the managers, with no check for
    // null.
    instance.radioExtendedViewModel = radioExtendedViewModel;
  }
}
