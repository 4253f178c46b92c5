/*
 * Dagger factory that builds MediaViewModel through its constructor, passing in the
 * MediaSessionConnection taken from the stored provider.
 */
package com.cylavel.coreradio.ui.common.viewmodel;

import com.cylavel.coreradio.media.MediaSessionConnection;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MediaViewModel_Factory implements Factory<MediaViewModel> {
  private final Provider<MediaSessionConnection> mediaSessionConnectionProvider;

  public MediaViewModel_Factory(
      Provider<MediaSessionConnection> mediaSessionConnectionProvider) {
    this.mediaSessionConnectionProvider = mediaSessionConnectionProvider;
  }

  @Override
  public MediaViewModel get() {
    // Each call asks the provider again and builds a new view model, so nothing is cached here.
    return newInstance(mediaSessionConnectionProvider.get());
  }

  public static MediaViewModel_Factory create(
      Provider<MediaSessionConnection> mediaSessionConnectionProvider) {
    return new MediaViewModel_Factory(mediaSessionConnectionProvider);
  }

  /**
   * Static path for callers that already hold a connection and need no provider.
   */
  public static MediaViewModel newInstance(MediaSessionConnection mediaSessionConnection) {
    return new MediaViewModel(mediaSessionConnection);
  }
}
