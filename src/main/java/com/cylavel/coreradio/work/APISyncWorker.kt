/*
 * Runs as a WorkManager job that refreshes the local radio list from a remote API at most once an
 * hour. doWork injects dependencies and checks the database and the refresh interval. It then asks
 * the API for a publish timestamp and downloads radios only when that timestamp is newer than the
 * one stored in preferences. Both GET requests are built by buildRequest, which signs each call
 * with an HMAC whose algorithm, key, payload format and date patterns come from native functions
 * in the "radio" library.
 */
package com.cylavel.coreradio.work

import android.content.Context
import android.util.Base64
import android.util.Log
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.cylavel.coreradio.App
import com.cylavel.coreradio.R
import com.cylavel.coreradio.data.database.AppDatabase
import com.cylavel.coreradio.data.domain.api.v1.RadiosResponseAPI
import com.cylavel.coreradio.data.domain.api.v1.UpdateTimeResponseAPI
import com.cylavel.coreradio.manager.AnalyticsManager
import com.cylavel.coreradio.manager.FirebaseManager
import com.cylavel.coreradio.util.AppPreferences
import com.cylavel.coreradio.util.Util
import com.google.gson.Gson
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.UUID
import java.util.concurrent.TimeUnit
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec
import javax.inject.Inject
import okhttp3.Headers
import okhttp3.OkHttpClient
import okhttp3.Request

class APISyncWorker(context: Context, params: WorkerParameters) : Worker(context, params) {

    /**
     * Obtained lazily on first use inside doWork, not when the worker is constructed.
     */
    private val database: AppDatabase by lazy {
        AppDatabase.getInstance(applicationContext)
    }

    /**
     * These lateinit fields are filled by component.inject in doWork and must not be read before
     * that call.
     */
    @Inject
    lateinit var firebaseManager: FirebaseManager

    @Inject
    lateinit var analyticsManager: AnalyticsManager

    @Inject
    lateinit var okHttpClient: OkHttpClient

    @Inject
    lateinit var gson: Gson

    companion object {
        /**
         * Loads the native library when the class is initialized, before any external getter below
         * can be called.
         */
        init {
            System.loadLibrary("radio")
        }

        private val logTag = APISyncWorker::class.java.simpleName
    }

    override fun doWork(): Result {
        // Injection comes first because every later step relies on the injected client, Gson and
        // managers.
        val component = (applicationContext as App).appComponent
        component?.inject(this)

        // Reading writableDatabase opens the database if needed; if it still reports closed, the
        // job fails instead of syncing.
        if (!database.openHelper.writableDatabase.isOpen) {
            Log.w(logTag, "Database is not opened or initialized, we cannot run the sync worker")
            return Result.failure()
        }

        val currentTime = System.currentTimeMillis()
        val lastTimeRefreshed = AppPreferences.getLastTimeAPIRefreshed(applicationContext)

        // Example: if the last refresh was stored 1,800,000 ms ago, that is below 3,600,000 ms, so
        // the job ends as success without any network call.
        if (currentTime - lastTimeRefreshed < TimeUnit.SECONDS.toMillis(3600)) {
            Log.w(logTag, "Refresh interval 3600 seconds not yet reached")
            return Result.success()
        }

        // The time is saved before the network calls, so a failed fetch below still counts as a
        // refresh and the next attempt waits another hour.
        AppPreferences.setLastTimeAPIRefreshed(applicationContext, currentTime)

        val updateTimeObject: UpdateTimeResponseAPI? = fetchUpdateTime()
        if (updateTimeObject == null) {
            Log.e(logTag, "Fail to get UpdateTime from API")
            analyticsManager.sendEvent(AnalyticsManager.CATEGORY_API_ERROR, AnalyticsManager.EVENT_API_ERROR_GET_TIMESTAMP)
            firebaseManager.logEventApiError(FirebaseManager.EVENT_API_ERROR_SOURCE_GET_TIMESTAMP)
            return Result.failure()
        }

        val localPublishTime = AppPreferences.getPublishTimestamp(applicationContext)
        // Equal timestamps also skip the download, so radios are fetched only when the API reports
        // a strictly newer publish time.
        if (localPublishTime >= updateTimeObject.updateTime) {
            Log.w(logTag, "Local publish time is equals/higher then API, it looks like nothing changed")
            return Result.success()
        }

        val radiosAPI: RadiosResponseAPI? = fetchRadios()
        if (radiosAPI == null) {
            Log.e(logTag, "Fail to get Radios from API")
            analyticsManager.sendEvent(AnalyticsManager.CATEGORY_API_ERROR, AnalyticsManager.EVENT_API_ERROR_GET_RADIOS)
            firebaseManager.logEventApiError(FirebaseManager.EVENT_API_ERROR_SOURCE_GET_RADIOS)
            return Result.failure()
        }

        // An empty list is treated as an API error, keeping the existing radios rather than
        // replacing them with nothing.
        if (radiosAPI.radios.isEmpty()) {
            Log.e(logTag, "Fail to update Radios from API, we are getting an empty radio list")
            analyticsManager.sendEvent(AnalyticsManager.CATEGORY_API_ERROR, AnalyticsManager.EVENT_API_ERROR_GET_RADIOS)
            firebaseManager.logEventApiError(FirebaseManager.EVENT_API_ERROR_SOURCE_GET_RADIOS)
            return Result.failure()
        }

        // setPublishTimestamp runs after updateRadios, so an exception during the update leaves
        // the stored publish time unchanged and a later run downloads again.
        database.runInTransaction {
            database.updateRadios(radiosAPI.radios)
            AppPreferences.setPublishTimestamp(applicationContext, radiosAPI.updateTime)
        }

        return Result.success()
    }

    private fun fetchUpdateTime(): UpdateTimeResponseAPI? {
        try {
            // Parsed JSON is returned only for status 200 with a readable body stream; other
            // statuses, a missing body and any exception yield null, which doWork reports as an
            // API error.
            val request = buildRequest("/api/v1/timestamp/")
            val response = okHttpClient.newCall(request).execute()
            if (response.code() == 200) {
                val responseBody = response.body()
                val inputStream = responseBody?.byteStream()
                if (inputStream != null) {
                    val responseString = Util.getStringFromInputStream(inputStream)
                    return gson.fromJson(responseString, UpdateTimeResponseAPI::class.java)
                }
            }
            response.close()
        } catch (e: Exception) {
            Log.e(logTag, "Error GET UpdateTime API " + e.message)
        }

        return null
    }

    private fun fetchRadios(): RadiosResponseAPI? {
        try {
            // Same flow as fetchUpdateTime, but against the radios endpoint and parsed into
            // RadiosResponseAPI.
            val request = buildRequest("/api/v1/radios/")
            val response = okHttpClient.newCall(request).execute()
            if (response.code() == 200) {
                val responseBody = response.body()
                val inputStream = responseBody?.byteStream()
                if (inputStream != null) {
                    val responseString = Util.getStringFromInputStream(inputStream)
                    return gson.fromJson(responseString, RadiosResponseAPI::class.java)
                }
            }
            response.close()
        } catch (e: Exception) {
            Log.e(logTag, "Error GET Radios API " + e.message)
        }

        return null
    }

    // Builds a GET request whose Authentication header is "nonce:signature",
    // the signature being an HMAC over the path, date and nonce.
    private fun buildRequest(path: String): Request {
        // The app code is appended to the path, and this combined path is both the URL suffix and
        // the first field of the signed payload, so it is signed exactly as requested.
        val requestPath = String.format("%s%s", path, applicationContext.getString(R.string.api_app_code))
        val apiBaseUrl = applicationContext.getString(R.string.api_base_url)
        val url = String.format("%s%s", apiBaseUrl, requestPath)
        val date = Date()
        // One Date is formatted twice, once for the Date header and once for the payload, both
        // with the device's default locale.
        val requestDateFormat = SimpleDateFormat(getPayloadPatternRequest(), Locale.getDefault())
        val payloadDateFormat = SimpleDateFormat(getPayloadPatternPayload(), Locale.getDefault())
        val dateString = requestDateFormat.format(date)
        val dateStringPayload = payloadDateFormat.format(date)
        // A fresh random UUID per request makes each payload, and thus each signature, differ even
        // for the same path and date.
        val nonce = UUID.randomUUID().toString()
        val payload = String.format(getPayloadFormat(), requestPath, dateStringPayload, nonce)
        val signature = computeSignature(payload)
        // The nonce is sent in clear ahead of the Base64 signature, separated by a colon.
        val authValue = String.format("%s:%s", nonce, signature)
        val headers = Headers.Builder().add("Authentication", authValue).add("Content-Type", "application/json").add("Date", dateString).add("Location", "live").build()
        return Request.Builder().url(url).headers(headers).get().build()
    }

    private fun computeSignature(payload: String): String {
        // The same native algorithm name selects both the key spec and the Mac instance; key and
        // payload bytes come from Kotlin's UTF-8 toByteArray.
        val signingKey = SecretKeySpec(getSignKey().toByteArray(), getSignAlgorithm())
        val mac = Mac.getInstance(getSignAlgorithm())
        mac.init(signingKey)
        val rawHmac = mac.doFinal(payload.toByteArray())
        // NO_WRAP keeps the Base64 output free of line breaks, as a single header value requires.
        return Base64.encodeToString(rawHmac, Base64.NO_WRAP)
    }

    /**
     * These native getters supply the parts of the signing scheme and depend on the library loaded
     * in the companion init.
     */
    private external fun getPayloadPatternRequest(): String

    private external fun getPayloadFormat(): String

    private external fun getSignAlgorithm(): String

    private external fun getPayloadPatternPayload(): String

    private external fun getSignKey(): String
}
