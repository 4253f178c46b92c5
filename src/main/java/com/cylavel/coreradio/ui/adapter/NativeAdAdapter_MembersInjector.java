/*
 * Dagger members injector for NativeAdAdapter. injectMembers takes one AdManager from the stored
 * provider and writes it straight into the adapter's adManager field, so that field must be
 * visible to this package and is set only after the adapter is built.
 */
package com.cylavel.coreradio.ui.adapter;

import com.cylavel.coreradio.manager.AdManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NativeAdAdapter_MembersInjector implements MembersInjector<NativeAdAdapter> {
  private final Provider<AdManager> adManagerProvider;

  public NativeAdAdapter_MembersInjector(Provider<AdManager> adManagerProvider) {
    this.adManagerProvider = adManagerProvider;
  }

  public static MembersInjector<NativeAdAdapter> create(Provider<AdManager> adManagerProvider) {
    return new NativeAdAdapter_MembersInjector(adManagerProvider);
  }

  @Override
  public void injectMembers(NativeAdAdapter instance) {
    injectAdManager(instance, adManagerProvider.get());
  }

  public static void injectAdManager(NativeAdAdapter instance, AdManager adManager) {
    instance.adManager = adManager;
  }
}
