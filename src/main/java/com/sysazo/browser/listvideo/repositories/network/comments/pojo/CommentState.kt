/*
 * Send states for a comment; only SetNewId carries a value, the id from the server.
 */
package com.sysazo.browser.listvideo.repositories.network.comments.pojo

sealed class CommentState {
    object HeadingOff: CommentState()
    object TryAgain: CommentState()
    object Idle: CommentState()
    data class SetNewId(val newCommentId: Int): CommentState()
}
