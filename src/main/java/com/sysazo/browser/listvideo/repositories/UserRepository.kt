/*
 * Contract for the current user's account and profile, other users' profiles, blocking and
 * reporting users, and login state; the lookups return nullable results, and the action methods
 * return nothing.
 */
package com.sysazo.browser.listvideo.repositories

import com.sysazo.browser.listvideo.repositories.network.user.pojo.MyProfileData
import com.sysazo.browser.listvideo.repositories.network.user.pojo.UserData
import com.sysazo.browser.listvideo.repositories.network.user.pojo.UserProfileData

interface UserRepository {
    fun getUser(): UserData?
    fun updateUser(user: UserData): MyProfileData?
    fun getMyProfile(): MyProfileData?
    fun getUserInternalId(): Int?
    fun getUserProfile(idUser: Int): UserProfileData?
    fun blockUser(reportUserId: Int, idUser: Int)
    fun reportUser(reportUserId: Int, idUser: Int, reasonCode: Int)
    fun isUserLoggedIn(): Boolean
    fun logout()
    fun deleteAccount(): Unit
}
