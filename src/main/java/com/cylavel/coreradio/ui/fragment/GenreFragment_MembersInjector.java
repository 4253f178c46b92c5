/*
 * Dagger members injector for GenreFragment. It keeps providers for a FirebaseManager, an
 * AnalyticsManager and a GenreExtendedRepository, and injectMembers takes one value from each and
 * writes it into the fragment's field of the same name. Nothing is fetched at construction, and
 * each injectMembers call asks every provider again.
 */
package com.cylavel.coreradio.ui.fragment;

import com.cylavel.coreradio.data.database.repository.extended.GenreExtendedRepository;
import com.cylavel.coreradio.manager.AnalyticsManager;
import com.cylavel.coreradio.manager.FirebaseManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GenreFragment_MembersInjector implements MembersInjector<GenreFragment> {
  private final Provider<FirebaseManager> firebaseManagerProvider;

  private final Provider<AnalyticsManager> analyticsManagerProvider;

  private final Provider<GenreExtendedRepository> genreExtendedRepositoryProvider;

  public GenreFragment_MembersInjector(Provider<FirebaseManager> firebaseManagerProvider,
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<GenreExtendedRepository> genreExtendedRepositoryProvider) {
    this.firebaseManagerProvider = firebaseManagerProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
    this.genreExtendedRepositoryProvider = genreExtendedRepositoryProvider;
  }

  public static MembersInjector<GenreFragment> create(
      Provider<FirebaseManager> firebaseManagerProvider,
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<GenreExtendedRepository> genreExtendedRepositoryProvider) {
    // create only wraps the providers and does not call them.
    return new GenreFragment_MembersInjector(firebaseManagerProvider, analyticsManagerProvider, genreExtendedRepositoryProvider);
  }

  @Override
  public void injectMembers(GenreFragment instance) {
    // Assignment runs in declaration order; if a provider throws, the fields after it are left as
    // they were.
    injectFirebaseManager(instance, firebaseManagerProvider.get());
    injectAnalyticsManager(instance, analyticsManagerProvider.get());
    injectGenreExtendedRepository(instance, genreExtendedRepositoryProvider.get());
  }

  public static void injectFirebaseManager(GenreFragment instance,
      FirebaseManager firebaseManager) {
    // The static setters assign directly, so these fragment fields cannot be private; they can
    // also be used alone when a value is already at hand.
    instance.firebaseManager = firebaseManager;
  }

  public static void injectAnalyticsManager(GenreFragment instance,
      AnalyticsManager analyticsManager) {
    instance.analyticsManager = analyticsManager;
  }

  public static void injectGenreExtendedRepository(GenreFragment instance,
      GenreExtendedRepository genreExtendedRepository) {
    instance.genreExtendedRepository = genreExtendedRepository;
  }
}
