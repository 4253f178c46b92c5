/*
 * Builds RadioActionRepository objects behind Dagger's Factory interface, taking the Context from
 * the held provider. Nothing is cached here, so each get() call yields a separate repository.
 */
package com.cylavel.coreradio.data.database.repository;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RadioActionRepository_Factory implements Factory<RadioActionRepository> {
  private final Provider<Context> contextProvider;

  public RadioActionRepository_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public RadioActionRepository get() {
    // The Context is fetched when get() runs, not when the factory is built, so the provider only
    // has to be ready by then.
    return newInstance(contextProvider.get());
  }

  public static RadioActionRepository_Factory create(Provider<Context> contextProvider) {
    return new RadioActionRepository_Factory(contextProvider);
  }

  public static RadioActionRepository newInstance(Context context) {
    return new RadioActionRepository(context);
  }
}
