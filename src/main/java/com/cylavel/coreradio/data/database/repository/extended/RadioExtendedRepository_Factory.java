/*
 * Builds RadioExtendedRepository objects behind Dagger's Factory interface, passing in a Context
 * taken from the stored provider. No instance is kept here, so each get() call creates a separate
 * repository.
 */
package com.cylavel.coreradio.data.database.repository.extended;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RadioExtendedRepository_Factory implements Factory<RadioExtendedRepository> {
  private final Provider<Context> contextProvider;

  public RadioExtendedRepository_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public RadioExtendedRepository get() {
    // The provider is asked for a Context on every call, not once up front.
    return newInstance(contextProvider.get());
  }

  public static RadioExtendedRepository_Factory create(Provider<Context> contextProvider) {
    return new RadioExtendedRepository_Factory(contextProvider);
  }

  public static RadioExtendedRepository newInstance(Context context) {
    return new RadioExtendedRepository(context);
  }
}
