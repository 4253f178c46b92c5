/*
 * Fills the four dependency fields of an existing MediaService from providers it holds. The
 * constructor and create only store the providers. Nothing is fetched until injectMembers runs.
 * That method calls get once on each provider and passes the result to the matching static setter.
 * Each setter writes straight into a package-visible MediaService field, so code in the same
 * package can call one to set a single field without the others.
 */
package com.cylavel.coreradio.service;

import com.cylavel.coreradio.data.database.repository.RadioActionRepository;
import com.cylavel.coreradio.data.database.repository.extended.RadioCompleteExtendedRepository;
import com.cylavel.coreradio.manager.PlayerStateManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MediaService_MembersInjector implements MembersInjector<MediaService> {
  /**
   * Providers are kept instead of their values, so every injectMembers call asks them again.
   * Whether that yields a new object or a shared one depends on the provider, not on this class.
   */
  private final Provider<StreamService> streamServiceProvider;

  private final Provider<PlayerStateManager> playerStateManagerProvider;

  private final Provider<RadioCompleteExtendedRepository> radioCompleteExtendedRepositoryProvider;

  private final Provider<RadioActionRepository> radioActionRepositoryProvider;

  public MediaService_MembersInjector(Provider<StreamService> streamServiceProvider,
      Provider<PlayerStateManager> playerStateManagerProvider,
      Provider<RadioCompleteExtendedRepository> radioCompleteExtendedRepositoryProvider,
      Provider<RadioActionRepository> radioActionRepositoryProvider) {
    this.streamServiceProvider = streamServiceProvider;
    this.playerStateManagerProvider = playerStateManagerProvider;
    this.radioCompleteExtendedRepositoryProvider = radioCompleteExtendedRepositoryProvider;
    this.radioActionRepositoryProvider = radioActionRepositoryProvider;
  }

  /**
   * Takes the same four providers in the same order as the constructor. It returns the
   * MembersInjector interface, so callers need not name this class.
   */
  public static MembersInjector<MediaService> create(
      Provider<StreamService> streamServiceProvider,
      Provider<PlayerStateManager> playerStateManagerProvider,
      Provider<RadioCompleteExtendedRepository> radioCompleteExtendedRepositoryProvider,
      Provider<RadioActionRepository> radioActionRepositoryProvider) {
    return new MediaService_MembersInjector(streamServiceProvider, playerStateManagerProvider, radioCompleteExtendedRepositoryProvider, radioActionRepositoryProvider);
  }

  /**
   * Fields are written in declaration order: stream service, player state manager, extended radio
   * repository, action repository. If a provider's get throws, the earlier fields are already
   * assigned and the later ones keep their previous values.
   */
  @Override
  public void injectMembers(MediaService instance) {
    injectStreamService(instance, streamServiceProvider.get());
    injectPlayerStateManager(instance, playerStateManagerProvider.get());
    injectRadioCompleteExtendedRepository(instance, radioCompleteExtendedRepositoryProvider.get());
    injectRadioActionRepository(instance, radioActionRepositoryProvider.get());
  }

  /**
   * Assigns without checking for null, so a null argument leaves the field null.
   */
  public static void injectStreamService(MediaService instance, StreamService streamService) {
    instance.streamService = streamService;
  }

  public static void injectPlayerStateManager(MediaService instance,
      PlayerStateManager playerStateManager) {
    instance.playerStateManager = playerStateManager;
  }

  public static void injectRadioCompleteExtendedRepository(MediaService instance,
      RadioCompleteExtendedRepository radioCompleteExtendedRepository) {
    instance.radioCompleteExtendedRepository = radioCompleteExtendedRepository;
  }

  public static void injectRadioActionRepository(MediaService instance,
      RadioActionRepository radioActionRepository) {
    instance.radioActionRepository = radioActionRepository;
  }
}
