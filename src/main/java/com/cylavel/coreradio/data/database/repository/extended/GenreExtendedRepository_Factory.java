/*
 * Builds GenreExtendedRepository objects behind Dagger's Factory interface, using a Context drawn
 * from the stored provider. Nothing is reused here, so each get() call constructs a fresh
 * repository.
 */
package com.cylavel.coreradio.data.database.repository.extended;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GenreExtendedRepository_Factory implements Factory<GenreExtendedRepository> {
  private final Provider<Context> contextProvider;

  public GenreExtendedRepository_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public GenreExtendedRepository get() {
    // The Context is looked up at call time, so the factory itself never stores one.
    return newInstance(contextProvider.get());
  }

  public static GenreExtendedRepository_Factory create(Provider<Context> contextProvider) {
    return new GenreExtendedRepository_Factory(contextProvider);
  }

  public static GenreExtendedRepository newInstance(Context context) {
    return new GenreExtendedRepository(context);
  }
}
