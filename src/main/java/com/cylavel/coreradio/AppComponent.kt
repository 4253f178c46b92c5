/*
 * Singleton-scoped Dagger component built from AppModule; each inject method fills the @Inject
 * members of the object passed in, so a class receives its dependencies only after calling its
 * matching method on the component, which App builds in onCreate.
 */
package com.cylavel.coreradio

import com.cylavel.coreradio.service.MediaService
import com.cylavel.coreradio.ui.activity.AlarmClockActivity
import com.cylavel.coreradio.ui.activity.BaseActivity
import com.cylavel.coreradio.ui.activity.FilterResultActivity
import com.cylavel.coreradio.ui.activity.HomeActivity
import com.cylavel.coreradio.ui.activity.RadioPlayerActivity
import com.cylavel.coreradio.ui.activity.RecentRadiosActivity
import com.cylavel.coreradio.ui.activity.SettingsActivity
import com.cylavel.coreradio.ui.activity.SleepTimerActivity
import com.cylavel.coreradio.ui.adapter.NativeAdAdapter
import com.cylavel.coreradio.ui.fragment.CityFragment
import com.cylavel.coreradio.ui.fragment.FavoriteRadiosFragment
import com.cylavel.coreradio.ui.fragment.GenreFragment
import com.cylavel.coreradio.ui.fragment.RadiosFragment
import com.cylavel.coreradio.work.APISyncWorker
import dagger.Component
import javax.inject.Singleton

@Singleton
@Component(modules = [AppModule::class])
interface AppComponent {
    fun inject(app: App)
    fun inject(mediaService: MediaService)
    fun inject(alarmClockActivity: AlarmClockActivity)
    /**
     * Dagger injects by the parameter's declared type, so a subclass passed here gets only the
     * members declared on BaseActivity and its supertypes, not its own.
     */
    fun inject(baseActivity: BaseActivity)
    fun inject(filterResultActivity: FilterResultActivity)
    fun inject(homeActivity: HomeActivity)
    fun inject(radioPlayerActivity: RadioPlayerActivity)
    fun inject(recentRadiosActivity: RecentRadiosActivity)
    /**
     * The nested fragment needs its own method; injecting SettingsActivity does not reach it.
     */
    fun inject(settingsFragment: SettingsActivity.SettingsFragment)
    fun inject(settingsActivity: SettingsActivity)
    fun inject(sleepTimerActivity: SleepTimerActivity)
    fun inject(nativeAdAdapter: NativeAdAdapter)
    fun inject(cityFragment: CityFragment)
    fun inject(favoriteRadiosFragment: FavoriteRadiosFragment)
    fun inject(genreFragment: GenreFragment)
    fun inject(radiosFragment: RadiosFragment)
    fun inject(apiSyncWorker: APISyncWorker)
}
