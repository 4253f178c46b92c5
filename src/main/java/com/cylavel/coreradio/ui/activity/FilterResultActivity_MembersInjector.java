/*
 * Injects six fields into an existing FilterResultActivity. Four are inherited from BaseActivity
 * and are set through the static setters of BaseActivity_MembersInjector. Two are repository
 * fields declared on this activity and are set by the local setters. The constructor and create
 * only store the providers. Values are fetched when injectMembers runs, with one get per provider
 * per call, in this order: Gson, Firebase manager, analytics manager, player state manager, city
 * repository, genre repository.
 */
package com.cylavel.coreradio.ui.activity;

import com.cylavel.coreradio.data.database.repository.extended.CityExtendedRepository;
import com.cylavel.coreradio.data.database.repository.extended.GenreExtendedRepository;
import com.cylavel.coreradio.manager.AnalyticsManager;
import com.cylavel.coreradio.manager.FirebaseManager;
import com.cylavel.coreradio.manager.PlayerStateManager;
import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FilterResultActivity_MembersInjector implements MembersInjector<FilterResultActivity> {
  private final Provider<Gson> gsonProvider;

  private final Provider<FirebaseManager> firebaseManagerProvider;

  private final Provider<AnalyticsManager> analyticsManagerProvider;

  private final Provider<PlayerStateManager> playerStateManagerProvider;

  /**
   * The two repository providers belong only to this injector. The first four providers match the
   * types held by BaseActivity_MembersInjector.
   */
  private final Provider<CityExtendedRepository> cityExtendedRepositoryProvider;

  private final Provider<GenreExtendedRepository> genreExtendedRepositoryProvider;

  public FilterResultActivity_MembersInjector(Provider<Gson> gsonProvider,
      Provider<FirebaseManager> firebaseManagerProvider,
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<PlayerStateManager> playerStateManagerProvider,
      Provider<CityExtendedRepository> cityExtendedRepositoryProvider,
      Provider<GenreExtendedRepository> genreExtendedRepositoryProvider) {
    this.gsonProvider = gsonProvider;
    this.firebaseManagerProvider = firebaseManagerProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
    this.playerStateManagerProvider = playerStateManagerProvider;
    this.cityExtendedRepositoryProvider = cityExtendedRepositoryProvider;
    this.genreExtendedRepositoryProvider = genreExtendedRepositoryProvider;
  }

  /**
   * Takes its arguments in the same order as the constructor. It returns the MembersInjector
   * interface, so callers need not name this class.
   */
  public static MembersInjector<FilterResultActivity> create(Provider<Gson> gsonProvider,
      Provider<FirebaseManager> firebaseManagerProvider,
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<PlayerStateManager> playerStateManagerProvider,
      Provider<CityExtendedRepository> cityExtendedRepositoryProvider,
      Provider<GenreExtendedRepository> genreExtendedRepositoryProvider) {
    return new FilterResultActivity_MembersInjector(gsonProvider, firebaseManagerProvider, analyticsManagerProvider, playerStateManagerProvider, cityExtendedRepositoryProvider, genreExtendedRepositoryProvider);
  }

  @Override
  public void injectMembers(FilterResultActivity instance) {
    // Inherited fields go through the base injector's setters, so the writes into BaseActivity's
    // fields happen in one place.
    BaseActivity_MembersInjector.injectGson(instance, gsonProvider.get());
    BaseActivity_MembersInjector.injectFirebaseManager(instance, firebaseManagerProvider.get());
    BaseActivity_MembersInjector.injectAnalyticsManager(instance, analyticsManagerProvider.get());
    BaseActivity_MembersInjector.injectPlayerStateManager(instance, playerStateManagerProvider.get());
    // Repositories are assigned only after all four parent fields have been set.
    injectCityExtendedRepository(instance, cityExtendedRepositoryProvider.get());
    injectGenreExtendedRepository(instance, genreExtendedRepositoryProvider.get());
  }

  /**
   * Sets only the city repository and leaves the other fields untouched. There is no null check.
   */
  public static void injectCityExtendedRepository(FilterResultActivity instance,
      CityExtendedRepository cityExtendedRepository) {
    instance.cityExtendedRepository = cityExtendedRepository;
  }

  public static void injectGenreExtendedRepository(FilterResultActivity instance,
      GenreExtendedRepository genreExtendedRepository) {
    instance.genreExtendedRepository = genreExtendedRepository;
  }
}
