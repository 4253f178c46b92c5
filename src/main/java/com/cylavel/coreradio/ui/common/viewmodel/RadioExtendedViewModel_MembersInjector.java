/*
 * Dagger members injector that fills the radioExtendedRepository field of an existing
 * RadioExtendedViewModel. The view model's factory calls the static method here directly.
 */
package com.cylavel.coreradio.ui.common.viewmodel;

import com.cylavel.coreradio.data.database.repository.extended.RadioExtendedRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RadioExtendedViewModel_MembersInjector implements MembersInjector<RadioExtendedViewModel> {
  private final Provider<RadioExtendedRepository> radioExtendedRepositoryProvider;

  public RadioExtendedViewModel_MembersInjector(
      Provider<RadioExtendedRepository> radioExtendedRepositoryProvider) {
    this.radioExtendedRepositoryProvider = radioExtendedRepositoryProvider;
  }

  public static MembersInjector<RadioExtendedViewModel> create(
      Provider<RadioExtendedRepository> radioExtendedRepositoryProvider) {
    return new RadioExtendedViewModel_MembersInjector(radioExtendedRepositoryProvider);
  }

  @Override
  public void injectMembers(RadioExtendedViewModel instance) {
    // Asks the provider on every call; the static method below skips the provider for callers that
    // already hold a repository.
    injectRadioExtendedRepository(instance, radioExtendedRepositoryProvider.get());
  }

  public static void injectRadioExtendedRepository(RadioExtendedViewModel instance,
      RadioExtendedRepository radioExtendedRepository) {
    // Writes the field directly, so the field must stay visible to this package.
    instance.radioExtendedRepository = radioExtendedRepository;
  }
}
