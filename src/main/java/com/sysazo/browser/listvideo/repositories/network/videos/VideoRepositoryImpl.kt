/*
 * Fetches video lists from a remote JSON API and posts like, download, share and report actions to
 * it, all through one OkHttp client wrapped by Firebase Performance tracing. Every URL is built
 * from a base address read from a system property on each call. The list calls pick a hot or a
 * plain endpoint depending on BrowserApp.isValidUtmSource. Each method follows the same path:
 * build the request, execute it synchronously, stop on a thrown call, a non-2xx status or an empty
 * body, then parse the JSON with Gson or just log it. Only getVideoList is a suspend function that
 * moves to Dispatchers.IO; the other methods block the calling thread.
 */
package com.sysazo.browser.listvideo.repositories.network.videos

import android.content.Context
import android.util.Log

import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.sysazo.browser.BrowserApp
import com.sysazo.browser.listvideo.repositories.VideoRepository
import com.sysazo.browser.listvideo.repositories.network.OkHttpClientFactory
import com.sysazo.browser.listvideo.repositories.network.comments.pojo.PostLikeResponse
import com.sysazo.browser.listvideo.repositories.network.videos.pojo.SendReportVideoRequest
import com.sysazo.browser.listvideo.repositories.network.videos.pojo.VideoData
import com.sysazo.browser.preference.VideoLstPreferences

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

import org.json.JSONException
import org.json.JSONObject

/**
 * Holds userPreferences for the internal user id sent by the list and like calls, and the context
 * used only for the UTM source check.
 */
class VideoRepositoryImpl(
    private val userPreferences: VideoLstPreferences,
    private val context: Context
) : VideoRepository {

    companion object {

        /**
         * The system property that points the calls at another server.
         */
        const val PROPERTY_SERVER_URL = "video.server.url"

        /**
         * A getter rather than a stored value, so the property is read again on every access;
         * setting it at runtime redirects the next request without rebuilding the repository, and
         * without it the default host is used.
         */
        private val BASE_API_URL get() = System.getProperty(PROPERTY_SERVER_URL, "https://api.videofeed.example")

        /**
         * In each list pair the hot variant is chosen when the UTM source check passes, and the
         * plain one otherwise.
         */
        private const val GET_HOT_VIDEOS = "get_hot_videos"
        private const val GET_VIDEOS = "get_videos"

        private const val GET_TOP_HOT_VIDEOS = "get_top_hot_videos"
        private const val GET_TOP_VIDEOS = "get_top_videos"

        private const val POST_LIKE_VIDEO = "like_video"
        private const val POST_REPORT_VIDEO = "report_video"

        private const val TAG = "VideoRepository"
    }

    /**
     * One client is created per repository and shared by every request it makes.
     */
    private val okHttpClient: OkHttpClient = OkHttpClientFactory.makeOkHttpClient()

    /**
     * Returns null when the call throws, the status is not 2xx or the body is an empty string, and
     * an empty list when anything else throws, such as a Gson parse error. A null body passes the
     * empty check, and Gson returns null for null input.
     */
    override suspend fun getVideoList(): List<VideoData>? = withContext(Dispatchers.IO) {
        try {
            // For user id 42 with a valid UTM source this yields
            // BASE_API_URL/get_hot_videos?user_id=42, otherwise
            // BASE_API_URL/get_videos?user_id=42.
            val urlLoadVideoList = if(BrowserApp.isValidUtmSource(context)) {
                "$BASE_API_URL/$GET_HOT_VIDEOS?user_id=${userPreferences.userInternalId}"
            } else {
                "$BASE_API_URL/$GET_VIDEOS?user_id=${userPreferences.userInternalId}"
            }
            val request = Request.Builder()
                .url(urlLoadVideoList)
                .addHeader("Content-Type", "application/json")
                .build()
            val response = try {
                // This is a blocking execute; the surrounding withContext keeps it off the
                // caller's thread.
                FirebasePerfOkHttpClient.execute(okHttpClient.newCall(request))
            } catch (e: Exception) {
                e.printStackTrace()
                return@withContext null
            }
            if (!response.isSuccessful) {
                // Reading the body here consumes it, so it serves only to log the server's error
                // text before returning null.
                Log.d(TAG, "body: ${response.body?.string()}")
                Log.d(TAG, "Okhttp call is failure")
                return@withContext null
            }
            val responseBody = response.body?.string()
            // Only an empty string counts as empty; a null body skips this check and reaches Gson.
            if (responseBody != null && responseBody.length <= 0) {
                Log.d(TAG, "Response body is empty")
                return@withContext null
            }
            // The anonymous TypeToken subclass keeps the generic List<VideoData> type that erasure
            // would otherwise lose, so Gson builds VideoData items rather than maps.
            val dataType = object : TypeToken<List<VideoData>>() {}.type
            return@withContext Gson().fromJson(responseBody, dataType)
        } catch (e: Exception) {
            e.printStackTrace()
            return@withContext emptyList()
        }
    }

    /**
     * Same flow and return rules as getVideoList, but with a count parameter and the top
     * endpoints, and it blocks the calling thread, so callers must run it off the Android main
     * thread.
     */
    override fun getTopVideoList(count: Int): List<VideoData>? {
        try {
            val urlLoadVideoList = if(BrowserApp.isValidUtmSource(context)) {
                "$BASE_API_URL/$GET_TOP_HOT_VIDEOS?user_id=${userPreferences.userInternalId}&count=$count"
            } else {
                "$BASE_API_URL/$GET_TOP_VIDEOS?user_id=${userPreferences.userInternalId}&count=$count"
            }
            val request = Request.Builder()
                .url(urlLoadVideoList)
                .addHeader("Content-Type", "application/json")
                .build()
            val response = try {
                FirebasePerfOkHttpClient.execute(okHttpClient.newCall(request))
            } catch (e: Exception) {
                e.printStackTrace()
                return null
            }
            if (!response.isSuccessful) {
                Log.d(TAG, "body: ${response.body?.string()}")
                Log.d(TAG, "Okhttp call is failure")
                return null
            }
            val responseBody = response.body?.string()
            if (responseBody != null && responseBody.length <= 0) {
                Log.d(TAG, "Response body is empty")
                return null
            }
            val dataType = object : TypeToken<List<VideoData>>() {}.type
            return Gson().fromJson<List<VideoData>>(responseBody, dataType)
        } catch (e: Exception) {
            e.printStackTrace()
            return emptyList()
        }
    }

    /**
     * Loads the list the server returns for startId from the hot or plain endpoint and drops its
     * first element; it blocks the calling thread like getTopVideoList.
     */
    override fun getVideoListFromId(startId: Long): List<VideoData>? {
        try {
            val urlLoadVideoList = if(BrowserApp.isValidUtmSource(context)) {
                "$BASE_API_URL/$GET_HOT_VIDEOS?user_id=${userPreferences.userInternalId}&id=$startId"
            } else {
                "$BASE_API_URL/$GET_VIDEOS?user_id=${userPreferences.userInternalId}&id=$startId"
            }
            val request = Request.Builder()
                .url(urlLoadVideoList)
                .addHeader("Content-Type", "application/json")
                .build()
            val response = try {
                FirebasePerfOkHttpClient.execute(okHttpClient.newCall(request))
            } catch (e: Exception) {
                e.printStackTrace()
                return null
            }
            if (!response.isSuccessful) {
                Log.d(TAG, "body: ${response.body?.string()}")
                Log.d(TAG, "Okhttp call is failure")
                return null
            }
            val responseBody = response.body?.string()
            if (responseBody != null && responseBody.length <= 0) {
                Log.d(TAG, "Response body is empty")
                return null
            }
            val dataType = object : TypeToken<List<VideoData>>() {}.type
            val videoList = Gson().fromJson<List<VideoData>>(responseBody, dataType)
            // Gson gives null for a null body. For a reply of ids [10, 11, 12] the method returns
            // a subList view of [11, 12]. An empty reply makes subList(1, 0) throw
            // IndexOutOfBoundsException, which the outer catch turns into an empty list.
            if (videoList == null) {
                return null
            }
            // Skip the first element of the returned list.
            return videoList.subList(1, videoList.size)
        } catch (e: Exception) {
            e.printStackTrace()
            return emptyList()
        }
    }

    /**
     * Sends the stored internal user id and the video id as a JSON POST; nothing is returned, so
     * the outcome and the server body reach only the log.
     */
    override fun toggleLikeVideo(idVideo: Long) {
        // create json body
        val json = JSONObject()
        json.put("user_id", userPreferences.userInternalId)
        json.put("video_id", idVideo)

        try {
            // Get api
            val urlLikeVideo = "$BASE_API_URL/$POST_LIKE_VIDEO"
            // The body is the JSONObject's string form, e.g. {"user_id":...,"video_id":7} for
            // video 7.
            val requestBody = json.toString().toRequestBody("application/json; charset=utf-8".toMediaType())
            val request = Request.Builder()
                .url(urlLikeVideo)
                .post(requestBody)
                .addHeader("Content-Type", "application/json")
                .build()
            val response = try {
                FirebasePerfOkHttpClient.execute(okHttpClient.newCall(request))
            } catch (e: Exception) {
                e.printStackTrace()
                return
            }
            if (!response.isSuccessful) {
                Log.d(TAG, "body: ${response.body?.string()}")
                Log.d(TAG, "Okhttp call is failure")
                return
            }
            val responseBody = response.body?.string()
            if (responseBody != null && responseBody.length <= 0) {
                Log.d(TAG, "Response body is empty")
                return
            }
            Log.d(TAG, "likeVideo: $responseBody")
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * The JSON is built before the try block, so a JSONException from put would reach the caller,
     * as the annotation declares for Java callers.
     */
    @Throws(JSONException::class)
    override fun addDownloadVideo(idVideo: Long, androidId: String) {
        // create json body
        val json = JSONObject()
        // Unlike toggleLikeVideo, user_id here is the androidId argument, not the stored internal
        // id.
        json.put("user_id", androidId)
        json.put("video_id", idVideo)

        try {
            // Get API
            val urlAddDownloadVideo = "$BASE_API_URL/${"download_video"}"
            val requestBody = json.toString()
                .toRequestBody("application/json; charset=utf-8".toMediaType())
            val request = Request.Builder()
                .url(urlAddDownloadVideo)
                .post(requestBody)
                .addHeader("Content-Type", "application/json")
                .build()
            val response = try {
                FirebasePerfOkHttpClient.execute(okHttpClient.newCall(request))
            } catch (e: Exception) {
                e.printStackTrace()
                return
            }
            if (!response.isSuccessful) {
                Log.d(TAG, "body: ${response.body?.string()}")
                Log.d(TAG, "Okhttp call is failure")
                return
            }
            val responseBody = response.body?.string()
            if (responseBody != null && responseBody.length <= 0) {
                Log.d(TAG, "Response body is empty")
                return
            }
            Log.d(TAG, "addDownloadVideo: $responseBody")
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Same flow as addDownloadVideo, posting the androidId argument as user_id to the share_video
     * endpoint.
     */
    @Throws(JSONException::class)
    override fun addShareVideo(idVideo: Long, androidId: String) {
        // create json body
        val json = JSONObject()
        json.put("user_id", androidId)
        json.put("video_id", idVideo)
        try {
            // Get API
            val urlAddShare = "$BASE_API_URL/share_video"
            val requestBody = json.toString()
                .toRequestBody("application/json; charset=utf-8".toMediaType())
            val request = Request.Builder()
                .url(urlAddShare)
                .post(requestBody)
                .addHeader("Content-Type", "application/json")
                .build()
            val response = try {
                FirebasePerfOkHttpClient.execute(okHttpClient.newCall(request))
            } catch (e: Exception) {
                e.printStackTrace()
                return
            }
            if (!response.isSuccessful) {
                Log.d(TAG, "body: ${response.body?.string()}")
                Log.d(TAG, "Okhttp call is failure")
                return
            }
            val responseBody = response.body?.string()
            if (responseBody != null && responseBody.length <= 0) {
                Log.d(TAG, "Response body is empty")
                return
            }
            Log.d(TAG, "addShareVideo: $responseBody")
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Serializes the three ids into SendReportVideoRequest with Gson, so the JSON field names come
     * from that class, and posts them; any failure ends only in the log.
     */
    override fun reportVideo(reportVideoId: Int, idUser: Int, reasonCode: Int) {
        try {
            // Create json body
            val jsonReport = SendReportVideoRequest(reportVideoId, idUser, reasonCode)

            val jsonBodyString = Gson().toJson(jsonReport)
            // Unlike the other POSTs, this media type has no charset parameter.
            val requestBody = jsonBodyString.toRequestBody("application/json".toMediaTypeOrNull())
            val request = Request.Builder()
                .url("$BASE_API_URL/$POST_REPORT_VIDEO")
                .addHeader("Content-Type", "application/json")
                .post(requestBody)
                .build()

            val response = try {
                FirebasePerfOkHttpClient.execute(okHttpClient.newCall(request))
            } catch (e: Exception) {
                e.printStackTrace()
                return
            }
            if (!response.isSuccessful) {
                Log.d(TAG, "body: ${response.body?.string()}")
                Log.d(TAG, "Okhttp call is failure")
                return
            }
            val responseBody = response.body?.string()
            if (responseBody != null && responseBody.length <= 0) {
                Log.d(TAG, "Response body is empty")
                return
            }
            // The reply is parsed as PostLikeResponse only to log its success flag, and the parse
            // runs inside the log message, so a malformed body throws here and is caught below
            // rather than escaping.
            val dataType = object : TypeToken<PostLikeResponse>() {}.type
            Log.d(
                TAG,
                "Report video response body success = ${
                    Gson().fromJson<PostLikeResponse>(
                        responseBody,
                        dataType
                    ).success
                }"
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

}
