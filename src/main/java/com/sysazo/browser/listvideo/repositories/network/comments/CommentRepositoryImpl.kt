/*
 * Talks to a comments web API through blocking OkHttp calls wrapped by Firebase Performance
 * tracing: one GET fetches a video's comments, and POSTs send a new comment or like, unlike or
 * report one. Each method builds a request from query parameters or a Gson-serialized request
 * object, executes it synchronously on the shared client and parses the body with Gson. Every
 * failure, whether building, network, non-2xx status, empty body or parse error, is printed or
 * logged and becomes a null result or a silent return, so callers cannot tell the causes apart.
 * Since execute blocks, these methods belong on a background thread.
 */
package com.sysazo.browser.listvideo.repositories.network.comments

import android.util.Log

import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.sysazo.browser.listvideo.repositories.CommentRepository
import com.sysazo.browser.listvideo.repositories.network.OkHttpClientFactory
import com.sysazo.browser.listvideo.repositories.network.comments.pojo.CommentData
import com.sysazo.browser.listvideo.repositories.network.comments.pojo.CommentState
import com.sysazo.browser.listvideo.repositories.network.comments.pojo.CommentsData
import com.sysazo.browser.listvideo.repositories.network.comments.pojo.CommentsResponse
import com.sysazo.browser.listvideo.repositories.network.comments.pojo.PostCommentResponse
import com.sysazo.browser.listvideo.repositories.network.comments.pojo.PostLikeResponse
import com.sysazo.browser.listvideo.repositories.network.comments.pojo.SendCommentRequest
import com.sysazo.browser.listvideo.repositories.network.comments.pojo.SendLikeRequest
import com.sysazo.browser.listvideo.repositories.network.comments.pojo.SendReportCommentRequest

import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

class CommentRepositoryImpl() : CommentRepository {

    /**
     * Each endpoint is the base URL, a slash and one of these paths, so a comments fetch goes to
     * the base URL followed by /get_video_comments.
     */
    companion object {
        private const val TAG = "CommentRepository"
        private const val BASE_API_URL = "https://comments-api.example"
        private const val GET_COMMENTS = "get_video_comments"
        private const val POST_COMMENT = "comment"
        private const val POST_LIKE = "like_comment"
        private const val POST_UNLIKE = "unlike_comment"
        private const val POST_REPORT_COMMENT = "report_comment"
    }

    /**
     * One client per repository instance, reused by every call this instance makes.
     */
    private val okHttpClient: OkHttpClient = OkHttpClientFactory.makeOkHttpClient()

    /**
     * Returns only the data part of the parsed response; null covers every failure as well as a
     * response whose data is absent.
     */
    override fun getVideoComments(idVideo: Int, idUser: Int?): CommentsData? {
        try {

            // toHttpUrlOrNull gives null for a malformed URL; the safe calls then leave urlString
            // empty, Request.Builder.url rejects it with an exception, and the outer catch returns
            // null.
            val url = (BASE_API_URL + "/" + GET_COMMENTS).toHttpUrlOrNull()
            val builder = url?.newBuilder()

            // The builder encodes the values; user_id is added only when known, so video 12 with
            // no user gives ?video_id=12 and with user 5 gives ?video_id=12&user_id=5.
            builder?.addQueryParameter("video_id", idVideo.toString())
            if (idUser != null) {
                builder?.addQueryParameter("user_id", idUser.toString())
            }

            val urlString = builder?.build()?.toString() ?: ""
            val request = Request.Builder()
                .url(urlString)
                .addHeader("Content-Type", "application/json")
                .build()

            val response = try {
                // Runs the call synchronously on this thread while recording it for performance
                // monitoring.
                FirebasePerfOkHttpClient.execute(okHttpClient.newCall(request))
            } catch (e: Exception) {
                e.printStackTrace()
                return null
            }

            // For non-2xx statuses the error body is logged and null returned; string() consumes
            // the body, so each path reads it only once.
            if (!response.isSuccessful) {
                Log.d(TAG, "body: " + response.body?.string())
                Log.d(TAG, "Okhttp call is failure")
                return null
            }

            val string = response.body?.string()
            // Only a non-null empty string is caught here; a null body falls through to parsing,
            // and any exception raised there ends in the outer catch.
            return if (string != null && string.length <= 0) {
                Log.d(TAG, "Response body is empty")
                null
            } else {
                // The anonymous TypeToken subclass captures the full type for Gson.
                val type = object : TypeToken<CommentsResponse>() {}.type
                val commentsResponse = Gson().fromJson<CommentsResponse>(string, type)
                val commentsData = commentsResponse.data
                commentsData
            }
        } catch (e: Exception) {
            e.printStackTrace()
            return null
        }


    }

    /**
     * The request body is built from the id and text arguments only; sendComment serves as the
     * template for the returned copy, which carries the server's new id.
     */
    override fun sendComment(
        idVideo: Int,
        idUser: Int,
        commentText: String,
        sendComment: CommentData
    ): CommentData? {

        // Serialization or request-building failures return null before any network call is made.
        val request = try {
            val gson = Gson()
            val sendCommentRequest = SendCommentRequest(idVideo, idUser, commentText)
            val json = gson.toJson(sendCommentRequest)
            val requestBody =
                json.toRequestBody("application/json".toMediaTypeOrNull())
            Request.Builder()
                .url(BASE_API_URL + "/" + POST_COMMENT)
                .addHeader("Content-Type", "application/json")
                .post(requestBody)
                .build()
        } catch (e: Exception) {
            e.printStackTrace()
            return null
        }

        val response = try {
            FirebasePerfOkHttpClient.execute(okHttpClient.newCall(request))
        } catch (e: Exception) {
            e.printStackTrace()
            return null
        }

        try {
            // A failed status logs the error body and returns null, just as in getVideoComments.
            if (!response.isSuccessful) {
                Log.d(TAG, "body: " + response.body?.string())
                Log.d(TAG, "Okhttp call is failure")
                return null
            }

            val string = response.body?.string()
            if (string != null && string.length <= 0) {
                Log.d(TAG, "Response body is empty")
                return null
            } else {
                val type = object : TypeToken<PostCommentResponse>() {}.type
                val data = Gson().fromJson<PostCommentResponse>(string, type)
                val comment = data.data
                // Stays null when the reply has no data, so a successful HTTP call without a new
                // id still returns null.
                var newCommentData: CommentData? = null
                if (comment != null) {
                    newCommentData = sendComment.copy()
                    // The copy is handed both the server's newCommentId and the template's
                    // original tmpId.
                    newCommentData.setSendState(
                        state = CommentState.SetNewId(comment.newCommentId),
                        oldTmpId = sendComment.tmpId
                    )
                }
                return newCommentData
            }
        } catch (e: Exception) {
            e.printStackTrace()
            return null
        }
    }

    /**
     * Returns nothing: the outcome shows up only as a debug log of the server's success flag, and
     * every error is printed and swallowed.
     */
    override fun likeComment(idComment: Int, idUser: Int) {
        try {
            val gson = Gson()
            val sendCommentRequest = SendLikeRequest(idComment, idUser)
            val json = gson.toJson(sendCommentRequest)
            val requestBody =
                json.toRequestBody("application/json".toMediaTypeOrNull())


            val request = Request.Builder()
                .url(BASE_API_URL + "/" + POST_LIKE)
                .addHeader("Content-Type", "application/json")
                .post(requestBody)
                .build()

            // A network failure ends the method right away; the outer catch covers serialization
            // and parsing instead.
            val response = try {
                FirebasePerfOkHttpClient.execute(okHttpClient.newCall(request))
            } catch (e: Exception) {
                e.printStackTrace()
                return
            }

            if (!response.isSuccessful) {
                Log.d(TAG, "body: " + response.body?.string())
                Log.d(TAG, "Okhttp call is failure")
                return
            }

            val string = response.body?.string()
            if (string != null && string.length <= 0) {
                Log.d(TAG, "Response body is empty")
                return
            } else {
                val type = object : TypeToken<PostLikeResponse>() {}.type
                val data = Gson().fromJson<PostLikeResponse>(string, type)
                Log.d(TAG, "Like response body success = " + data.success)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Same flow and SendLikeRequest body as likeComment, posted to the unlike path instead.
     */
    override fun unlikeComment(idComment: Int, idUser: Int) {
        try {
            val gson = Gson()
            val sendCommentRequest = SendLikeRequest(idComment, idUser)
            val json = gson.toJson(sendCommentRequest)
            val requestBody =
                json.toRequestBody("application/json".toMediaTypeOrNull())


            val request = Request.Builder()
                .url(BASE_API_URL + "/" + POST_UNLIKE)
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
                Log.d(TAG, "body: " + response.body?.string())
                Log.d(TAG, "Okhttp call is failure")
                return
            }

            val string = response.body?.string()
            if (string != null && string.length <= 0) {
                Log.d(TAG, "Response body is empty")
                return
            } else {
                val type = object : TypeToken<PostLikeResponse>() {}.type
                val data = Gson().fromJson<PostLikeResponse>(string, type)
                Log.d(TAG, "Unlike response body success = " + data.success)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Same flow again with the reason code added to the body; errors are printed and the method
     * simply returns.
     */
    override fun reportComment(idComment: Int, idUser: Int, reasonCode: Int) {
        try {
            val gson = Gson()
            val sendReportCmt =
                SendReportCommentRequest(idComment, idUser, reasonCode)
            val json = gson.toJson(sendReportCmt)
            val requestBody =
                json.toRequestBody("application/json".toMediaTypeOrNull())
            val request = Request.Builder()
                .url(BASE_API_URL + "/" + POST_REPORT_COMMENT)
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
                Log.d(TAG, "body: " + response.body?.string())
                Log.d(TAG, "Okhttp call is failure")
                return
            }

            val string = response.body?.string()
            if (string != null && string.length <= 0) {
                Log.d(TAG, "Response body is empty")
                return
            } else {
                // The reply is parsed as PostLikeResponse, so only its success flag is read and
                // logged.
                val type = object : TypeToken<PostLikeResponse>() {}.type
                val data = Gson().fromJson<PostLikeResponse>(string, type)
                Log.d(TAG, "Report comment response body success = " + data.success)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
