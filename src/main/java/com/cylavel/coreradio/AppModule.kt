/*
 * Supplies the application-wide singletons the component hands out: the application context, one
 * Gson, one OkHttpClient and the media session connection bound to MediaService.
 */
package com.cylavel.coreradio

import android.content.ComponentName
import android.content.Context
import com.cylavel.coreradio.media.MediaSessionConnection
import com.cylavel.coreradio.service.MediaService
import com.google.gson.Gson
import dagger.Module
import dagger.Provides
import java.util.concurrent.TimeUnit
import javax.inject.Singleton
import okhttp3.OkHttpClient

@Module
class AppModule(application: App) {
    private val context: Context = application.applicationContext

    @Provides
    @Singleton
    fun provideContext(): Context {
        return context
    }

    @Provides
    @Singleton
    fun provideGson(): Gson {
        return Gson()
    }

    @Provides
    @Singleton
    fun provideOkHttpClient(): OkHttpClient {
        // The read timeout bounds each wait for response bytes, not the whole call, so a slow but
        // steady response is not cut off after 20 seconds.
        return OkHttpClient.Builder()
                .connectTimeout(10, TimeUnit.SECONDS)
                .writeTimeout(10, TimeUnit.SECONDS)
                .readTimeout(20, TimeUnit.SECONDS)
                .build()
    }

    @Provides
    @Singleton
    fun provideMediaSessionConnection(): MediaSessionConnection {
        // The component name points the connection at MediaService within this package.
        return MediaSessionConnection.getInstance(
            context,
            ComponentName(context, MediaService::class.java)
        )
    }
}
