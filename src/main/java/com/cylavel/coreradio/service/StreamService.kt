package com.cylavel.coreradio.service

import io.reactivex.Single
import okhttp3.HttpUrl
import okhttp3.OkHttpClient
import okhttp3.Request
import java.io.IOException
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Resolves a radio's stream URLs: playlists (.pls, .m3u) become the stream URLs they list, any
 * other URL is a stream already and is never fetched. The order is kept.
 */
@Singleton
class StreamService @Inject constructor(private val client: OkHttpClient) {

    /**
     * Playlists are fetched with blocking calls on whatever thread subscribes.
     */
    fun getStreams(urls: List<String>): Single<List<String>> = Single.fromCallable {
        urls.flatMap { url ->
            val path = HttpUrl.parse(url)?.encodedPath() ?: ""
            when {
                path.endsWith(".pls", true) -> readPlaylist(url)
                    .filter { it.startsWith("File", true) }
                    .map { it.substringAfter('=').trim() }
                path.endsWith(".m3u", true) -> readPlaylist(url)
                    .filter { !it.startsWith("#") }
                else -> listOf(url)
            }.filter { it.isNotEmpty() }
        }
    }

    /**
     * The playlist's trimmed lines; none when it cannot be read.
     */
    private fun readPlaylist(url: String): List<String> = try {
        // A non-success status gives no lines.
        client.newCall(Request.Builder().url(url).build()).execute().use { response ->
            if (response.isSuccessful) response.body()?.string()?.lines()?.map { it.trim() } ?: emptyList()
            else emptyList()
        }
    } catch (e: IOException) {
        emptyList()
    }
}
