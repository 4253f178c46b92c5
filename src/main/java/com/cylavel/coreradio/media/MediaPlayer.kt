package com.cylavel.coreradio.media

import android.content.Context
import android.net.Uri
import android.os.Handler
import android.os.Looper
import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import java.io.IOException

/**
 * Plays one stream URL on android.media.MediaPlayer and reads the stream's now-playing title from
 * its ICY metadata over a second connection. Every listener call arrives on the main thread.
 */
class MediaPlayer {

    interface MediaPlayerListener {
        fun onReady()
        fun onError()
        fun onInfo(metadata: String)
    }

    private val handler = Handler(Looper.getMainLooper())
    private var listener: MediaPlayerListener? = null
    private var player: android.media.MediaPlayer? = null
    private var url: String? = null
    private var metadataCall: Call? = null

    val isPlaying: Boolean
        get() = player?.isPlaying == true

    fun addListener(listener: MediaPlayerListener?) {
        this.listener = listener
    }

    /**
     * Builds a new inner player for the URL, so it works again after stop or release; ends in
     * onReady or onError.
     */
    fun prepare(context: Context, url: String) {
        // Cancels the previous metadata read and frees the previous player before the new one is
        // made.
        release()
        this.url = url
        val player = android.media.MediaPlayer()
        this.player = player
        player.setOnPreparedListener {
            // Callbacks from a player replaced by a later prepare are ignored.
            if (it === this.player) listener?.onReady()
        }
        player.setOnErrorListener { mp, _, _ ->
            fail(mp)
            // Returning true marks the error as handled, so the player does not go on to call its
            // completion listener.
            true
        }
        try {
            player.setDataSource(context, Uri.parse(url))
            player.prepareAsync()
        } catch (e: Exception) {
            // Posted so that onError comes later on the main thread, never from inside prepare.
            // fail drops it if a newer prepare has already replaced this player.
            handler.post { fail(player) }
        }
    }

    private fun fail(mp: android.media.MediaPlayer) {
        if (mp === player) {
            release()
            listener?.onError()
        }
    }

    fun start(): Boolean {
        return try {
            // Returns false when nothing is prepared, or when the player is in the wrong state,
            // for example while still preparing.
            player?.start() ?: return false
            // The metadata connection opens only once playback has started.
            url?.let { readMetadata(it) }
            true
        } catch (e: IllegalStateException) {
            false
        }
    }

    /**
     * A live stream cannot go on where it stopped, so stop drops the inner player as release does;
     * the next prepare builds a new one.
     */
    fun stop() {
        release()
    }

    fun release() {
        metadataCall?.cancel()
        metadataCall = null
        player?.release()
        player = null
    }

    fun setVolume(volume: Float) {
        player?.setVolume(volume, volume)
    }

    /**
     * Asks the stream for ICY metadata (Icy-MetaData: 1): after every icy-metaint audio bytes comes
     * one length byte and length * 16 bytes holding StreamTitle='...';. Each new title goes to
     * onInfo until the call is cancelled.
     */
    private fun readMetadata(url: String) {
        val call = client.newCall(Request.Builder().url(url).header("Icy-MetaData", "1").build())
        metadataCall = call
        call.enqueue(object : Callback {
            // A failed metadata read is ignored and does not affect playback.
            override fun onFailure(call: Call, e: IOException) {}

            override fun onResponse(call: Call, response: Response) {
                try {
                    response.use {
                        // Without icy-metaint the server sends no metadata, so the response is
                        // closed and no title is reported.
                        val metaInt = it.header("icy-metaint")?.toLongOrNull() ?: return
                        val source = it.body()!!.source()
                        var title: String? = null
                        while (true) {
                            source.skip(metaInt)
                            // The length byte is read unsigned and times 16. A byte of 2 gives 32
                            // bytes, a byte of 0 gives an empty block and keeps the last title,
                            // and the largest block is 255 × 16 = 4080 bytes.
                            val block = source.readUtf8((source.readByte().toLong() and 0xFF) * 16)
                            val newTitle = titleRegex.find(block)?.groupValues?.get(1)
                            // A title equal to the previous one is not reported again.
                            if (newTitle != null && newTitle != title) {
                                title = newTitle
                                // Titles from a call that has been cancelled or replaced in the
                                // meantime are dropped.
                                handler.post { if (call === metadataCall) listener?.onInfo(newTitle) }
                            }
                        }
                    }
                } catch (e: IOException) {
                    // Cancelled by stop or release, or the stream ended
                }
            }
        })
    }

    companion object {
        private val client = OkHttpClient()
        /**
         * Non-greedy, so "StreamTitle='A - B';StreamUrl='';" yields "A - B".
         */
        private val titleRegex = Regex("StreamTitle='(.*?)';")
    }
}
