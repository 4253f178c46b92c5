/*
 * Dagger factory for RadioExtendedViewModel, which is built with its no-argument constructor and
 * only then given its repository through field injection.
 */
package com.cylavel.coreradio.ui.common.viewmodel;

import com.cylavel.coreradio.data.database.repository.extended.RadioExtendedRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RadioExtendedViewModel_Factory implements Factory<RadioExtendedViewModel> {
  private final Provider<RadioExtendedRepository> radioExtendedRepositoryProvider;

  public RadioExtendedViewModel_Factory(
      Provider<RadioExtendedRepository> radioExtendedRepositoryProvider) {
    this.radioExtendedRepositoryProvider = radioExtendedRepositoryProvider;
  }

  @Override
  public RadioExtendedViewModel get() {
    // The repository field is still unset while the constructor runs, so the constructor cannot
    // use it; the next line assigns it before the instance is returned.
    RadioExtendedViewModel instance = newInstance();
    RadioExtendedViewModel_MembersInjector.injectRadioExtendedRepository(instance, radioExtendedRepositoryProvider.get());
    return instance;
  }

  public static RadioExtendedViewModel_Factory create(
      Provider<RadioExtendedRepository> radioExtendedRepositoryProvider) {
    return new RadioExtendedViewModel_Factory(radioExtendedRepositoryProvider);
  }

  public static RadioExtendedViewModel newInstance() {
    return new RadioExtendedViewModel();
  }
}
