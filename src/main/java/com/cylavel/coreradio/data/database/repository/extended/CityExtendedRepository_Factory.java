/*
 * Builds CityExtendedRepository objects behind Dagger's Factory interface, taking the Context from
 * the stored provider. This class keeps no instance, so each get() call returns a new repository.
 */
package com.cylavel.coreradio.data.database.repository.extended;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CityExtendedRepository_Factory implements Factory<CityExtendedRepository> {
  private final Provider<Context> contextProvider;

  public CityExtendedRepository_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public CityExtendedRepository get() {
    // The provider is queried on every call rather than once, so the factory itself holds no
    // Context.
    return newInstance(contextProvider.get());
  }

  public static CityExtendedRepository_Factory create(Provider<Context> contextProvider) {
    return new CityExtendedRepository_Factory(contextProvider);
  }

  public static CityExtendedRepository newInstance(Context context) {
    return new CityExtendedRepository(context);
  }
}
