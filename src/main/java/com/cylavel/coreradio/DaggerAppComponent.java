/*
 * Builds the application's object graph from one AppModule and hands its objects out by setting
 * fields on activities, fragments, a service, an adapter and a worker. Builder.build creates the
 * component, and its constructor runs initialize to wire one provider per binding; nothing is
 * constructed until a provider's get is first called. Every provider is wrapped in DoubleCheck, so
 * each binding is created at most once per component and all inject calls share that instance.
 * Each public inject method delegates to a private helper that calls the matching members
 * injectors and returns the same instance it was given.
 */
package com.cylavel.coreradio;

import android.content.Context;

import com.cylavel.coreradio.data.database.repository.RadioActionRepository;
import com.cylavel.coreradio.data.database.repository.RadioActionRepository_Factory;
import com.cylavel.coreradio.data.database.repository.extended.CityExtendedRepository;
import com.cylavel.coreradio.data.database.repository.extended.CityExtendedRepository_Factory;
import com.cylavel.coreradio.data.database.repository.extended.GenreExtendedRepository;
import com.cylavel.coreradio.data.database.repository.extended.GenreExtendedRepository_Factory;
import com.cylavel.coreradio.data.database.repository.extended.RadioCompleteExtendedRepository;
import com.cylavel.coreradio.data.database.repository.extended.RadioCompleteExtendedRepository_Factory;
import com.cylavel.coreradio.data.database.repository.extended.RadioExtendedRepository;
import com.cylavel.coreradio.data.database.repository.extended.RadioExtendedRepository_Factory;
import com.cylavel.coreradio.manager.AdManager;
import com.cylavel.coreradio.manager.AdManager_Factory;
import com.cylavel.coreradio.manager.AnalyticsManager;
import com.cylavel.coreradio.manager.AnalyticsManager_Factory;
import com.cylavel.coreradio.manager.FirebaseManager;
import com.cylavel.coreradio.manager.FirebaseManager_Factory;
import com.cylavel.coreradio.manager.PlayerStateManager;
import com.cylavel.coreradio.manager.PlayerStateManager_Factory;
import com.cylavel.coreradio.media.MediaSessionConnection;
import com.cylavel.coreradio.service.MediaService;
import com.cylavel.coreradio.service.MediaService_MembersInjector;
import com.cylavel.coreradio.service.StreamService;
import com.cylavel.coreradio.service.StreamService_Factory;
import com.cylavel.coreradio.ui.activity.AlarmClockActivity;
import com.cylavel.coreradio.ui.activity.AlarmClockActivity_MembersInjector;
import com.cylavel.coreradio.ui.activity.BaseActivity;
import com.cylavel.coreradio.ui.activity.BaseActivity_MembersInjector;
import com.cylavel.coreradio.ui.activity.FilterResultActivity;
import com.cylavel.coreradio.ui.activity.FilterResultActivity_MembersInjector;
import com.cylavel.coreradio.ui.activity.HomeActivity;
import com.cylavel.coreradio.ui.activity.HomeActivity_MembersInjector;
import com.cylavel.coreradio.ui.activity.RadioPlayerActivity;
import com.cylavel.coreradio.ui.activity.RadioPlayerActivity_MembersInjector;
import com.cylavel.coreradio.ui.activity.RecentRadiosActivity;
import com.cylavel.coreradio.ui.activity.RecentRadiosActivity_MembersInjector;
import com.cylavel.coreradio.ui.activity.SettingsActivity;
import com.cylavel.coreradio.ui.activity.SettingsActivity_SettingsFragment_MembersInjector;
import com.cylavel.coreradio.ui.activity.SleepTimerActivity;
import com.cylavel.coreradio.ui.adapter.NativeAdAdapter;
import com.cylavel.coreradio.ui.adapter.NativeAdAdapter_MembersInjector;
import com.cylavel.coreradio.ui.common.viewmodel.MediaViewModel;
import com.cylavel.coreradio.ui.common.viewmodel.MediaViewModel_Factory;
import com.cylavel.coreradio.ui.common.viewmodel.RadioExtendedViewModel;
import com.cylavel.coreradio.ui.common.viewmodel.RadioExtendedViewModel_Factory;
import com.cylavel.coreradio.ui.fragment.CityFragment;
import com.cylavel.coreradio.ui.fragment.CityFragment_MembersInjector;
import com.cylavel.coreradio.ui.fragment.FavoriteRadiosFragment;
import com.cylavel.coreradio.ui.fragment.FavoriteRadiosFragment_MembersInjector;
import com.cylavel.coreradio.ui.fragment.GenreFragment;
import com.cylavel.coreradio.ui.fragment.GenreFragment_MembersInjector;
import com.cylavel.coreradio.ui.fragment.RadiosFragment;
import com.cylavel.coreradio.ui.fragment.RadiosFragment_MembersInjector;
import com.cylavel.coreradio.work.APISyncWorker;
import com.cylavel.coreradio.work.APISyncWorker_MembersInjector;
import com.google.gson.Gson;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class DaggerAppComponent implements AppComponent {
  /**
   * Each provider field is assigned once in initialize and then only read by the inject helpers;
   * the private constructor runs initialize, so none of them is null once a component exists.
   */
  private Provider<Gson> provideGsonProvider;

  private Provider<Context> provideContextProvider;

  private Provider<FirebaseManager> firebaseManagerProvider;

  private Provider<AnalyticsManager> analyticsManagerProvider;

  private Provider<PlayerStateManager> playerStateManagerProvider;

  private Provider<AdManager> adManagerProvider;

  /**
   * Handed only to the MediaViewModel factory; no inject helper reads it directly.
   */
  private Provider<MediaSessionConnection> provideMediaSessionConnectionProvider;

  private Provider<MediaViewModel> mediaViewModelProvider;

  private Provider<RadioExtendedRepository> radioExtendedRepositoryProvider;

  private Provider<RadioExtendedViewModel> radioExtendedViewModelProvider;

  private Provider<RadioActionRepository> radioActionRepositoryProvider;

  private Provider<CityExtendedRepository> cityExtendedRepositoryProvider;

  private Provider<GenreExtendedRepository> genreExtendedRepositoryProvider;

  /**
   * Read directly by the APISyncWorker helper and also handed to the StreamService factory; being
   * DoubleCheck-wrapped, it yields one OkHttpClient per component.
   */
  private Provider<OkHttpClient> provideOkHttpClientProvider;

  private Provider<StreamService> streamServiceProvider;

  private Provider<RadioCompleteExtendedRepository> radioCompleteExtendedRepositoryProvider;

  /**
   * Private, so a component can only come from Builder.build, which has already checked that the
   * module is non-null.
   */
  private DaggerAppComponent(AppModule appModuleParam) {
    initialize(appModuleParam);
  }

  /**
   * Callers chain appModule(...) and then build(); build fails if appModule was never set.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters: create receives the provider field's current value, so a provider must be
   * assigned before the factory that depends on it is created. Moving, for example, the
   * FirebaseManager line above the Context line would pass that factory a null provider.
   */
  private void initialize(final AppModule appModuleParam) {
    // DoubleCheck.provider keeps the first result of the wrapped factory and returns it on every
    // later get, so a single Gson serves the whole component.
    this.provideGsonProvider = DoubleCheck.provider(AppModule_ProvideGsonFactory.create(appModuleParam));
    this.provideContextProvider = DoubleCheck.provider(AppModule_ProvideContextFactory.create(appModuleParam));
    // This manager and the next three all receive the same Context provider, so they share the one
    // cached Context.
    this.firebaseManagerProvider = DoubleCheck.provider(FirebaseManager_Factory.create(provideContextProvider));
    this.analyticsManagerProvider = DoubleCheck.provider(AnalyticsManager_Factory.create(provideContextProvider));
    this.playerStateManagerProvider = DoubleCheck.provider(PlayerStateManager_Factory.create(provideContextProvider));
    this.adManagerProvider = DoubleCheck.provider(AdManager_Factory.create(provideContextProvider));
    // The module supplies the MediaSessionConnection; the MediaViewModel line below consumes this
    // provider, so this line must come first.
    this.provideMediaSessionConnectionProvider = DoubleCheck.provider(AppModule_ProvideMediaSessionConnectionFactory.create(appModuleParam));
    this.mediaViewModelProvider = DoubleCheck.provider(MediaViewModel_Factory.create(provideMediaSessionConnectionProvider));
    // The repository provider must exist before the RadioExtendedViewModel line that takes it as
    // its dependency.
    this.radioExtendedRepositoryProvider = DoubleCheck.provider(RadioExtendedRepository_Factory.create(provideContextProvider));
    this.radioExtendedViewModelProvider = DoubleCheck.provider(RadioExtendedViewModel_Factory.create(radioExtendedRepositoryProvider));
    this.radioActionRepositoryProvider = DoubleCheck.provider(RadioActionRepository_Factory.create(provideContextProvider));
    this.cityExtendedRepositoryProvider = DoubleCheck.provider(CityExtendedRepository_Factory.create(provideContextProvider));
    this.genreExtendedRepositoryProvider = DoubleCheck.provider(GenreExtendedRepository_Factory.create(provideContextProvider));
    // Assigned before streamServiceProvider, which takes it as its only dependency.
    this.provideOkHttpClientProvider = DoubleCheck.provider(AppModule_ProvideOkHttpClientFactory.create(appModuleParam));
    this.streamServiceProvider = DoubleCheck.provider(StreamService_Factory.create(provideOkHttpClientProvider));
    // Depends only on the Context provider, which is already assigned by this point; no later line
    // reads it.
    this.radioCompleteExtendedRepositoryProvider = DoubleCheck.provider(RadioCompleteExtendedRepository_Factory.create(provideContextProvider));
  }

  /**
   * Java picks the inject overload from the argument's static type, so a HomeActivity passed as a
   * BaseActivity receives only the four base members.
   */
  @Override
  public void inject(BaseActivity baseActivity) {
    injectBaseActivity(baseActivity);
  }

  @Override
  public void inject(HomeActivity homeActivity) {
    injectHomeActivity(homeActivity);
  }

  @Override
  public void inject(RadioPlayerActivity radioPlayerActivity) {
    injectRadioPlayerActivity(radioPlayerActivity);
  }

  @Override
  public void inject(SleepTimerActivity sleepTimerActivity) {
    injectSleepTimerActivity(sleepTimerActivity);
  }

  @Override
  public void inject(SettingsActivity settingsActivity) {
    injectSettingsActivity(settingsActivity);
  }

  @Override
  public void inject(RecentRadiosActivity recentRadiosActivity) {
    injectRecentRadiosActivity(recentRadiosActivity);
  }

  @Override
  public void inject(AlarmClockActivity alarmClockActivity) {
    injectAlarmClockActivity(alarmClockActivity);
  }

  @Override
  public void inject(FilterResultActivity filterResultActivity) {
    injectFilterResultActivity(filterResultActivity);
  }

  @Override
  public void inject(RadiosFragment radiosFragment) {
    injectRadiosFragment(radiosFragment);
  }

  @Override
  public void inject(FavoriteRadiosFragment favoriteRadiosFragment) {
    injectFavoriteRadiosFragment(favoriteRadiosFragment);
  }

  @Override
  public void inject(SettingsActivity.SettingsFragment settingsFragment) {
    injectSettingsFragment(settingsFragment);
  }

  @Override
  public void inject(CityFragment cityFragment) {
    injectCityFragment(cityFragment);
  }

  @Override
  public void inject(GenreFragment genreFragment) {
    injectGenreFragment(genreFragment);
  }

  @Override
  public void inject(MediaService mediaService) {
    injectMediaService(mediaService);
  }

  @Override
  public void inject(NativeAdAdapter nativeAdAdapter) {
    injectNativeAdAdapter(nativeAdAdapter);
  }

  @Override
  public void inject(APISyncWorker apiSyncWorker) {
    injectAPISyncWorker(apiSyncWorker);
  }

  /**
   * No members are set on App, so this call leaves the object unchanged.
   */
  @Override
  public void inject(App app) {
  }

  /**
   * Sets the four members shared by every BaseActivity subclass; each subclass helper repeats
   * these same four calls before setting its own members.
   */
  private BaseActivity injectBaseActivity(BaseActivity instance) {
    BaseActivity_MembersInjector.injectGson(instance, provideGsonProvider.get());
    BaseActivity_MembersInjector.injectFirebaseManager(instance, firebaseManagerProvider.get());
    BaseActivity_MembersInjector.injectAnalyticsManager(instance, analyticsManagerProvider.get());
    BaseActivity_MembersInjector.injectPlayerStateManager(instance, playerStateManagerProvider.get());
    return instance;
  }

  /**
   * Base members come first, then the three HomeActivity members; its MediaViewModel and
   * RadioExtendedViewModel are the same cached instances that other activities receive.
   */
  private HomeActivity injectHomeActivity(HomeActivity instance) {
    BaseActivity_MembersInjector.injectGson(instance, provideGsonProvider.get());
    BaseActivity_MembersInjector.injectFirebaseManager(instance, firebaseManagerProvider.get());
    BaseActivity_MembersInjector.injectAnalyticsManager(instance, analyticsManagerProvider.get());
    BaseActivity_MembersInjector.injectPlayerStateManager(instance, playerStateManagerProvider.get());
    HomeActivity_MembersInjector.injectAdManager(instance, adManagerProvider.get());
    HomeActivity_MembersInjector.injectMediaViewModel(instance, mediaViewModelProvider.get());
    HomeActivity_MembersInjector.injectRadioExtendedViewModel(instance, radioExtendedViewModelProvider.get());
    return instance;
  }

  /**
   * Gets the same set as HomeActivity plus a RadioActionRepository, the instance also shared with
   * RecentRadiosActivity, FavoriteRadiosFragment and MediaService.
   */
  private RadioPlayerActivity injectRadioPlayerActivity(RadioPlayerActivity instance) {
    BaseActivity_MembersInjector.injectGson(instance, provideGsonProvider.get());
    BaseActivity_MembersInjector.injectFirebaseManager(instance, firebaseManagerProvider.get());
    BaseActivity_MembersInjector.injectAnalyticsManager(instance, analyticsManagerProvider.get());
    BaseActivity_MembersInjector.injectPlayerStateManager(instance, playerStateManagerProvider.get());
    RadioPlayerActivity_MembersInjector.injectAdManager(instance, adManagerProvider.get());
    RadioPlayerActivity_MembersInjector.injectMediaViewModel(instance, mediaViewModelProvider.get());
    RadioPlayerActivity_MembersInjector.injectRadioExtendedViewModel(instance, radioExtendedViewModelProvider.get());
    RadioPlayerActivity_MembersInjector.injectRadioActionRepository(instance, radioActionRepositoryProvider.get());
    return instance;
  }

  /**
   * Receives only the four base members, exactly as BaseActivity does.
   */
  private SleepTimerActivity injectSleepTimerActivity(SleepTimerActivity instance) {
    BaseActivity_MembersInjector.injectGson(instance, provideGsonProvider.get());
    BaseActivity_MembersInjector.injectFirebaseManager(instance, firebaseManagerProvider.get());
    BaseActivity_MembersInjector.injectAnalyticsManager(instance, analyticsManagerProvider.get());
    BaseActivity_MembersInjector.injectPlayerStateManager(instance, playerStateManagerProvider.get());
    return instance;
  }

  /**
   * Only the base members are set here; its nested SettingsFragment is injected separately,
   * through injectSettingsFragment.
   */
  private SettingsActivity injectSettingsActivity(SettingsActivity instance) {
    BaseActivity_MembersInjector.injectGson(instance, provideGsonProvider.get());
    BaseActivity_MembersInjector.injectFirebaseManager(instance, firebaseManagerProvider.get());
    BaseActivity_MembersInjector.injectAnalyticsManager(instance, analyticsManagerProvider.get());
    BaseActivity_MembersInjector.injectPlayerStateManager(instance, playerStateManagerProvider.get());
    return instance;
  }

  /**
   * Adds the shared RadioExtendedViewModel and RadioActionRepository to the base members.
   */
  private RecentRadiosActivity injectRecentRadiosActivity(RecentRadiosActivity instance) {
    BaseActivity_MembersInjector.injectGson(instance, provideGsonProvider.get());
    BaseActivity_MembersInjector.injectFirebaseManager(instance, firebaseManagerProvider.get());
    BaseActivity_MembersInjector.injectAnalyticsManager(instance, analyticsManagerProvider.get());
    BaseActivity_MembersInjector.injectPlayerStateManager(instance, playerStateManagerProvider.get());
    RecentRadiosActivity_MembersInjector.injectRadioExtendedViewModel(instance, radioExtendedViewModelProvider.get());
    RecentRadiosActivity_MembersInjector.injectRadioActionRepository(instance, radioActionRepositoryProvider.get());
    return instance;
  }

  /**
   * Adds the shared RadioExtendedViewModel to the base members, so alarm screens and the home
   * screen work against one view model instance.
   */
  private AlarmClockActivity injectAlarmClockActivity(AlarmClockActivity instance) {
    BaseActivity_MembersInjector.injectGson(instance, provideGsonProvider.get());
    BaseActivity_MembersInjector.injectFirebaseManager(instance, firebaseManagerProvider.get());
    BaseActivity_MembersInjector.injectAnalyticsManager(instance, analyticsManagerProvider.get());
    BaseActivity_MembersInjector.injectPlayerStateManager(instance, playerStateManagerProvider.get());
    AlarmClockActivity_MembersInjector.injectRadioExtendedViewModel(instance, radioExtendedViewModelProvider.get());
    return instance;
  }

  /**
   * Gets both the city and genre repositories, the same instances that are injected into
   * CityFragment and GenreFragment.
   */
  private FilterResultActivity injectFilterResultActivity(FilterResultActivity instance) {
    BaseActivity_MembersInjector.injectGson(instance, provideGsonProvider.get());
    BaseActivity_MembersInjector.injectFirebaseManager(instance, firebaseManagerProvider.get());
    BaseActivity_MembersInjector.injectAnalyticsManager(instance, analyticsManagerProvider.get());
    BaseActivity_MembersInjector.injectPlayerStateManager(instance, playerStateManagerProvider.get());
    FilterResultActivity_MembersInjector.injectCityExtendedRepository(instance, cityExtendedRepositoryProvider.get());
    FilterResultActivity_MembersInjector.injectGenreExtendedRepository(instance, genreExtendedRepositoryProvider.get());
    return instance;
  }

  /**
   * Fragments do not go through the BaseActivity injector; each fragment helper sets its own
   * FirebaseManager and AnalyticsManager, which are still the component-wide instances.
   */
  private RadiosFragment injectRadiosFragment(RadiosFragment instance) {
    RadiosFragment_MembersInjector.injectAdManager(instance, adManagerProvider.get());
    RadiosFragment_MembersInjector.injectFirebaseManager(instance, firebaseManagerProvider.get());
    RadiosFragment_MembersInjector.injectAnalyticsManager(instance, analyticsManagerProvider.get());
    RadiosFragment_MembersInjector.injectRadioExtendedViewModel(instance, radioExtendedViewModelProvider.get());
    return instance;
  }

  /**
   * Same members as RadiosFragment, plus the shared RadioActionRepository.
   */
  private FavoriteRadiosFragment injectFavoriteRadiosFragment(FavoriteRadiosFragment instance) {
    FavoriteRadiosFragment_MembersInjector.injectAdManager(instance, adManagerProvider.get());
    FavoriteRadiosFragment_MembersInjector.injectFirebaseManager(instance, firebaseManagerProvider.get());
    FavoriteRadiosFragment_MembersInjector.injectAnalyticsManager(instance, analyticsManagerProvider.get());
    FavoriteRadiosFragment_MembersInjector.injectRadioExtendedViewModel(instance, radioExtendedViewModelProvider.get());
    FavoriteRadiosFragment_MembersInjector.injectRadioActionRepository(instance, radioActionRepositoryProvider.get());
    return instance;
  }

  /**
   * Sets only the two managers; no Gson or PlayerStateManager reaches this fragment.
   */
  private SettingsActivity.SettingsFragment injectSettingsFragment(
      SettingsActivity.SettingsFragment instance) {
    SettingsActivity_SettingsFragment_MembersInjector.injectFirebaseManager(instance, firebaseManagerProvider.get());
    SettingsActivity_SettingsFragment_MembersInjector.injectAnalyticsManager(instance, analyticsManagerProvider.get());
    return instance;
  }

  /**
   * Gets the two managers and the CityExtendedRepository that FilterResultActivity also holds.
   */
  private CityFragment injectCityFragment(CityFragment instance) {
    CityFragment_MembersInjector.injectFirebaseManager(instance, firebaseManagerProvider.get());
    CityFragment_MembersInjector.injectAnalyticsManager(instance, analyticsManagerProvider.get());
    CityFragment_MembersInjector.injectCityExtendedRepository(instance, cityExtendedRepositoryProvider.get());
    return instance;
  }

  /**
   * Gets the two managers and the GenreExtendedRepository that FilterResultActivity also holds.
   */
  private GenreFragment injectGenreFragment(GenreFragment instance) {
    GenreFragment_MembersInjector.injectFirebaseManager(instance, firebaseManagerProvider.get());
    GenreFragment_MembersInjector.injectAnalyticsManager(instance, analyticsManagerProvider.get());
    GenreFragment_MembersInjector.injectGenreExtendedRepository(instance, genreExtendedRepositoryProvider.get());
    return instance;
  }

  /**
   * MediaService is the only target of StreamService and RadioCompleteExtendedRepository; the
   * PlayerStateManager it receives is the same one every activity gets.
   */
  private MediaService injectMediaService(MediaService instance) {
    MediaService_MembersInjector.injectStreamService(instance, streamServiceProvider.get());
    MediaService_MembersInjector.injectPlayerStateManager(instance, playerStateManagerProvider.get());
    MediaService_MembersInjector.injectRadioCompleteExtendedRepository(instance, radioCompleteExtendedRepositoryProvider.get());
    MediaService_MembersInjector.injectRadioActionRepository(instance, radioActionRepositoryProvider.get());
    return instance;
  }

  /**
   * Only the AdManager is set, the same instance used by HomeActivity, RadioPlayerActivity and the
   * radio fragments.
   */
  private NativeAdAdapter injectNativeAdAdapter(NativeAdAdapter instance) {
    NativeAdAdapter_MembersInjector.injectAdManager(instance, adManagerProvider.get());
    return instance;
  }

  /**
   * The worker takes the component-wide Gson and OkHttpClient directly, alongside the two
   * managers.
   */
  private APISyncWorker injectAPISyncWorker(APISyncWorker instance) {
    APISyncWorker_MembersInjector.injectGson(instance, provideGsonProvider.get());
    APISyncWorker_MembersInjector.injectOkHttpClient(instance, provideOkHttpClientProvider.get());
    APISyncWorker_MembersInjector.injectFirebaseManager(instance, firebaseManagerProvider.get());
    APISyncWorker_MembersInjector.injectAnalyticsManager(instance, analyticsManagerProvider.get());
    return instance;
  }

  /**
   * Collects the one required module before the component is built; calling build more than once
   * creates separate components, each with its own cached instances.
   */
  public static final class Builder {
    private AppModule appModule;

    private Builder() {
    }

    public Builder appModule(AppModule appModule) {
      // Rejects null right away with a NullPointerException, instead of the failure surfacing
      // later at build.
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }

    public AppComponent build() {
      // Throws IllegalStateException naming AppModule if appModule was never called on this
      // builder.
      Preconditions.checkBuilderRequirement(appModule, AppModule.class);
      return new DaggerAppComponent(appModule);
    }
  }
}
