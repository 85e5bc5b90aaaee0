/*
 * Contract for loading a video's comments, posting one, and liking, unliking or reporting
 * comments; the fetch and post calls return null when no result is available.
 */
package com.sysazo.browser.listvideo.repositories

import com.sysazo.browser.listvideo.repositories.network.comments.pojo.CommentData
import com.sysazo.browser.listvideo.repositories.network.comments.pojo.CommentsData

interface CommentRepository {
    fun getVideoComments(idVideo: Int, idUser: Int?): CommentsData?
    fun sendComment(
        idVideo: Int,
        idUser: Int,
        commentText: String,
        sendComment: CommentData
    ): CommentData?

    fun likeComment(idComment: Int, idUser: Int)
    fun unlikeComment(idComment: Int, idUser: Int)
    fun reportComment(idComment: Int, idUser: Int, reasonCode: Int)
}
