/*
 * Keeps the signed-in user's account data in VideoLstPreferences and in a cached UserData, and
 * calls a JSON HTTP API to update and read profiles, resolve an internal user id, report or block
 * users and delete the account. Each network method builds an OkHttp request against BASE_API_URL,
 * runs it synchronously through FirebasePerfOkHttpClient, then decodes the body with Gson.
 * Network, HTTP and parse failures are logged and turned into null, false or a plain return
 * instead of being thrown. Several calls send userPreferences.userInternalId, which
 * getUserInternalId fetches by device id and caches; while it is still -1, that value is sent as
 * is. Every call blocks, so callers must stay off the Android main thread.
 */
package com.sysazo.browser.listvideo.repositories.network.user

import android.util.Log
import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.sysazo.browser.listvideo.repositories.UserRepository
import com.sysazo.browser.listvideo.repositories.network.OkHttpClientFactory
import com.sysazo.browser.listvideo.repositories.network.user.pojo.MyProfileData
import com.sysazo.browser.listvideo.repositories.network.user.pojo.MyProfileResponse
import com.sysazo.browser.listvideo.repositories.network.user.pojo.SendBlockUserRequest
import com.sysazo.browser.listvideo.repositories.network.user.pojo.SendUserReportRequest
import com.sysazo.browser.listvideo.repositories.network.user.pojo.UserData
import com.sysazo.browser.listvideo.repositories.network.user.pojo.UserIdResponse
import com.sysazo.browser.listvideo.repositories.network.user.pojo.UserProfileData
import com.sysazo.browser.listvideo.repositories.network.user.pojo.UserProfileResponse
import com.sysazo.browser.listvideo.repositories.network.user.pojo.UserSuccessResponse
import com.sysazo.browser.preference.VideoLstPreferences
import com.sysazo.browser.utils.AnalyticUtils
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response

/**
 * deviceId is only used to ask the server for the internal user id when none is cached in
 * preferences.
 */
class UserRepositoryImpl(
    private val userPreferences: VideoLstPreferences,
    private val deviceId: String,
) : UserRepository {
    /**
     * One client is built per repository instance and shared by all of its calls.
     */
    private val okHttpClient: OkHttpClient = OkHttpClientFactory.makeOkHttpClient()

    /**
     * In-memory copy of the signed-in user; null means signed out. updateUser, logout and
     * deleteAccount keep it in step with the preference fields.
     */
    private var user: UserData? = null

    init {
        Log.d(TAG, "init")
        // An empty stored userId means no one is signed in, so user stays null and getUser returns
        // null until updateUser runs.
        if (isUserLoggedIn()) {
            Log.d(TAG, "userId is not empty")
            // Restores the cached user from the six preference fields written by updateUser.
            user = UserData(
                userPreferences.userId,
                userPreferences.userDisplayName,
                userPreferences.userGivenName,
                userPreferences.userFamilyName,
                userPreferences.userEmail,
                userPreferences.userPhotoUrl
            )
        }
    }

    /**
     * Returns only the in-memory copy and never calls the network.
     */
    override fun getUser(): UserData? {
        return user
    }

    /**
     * Stores the user locally first and then pushes it to the server, so local state changes even
     * when the server call fails and null comes back.
     */
    override fun updateUser(user: UserData): MyProfileData? {
        this.user = user

        // Null fields are stored as empty strings; a null id therefore makes isUserLoggedIn return
        // false afterwards.
        userPreferences.userId = user.id ?: ""
        userPreferences.userDisplayName = user.displayName ?: ""
        userPreferences.userGivenName = user.givenName ?: ""
        userPreferences.userFamilyName = user.familyName ?: ""
        userPreferences.userEmail = user.email ?: ""
        userPreferences.userPhotoUrl = user.photoUrl ?: ""

        val myProfileData = updateUserProfile(user)
        Log.d(TAG, "myProfileData: $myProfileData")

        return myProfileData
    }

    /**
     * Posts the profile keyed by the cached internal id, not by user.id, and returns the server's
     * profile data, or null on any failure.
     */
    private fun updateUserProfile(user: UserData): MyProfileData? {
        try {
            val jsonObject = JsonObject()
            // Read once so the request and the analytics event report the same id, including -1
            // when getUserInternalId has not stored one yet.
            val userInternalId = userPreferences.userInternalId
            jsonObject.addProperty("user_id", userInternalId)
            jsonObject.addProperty("display_name", user.displayName)
            jsonObject.addProperty("given_name", user.givenName)
            jsonObject.addProperty("family_name", user.familyName)
            jsonObject.addProperty("email", user.email)
            jsonObject.addProperty("photo_url", user.photoUrl)

            val body: RequestBody =
                jsonObject.toString().toRequestBody("application/json".toMediaTypeOrNull())
            Log.d(TAG, "RequestBody body = ${jsonObject}")

            val request = Request.Builder()
                .url("$BASE_API_URL/$POST_AUTH_USER")
                .addHeader("Content-Type", "application/json")
                .post(body)
                .build()

            // execute runs the call on the current thread; an IOException or other error is turned
            // into null so the outer block can end early.
            val response: Response? = try {
                FirebasePerfOkHttpClient.execute(okHttpClient.newCall(request))

            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
            if (response == null)
                return null
            // For a non-2xx status the body is read only to log it and null is returned.
            if (!response.isSuccessful) {
                Log.d(TAG, "body: ${response.body?.string()}")
                Log.d(TAG, "Okhttp call is failure")
                return null
            }
            // string() reads and consumes the body, so it may be called only once per response.
            val body2 = response.body?.string()
            // Only a present but empty body stops here; a missing one fails while parsing
            if (body2?.isNotEmpty() == false) {
                Log.d(TAG, "Response body is empty")
                return null
            }
            Log.d(TAG, "Response body = $body2")
            // The parsed response is assumed non-null below; a body of only whitespace or literal
            // null would make Gson return null and the next line throw, which the outer catch
            // turns into null.
            val myProfileResponse = Gson().fromJson<MyProfileResponse>(
                body2,
                object : TypeToken<MyProfileResponse>() {}.type
            )
            Log.d(TAG, "Response body success = ${myProfileResponse.success}")

            // Missing reply fields are logged as "empty" or -1, so for example a reply without
            // userInfo sends from_S_user_id = -1.
            AnalyticUtils.sendEvent(
                "UserRepositoryImpl: Update User Profile",
                false,
                mutableMapOf(
                    "to_S_user_name" to (user.displayName ?: "empty"),
                    "to_S_user_id" to userInternalId,
                    "to_S_avatar" to (user.photoUrl ?: "empty"),
                    "success" to myProfileResponse.success,
                    "from_S_user_id" to (myProfileResponse.data?.userInfo?.userId ?: -1),
                    "from_S_avatar" to (myProfileResponse.data?.userInfo?.userAvatar
                        ?: "empty")
                )
            )

            // Returns data even when success reports failure; callers have to inspect it.
            return myProfileResponse.data

        } catch (e: Exception) {
            Log.d(TAG, "Response body error = ${e.message}")
            e.printStackTrace()
            return null
        }
    }

    /**
     * Reads the profile of the user whose internal id is cached; a stored -1 is sent as
     * user_id=-1.
     */
    override fun getMyProfile(): MyProfileData? {
        try {
            val httpUrl = "$BASE_API_URL/$GET_MY_PROFILE".toHttpUrlOrNull()
            val urlBuilder = httpUrl?.newBuilder()
            urlBuilder?.addQueryParameter(
                name = "user_id",
                value = userPreferences.userInternalId.toString()
            )
            // If the base URL does not parse, urlStr is empty, Request.Builder.url throws
            // IllegalArgumentException and the outer catch returns null.
            val urlStr = urlBuilder?.build()?.toString() ?: ""
            val request = Request.Builder()
                .url(urlStr)
                .addHeader("Content-Type", "application/json")
                .build()

            val response: Response? = try {
                FirebasePerfOkHttpClient.execute(okHttpClient.newCall(request))
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
            if (response == null)
                return null
            if (!response.isSuccessful) {
                Log.d(TAG, "body: ${response.body?.string()}")
                Log.d(TAG, "Okhttp call is failure")
                return null
            }
            val body = response.body?.string()
            // For body "" this test is true and null is returned; for a null body null == false is
            // false, so parsing goes ahead, Gson returns null and reading data throws, which is
            // caught below.
            if (body?.isNotEmpty() == false) {
                Log.d(TAG, "Response body is empty")
                return null
            }

            val myProfileResponse =
                Gson().fromJson<MyProfileResponse>(
                    body,
                    object : TypeToken<MyProfileResponse>() {}.type
                )
            return myProfileResponse.data
        } catch (e: Exception) {
            e.printStackTrace()
            return null
        }
    }

    /**
     * The login flag rests only on the stored userId, not on the in-memory user or the internal
     * id.
     */
    override fun isUserLoggedIn(): Boolean {
        return userPreferences.userId.isNotEmpty() == true
    }

    /**
     * Returns the cached internal id, or fetches it from the server by device id and caches it;
     * null means the fetch failed.
     */
    override fun getUserInternalId(): Int? {
        // -1 marks "not fetched yet"; with 42 stored, 42 comes back with no network call.
        if (userPreferences.userInternalId != -1) {
            Log.d(TAG, "userInternalId from shared preferences: ${userPreferences.userInternalId}")
            return userPreferences.userInternalId
        }
        Log.d(TAG, "userInternalId from server")
        try {
            val httpUrl = "$BASE_API_URL/$GET_USER_ID".toHttpUrlOrNull()
            val urlBuilder = httpUrl?.newBuilder()
            urlBuilder?.addQueryParameter(
                name = "device_id",
                value = deviceId
            )
            val urlStr = urlBuilder?.build()?.toString() ?: ""
            val request = Request.Builder()
                .url(urlStr)
                .addHeader("Content-Type", "application/json")
                .build()

            val response: Response? = try {
                FirebasePerfOkHttpClient.execute(okHttpClient.newCall(request))
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
            if (response == null)
                return null
            if (!response.isSuccessful) {
                Log.d(TAG, "body: ${response.body?.string()}")
                Log.d(TAG, "Okhttp call is failure")
                return null
            }
            val body = response.body?.string()
            Log.d(TAG, "1 Response body = $body")
            if (body?.isNotEmpty() == false) {
                Log.d(TAG, "Response body is empty")
                return null
            }
            val userIdResponse =
                Gson().fromJson<UserIdResponse>(
                    body,
                    object : TypeToken<UserIdResponse>() {}.type
                )
            // Only success == 0 counts as failure; any other value goes on to read the id.
            if (userIdResponse.success == 0) {
                Log.d(TAG, "Response body success is false")
                return null
            }
            val userId = userIdResponse.data?.idUser
            if (userId == null) {
                Log.d(TAG, "Response body data is null")
                return null
            }

            // Caching the id here makes every later call take the early return above, and the
            // other requests send this id.
            userPreferences.userInternalId = userId

            return userId

        } catch (e: Exception) {
            // A null body also ends here, because reading success on the null Gson result throws.
            Log.d(TAG, "1 Response body error = ${e.message}")
            e.printStackTrace()
            return null
        }
    }

    /**
     * Fetches another user's public profile by that user's internal id; any failure gives null.
     */
    override fun getUserProfile(idUser: Int): UserProfileData? {
        try {
            val httpUrl = "$BASE_API_URL/$GET_USER_PROFILE".toHttpUrlOrNull()
            val urlBuilder = httpUrl?.newBuilder()
            urlBuilder?.addQueryParameter(
                name = "user_id",
                value = idUser.toString()
            )
            val urlStr = urlBuilder?.build()?.toString() ?: ""
            val request = Request.Builder()
                .url(urlStr)
                .addHeader("Content-Type", "application/json")
                .build()

            val response: Response? = try {
                FirebasePerfOkHttpClient.execute(okHttpClient.newCall(request))
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
            if (response == null)
                return null
            if (!response.isSuccessful) {
                Log.d(TAG, "body: ${response.body?.string()}")
                Log.d(TAG, "Okhttp call is failure")
                return null
            }
            val body = response.body?.string()
            if (body?.isNotEmpty() == false) {
                Log.d(TAG, "Response body is empty")
                return null
            }

            // As in getMyProfile, a null body makes this parse return null, and the access on the
            // next line throws into the catch below.
            val userProfileResponse =
                Gson().fromJson<UserProfileResponse>(
                    body,
                    object : TypeToken<UserProfileResponse>() {}.type
                )
            return userProfileResponse.data
        } catch (e: Exception) {
            e.printStackTrace()
            return null
        }
    }

    /**
     * Fire and forget: the outcome is only logged, and the caller cannot tell whether the report
     * went through.
     */
    override fun reportUser(reportUserId: Int, idUser: Int, reasonCode: Int) {
        try {
            // Gson turns the request object into the JSON body, so the field names come from
            // SendUserReportRequest and not from this method.
            val body = Gson().toJson(
                SendUserReportRequest(
                    reportUserId,
                    idUser,
                    reasonCode,
                )
            )
            val requestBody: RequestBody =
                body.toRequestBody("application/json".toMediaTypeOrNull())
            val request = Request.Builder()
                .url("$BASE_API_URL/$POST_REPORT_USER")
                .addHeader("Content-Type", "application/json")
                .post(requestBody)
                .build()

            val response: Response? = try {
                FirebasePerfOkHttpClient.execute(okHttpClient.newCall(request))
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
            if (response == null)
                return
            if (!response.isSuccessful) {
                Log.d(TAG, "body: ${response.body?.string()}")
                Log.d(TAG, "Okhttp call is failure")
                return
            }
            val responseBody = response.body?.string()
            if (responseBody?.isNotEmpty() == false) {
                Log.d(TAG, "Response body is empty")
                return
            }
            // Parsed only to log success; a parse error lands in the catch and is printed.
            val userSuccessResponse =
                Gson().fromJson<UserSuccessResponse>(
                    responseBody,
                    object : TypeToken<UserSuccessResponse>() {}.type
                )
            Log.d(TAG, "Report user response body success = ${userSuccessResponse.success}")
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Same flow as reportUser with SendBlockUserRequest and the block endpoint; failures are only
     * logged.
     */
    override fun blockUser(reportUserId: Int, idUser: Int) {
        try {
            val body = Gson().toJson(
                SendBlockUserRequest(
                    reportUserId,
                    idUser,
                )
            )
            val requestBody: RequestBody =
                body.toRequestBody("application/json".toMediaTypeOrNull())
            val request = Request.Builder()
                .url("$BASE_API_URL/$POST_BLOCK_USER")
                .addHeader("Content-Type", "application/json")
                .post(requestBody)
                .build()

            val response: Response? = try {
                FirebasePerfOkHttpClient.execute(okHttpClient.newCall(request))
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
            if (response == null)
                return
            if (!response.isSuccessful) {
                Log.d(TAG, "body: ${response.body?.string()}")
                Log.d(TAG, "Okhttp call is failure")
                return
            }
            val responseBody = response.body?.string()
            if (responseBody?.isNotEmpty() == false) {
                Log.d(TAG, "Response body is empty")
                return
            }
            val userSuccessResponse =
                Gson().fromJson<UserSuccessResponse>(
                    responseBody,
                    object : TypeToken<UserSuccessResponse>() {}.type
                )
             Log.d(TAG, "Block user response body success = ${userSuccessResponse.success}")
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Clears only the local profile fields and the cached user without calling the server;
     * userInternalId stays stored and is reused after the next sign-in.
     */
    override fun logout() {
        userPreferences.userId = ""
        userPreferences.userDisplayName = ""
        userPreferences.userGivenName = ""
        userPreferences.userFamilyName = ""
        userPreferences.userEmail = ""
        userPreferences.userPhotoUrl = ""
        user = null
    }

    /**
     * Local data is cleared only after the server reports the deletion as done; on false the user
     * stays signed in locally.
     */
    override fun deleteAccount() {
        if (!deleteRemoteAccount()) return
        userPreferences.userId = ""
        userPreferences.userDisplayName = ""
        userPreferences.userGivenName = ""
        userPreferences.userFamilyName = ""
        userPreferences.userEmail = ""
        userPreferences.userPhotoUrl = ""
        user = null
    }

    /**
     * Returns true for a 2xx reply whose body is empty or parses; false for a network failure, a
     * non-2xx status or an exception.
     */
    private fun deleteRemoteAccount(): Boolean {
        try {
            val jsonObject = JsonObject()
            jsonObject.addProperty("user_id", userPreferences.userInternalId)
            val body: RequestBody =
                jsonObject.toString().toRequestBody("application/json".toMediaTypeOrNull())
            val request = Request.Builder()
                .url("$BASE_API_URL/$POST_DELETE_USER")
                .addHeader("Content-Type", "application/json")
                .post(body)
                .build()

            val response: Response? = try {
                FirebasePerfOkHttpClient.execute(okHttpClient.newCall(request))

            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
            if (response == null)
                return false
            if (!response.isSuccessful) {
                Log.d(TAG, "body: ${response.body?.string()}")
                Log.d(TAG, "Okhttp call is failure")
                return false
            }
            val body2 = response.body?.string()
            // An empty 2xx body already counts as a successful deletion.
            if (body2?.isNotEmpty() == false) {
                Log.d(TAG, "Response body is empty")
                return true
            }
            // Parsed only to log success; a null body makes Gson return null and the log line
            // throw, so that case returns false.
            val myProfileResponse = Gson().fromJson<MyProfileResponse>(
                body2,
                object : TypeToken<MyProfileResponse>() {}.type
            )
            Log.d(TAG, "Response body success = ${myProfileResponse.success}")
            // Returns true whatever the value of success, as long as the call returned 2xx.
            return true

        } catch (e: Exception) {
            e.printStackTrace()
            return false
        }
    }

    companion object {
        private const val TAG = "UserRepository"

        /**
         * The system property that points the calls at another server.
         */
        const val PROPERTY_SERVER_URL = "user.server.url"

        /**
         * A getter, so the system property is read again on every request; setting it at runtime
         * redirects later calls, and the default is used when it is unset.
         */
        private val BASE_API_URL get() = System.getProperty(PROPERTY_SERVER_URL, "https://api.example")
        /**
         * Endpoint paths appended to BASE_API_URL after a slash.
         */
        private const val GET_USER_ID = "get_user_id"
        private const val GET_MY_PROFILE = "get_my_profile"
        private const val POST_AUTH_USER = "auth_user"
        private const val GET_USER_PROFILE = "get_user_profile"
        private const val POST_REPORT_USER = "report_user"
        private const val POST_BLOCK_USER = "block_user"
        private const val POST_DELETE_USER = "delete_user_data"
    }
}
