/*
 * Builds StreamService objects through their constructor. get takes an OkHttpClient from the
 * stored provider and hands it to newInstance, which calls the constructor. Nothing is cached
 * here, so each get produces a new StreamService.
 */
package com.cylavel.coreradio.service;

import dagger.internal.Factory;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class StreamService_Factory implements Factory<StreamService> {
  private final Provider<OkHttpClient> okHttpClientProvider;

  public StreamService_Factory(Provider<OkHttpClient> okHttpClientProvider) {
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public StreamService get() {
    return newInstance(okHttpClientProvider.get());
  }

  public static StreamService_Factory create(Provider<OkHttpClient> okHttpClientProvider) {
    return new StreamService_Factory(okHttpClientProvider);
  }

  public static StreamService newInstance(OkHttpClient okHttpClient) {
    return new StreamService(okHttpClient);
  }
}
