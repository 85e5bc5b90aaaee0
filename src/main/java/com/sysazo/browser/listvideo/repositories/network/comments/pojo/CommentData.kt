/*
 * Models one comment parsed by Gson and tracks its client-side send progress. setSendState changes
 * the CommentState together with a temporary UUID and, for SetNewId, the id from the server, which
 * the getters then expose.
 */
package com.sysazo.browser.listvideo.repositories.network.comments.pojo

import com.google.gson.annotations.SerializedName
import java.util.UUID

data class CommentData(
    @SerializedName("id")     private var _idComment: Int,
    @SerializedName("user_name")  val userName: String,
    @SerializedName("user_id")    val userId: Int,
    @SerializedName("user_avatar") val avatar: String,
    @SerializedName("user_liked") val userLiked: Int?,
    @SerializedName("date")       val date: Long,
    @SerializedName("text")       val text: String,
    @SerializedName("likes")      val likes: Int,
) {
    private var _idCommentFromServer: Int? = null
    private var _tmpId: UUID? = null
    private var _state: CommentState? = CommentState.Idle
    val idComment get() : Int = _idComment
    /**
     * Any non-zero userLiked counts as liked; null and 0 do not.
     */
    val isLiked get() : Boolean = (userLiked != null && userLiked != 0)
    /**
     * Reading the state never yields null: a null _state is replaced with Idle and stored before
     * it is returned.
     */
    val sendState get() = if(_state == null) {
        _state = CommentState.Idle
        _state
    } else _state

    val tmpId get() : UUID? = _tmpId

    /**
     * Until a SetNewId state stores an id, this reports -1.
     */
    val idCommentFromServer get() : Int = _idCommentFromServer ?: -1

    /**
     * Idle clears tmpId; HeadingOff keeps oldTmpId or draws a random UUID; SetNewId also stores
     * its id and, like TryAgain, needs a non-null oldTmpId or throws NullPointerException.
     */
    fun setSendState(state: CommentState, oldTmpId: UUID?){
        when(state){
            is CommentState.Idle -> {
                _tmpId = null
                _state = state
            }
            is CommentState.SetNewId -> {
                _state = state
                _idCommentFromServer = state.newCommentId
                _tmpId = oldTmpId!!
            }
            is CommentState.HeadingOff -> {
                _tmpId = oldTmpId ?: UUID.randomUUID() //Protection against null
                _state = state
            }
            is CommentState.TryAgain -> {
                _state = state
                _tmpId = oldTmpId!!
            }
        }
    }

}
