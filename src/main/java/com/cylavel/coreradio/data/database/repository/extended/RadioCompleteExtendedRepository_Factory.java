/*
 * Builds RadioCompleteExtendedRepository objects behind Dagger's Factory interface, passing in a
 * Context obtained from the held provider. The factory keeps no instance, so each get() call
 * constructs a new repository.
 */
package com.cylavel.coreradio.data.database.repository.extended;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RadioCompleteExtendedRepository_Factory implements Factory<RadioCompleteExtendedRepository> {
  private final Provider<Context> contextProvider;

  public RadioCompleteExtendedRepository_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public RadioCompleteExtendedRepository get() {
    // The Context is requested from the provider on each call rather than being captured at
    // construction.
    return newInstance(contextProvider.get());
  }

  public static RadioCompleteExtendedRepository_Factory create(Provider<Context> contextProvider) {
    return new RadioCompleteExtendedRepository_Factory(contextProvider);
  }

  public static RadioCompleteExtendedRepository newInstance(Context context) {
    return new RadioCompleteExtendedRepository(context);
  }
}
