/*
 * Injects six fields into an existing RecentRadiosActivity. The four inherited BaseActivity fields
 * go through the static setters of BaseActivity_MembersInjector. The radio view model and radio
 * action repository go through this class's own setters. Providers are stored at construction and
 * read only inside injectMembers, one get each per call. That happens in a fixed order, and the
 * result is assigned at once.
 */
package com.cylavel.coreradio.ui.activity;

import com.cylavel.coreradio.data.database.repository.RadioActionRepository;
import com.cylavel.coreradio.manager.AnalyticsManager;
import com.cylavel.coreradio.manager.FirebaseManager;
import com.cylavel.coreradio.manager.PlayerStateManager;
import com.cylavel.coreradio.ui.common.viewmodel.RadioExtendedViewModel;
import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RecentRadiosActivity_MembersInjector implements MembersInjector<RecentRadiosActivity> {
  private final Provider<Gson> gsonProvider;

  private final Provider<FirebaseManager> firebaseManagerProvider;

  private final Provider<AnalyticsManager> analyticsManagerProvider;

  private final Provider<PlayerStateManager> playerStateManagerProvider;

  /**
   * These two providers are specific to this activity. The first four have the same types as those
   * held by BaseActivity_MembersInjector.
   */
  private final Provider<RadioExtendedViewModel> radioExtendedViewModelProvider;

  private final Provider<RadioActionRepository> radioActionRepositoryProvider;

  public RecentRadiosActivity_MembersInjector(Provider<Gson> gsonProvider,
      Provider<FirebaseManager> firebaseManagerProvider,
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<PlayerStateManager> playerStateManagerProvider,
      Provider<RadioExtendedViewModel> radioExtendedViewModelProvider,
      Provider<RadioActionRepository> radioActionRepositoryProvider) {
    this.gsonProvider = gsonProvider;
    this.firebaseManagerProvider = firebaseManagerProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
    this.playerStateManagerProvider = playerStateManagerProvider;
    this.radioExtendedViewModelProvider = radioExtendedViewModelProvider;
    this.radioActionRepositoryProvider = radioActionRepositoryProvider;
  }

  /**
   * Uses the constructor's argument order. It returns the interface type, so callers depend only
   * on MembersInjector.
   */
  public static MembersInjector<RecentRadiosActivity> create(Provider<Gson> gsonProvider,
      Provider<FirebaseManager> firebaseManagerProvider,
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<PlayerStateManager> playerStateManagerProvider,
      Provider<RadioExtendedViewModel> radioExtendedViewModelProvider,
      Provider<RadioActionRepository> radioActionRepositoryProvider) {
    return new RecentRadiosActivity_MembersInjector(gsonProvider, firebaseManagerProvider, analyticsManagerProvider, playerStateManagerProvider, radioExtendedViewModelProvider, radioActionRepositoryProvider);
  }

  /**
   * If a provider throws part way, the fields already written stay set and the remaining ones keep
   * their prior values.
   */
  @Override
  public void injectMembers(RecentRadiosActivity instance) {
    BaseActivity_MembersInjector.injectGson(instance, gsonProvider.get());
    BaseActivity_MembersInjector.injectFirebaseManager(instance, firebaseManagerProvider.get());
    BaseActivity_MembersInjector.injectAnalyticsManager(instance, analyticsManagerProvider.get());
    BaseActivity_MembersInjector.injectPlayerStateManager(instance, playerStateManagerProvider.get());
    injectRadioExtendedViewModel(instance, radioExtendedViewModelProvider.get());
    injectRadioActionRepository(instance, radioActionRepositoryProvider.get());
  }

  /**
   * Plain field assignment with no null check. The view model comes from the provider as is.
   */
  public static void injectRadioExtendedViewModel(RecentRadiosActivity instance,
      RadioExtendedViewModel radioExtendedViewModel) {
    instance.radioExtendedViewModel = radioExtendedViewModel;
  }

  /**
   * Writes only the repository field and leaves the view model and parent fields untouched.
   */
  public static void injectRadioActionRepository(RecentRadiosActivity instance,
      RadioActionRepository radioActionRepository) {
    instance.radioActionRepository = radioActionRepository;
  }
}
