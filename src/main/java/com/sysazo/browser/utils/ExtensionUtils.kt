/*
 * Sorts files and URIs by type and hands files to viewer apps. getMimeType asks the content
 * resolver for content URIs and otherwise maps the URL's extension through MimeTypeMap. The Uri
 * extension and the three isContentExternalMedia checks build on it. Each extension check
 * uppercases a name and compares it with a fixed list; it takes both a File and a bare string, so
 * callers pass either one and leave the other at its empty default. openFileExternalApps starts a
 * view intent and sends an analytics event when no app can take it.
 */
package com.sysazo.browser.utils

import android.content.ActivityNotFoundException
import android.content.ContentResolver
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.Log
import android.webkit.MimeTypeMap
import java.io.File
import java.util.Locale

/**
 * The MIME type of the file this URI names, or null when it is unknown.
 */
fun Uri?.getMimeType(context: Context): String? = this?.let { ExtensionUtils.getMimeType(it, context) }

/**
 * Hands the file to another app that can view it; nothing happens when there is none.
 */
fun openFileExternalApps(uri: Uri?, mimeType: String?, context: Context) {
    val intent = Intent(Intent.ACTION_VIEW).apply {
        setDataAndType(uri, mimeType)
        // The read grant lets the receiving app open content URIs this app exposes; NEW_TASK lets
        // a context that is not an activity start the activity.
        addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_ACTIVITY_NEW_TASK)
    }
    try {
        context.startActivity(intent)
    } catch (e: ActivityNotFoundException) {
        // The MIME type goes into a string template, so a null type is recorded as "null".
        AnalyticUtils.sendEvent("Open file in other app: no app", false, mutableMapOf("mimeType" to "$mimeType"))
    }
}

object ExtensionUtils {

    // 获取文件的 MIME 类型
    fun getMimeType(uri: Uri, context: Context): String? {
        // Content URIs get their type from their provider, so the resolver is asked; any other
        // scheme falls back to the extension in the URL.
        val mimeType: String? = if (uri.scheme == ContentResolver.SCHEME_CONTENT) {
            val cr: ContentResolver = context.contentResolver
            cr.getType(uri)
        } else {
            // getFileExtensionFromUrl gives an empty string when it finds no extension, and the
            // lookup then returns null. Lowercasing matches MimeTypeMap's keys, so "PHOTO.JPG"
            // becomes "jpg" and then "image/jpeg".
            val fileExtension: String = MimeTypeMap.getFileExtensionFromUrl(uri.toString())
            MimeTypeMap.getSingleton().getMimeTypeFromExtension(fileExtension.lowercase(Locale.getDefault()))
        }
        return mimeType
    }


    fun isImage(extension: String): Boolean {
        val imageExtensions = mutableListOf(
            "JPG",
            "JPEG",
            "PNG",
            "GIF",
            "WEBP",
            "TIFF",
            "PSD",
            "RAW",
            "BMP",
            "HEIF",
            "INDD",
            "JPEG 2000",
            "SVG",
            "AI",
            "EPS"
        )
        // Locale.ROOT keeps uppercasing stable: under a Turkish default locale "gif" would become
        // "GİF" and miss the list.
        val ext = extension.uppercase(Locale.ROOT)

        return ext in imageExtensions
    }


    /**
     * Either argument matching is enough. The default File("") has an empty extension that matches
     * nothing, so isVideo(extension = "mp4") becomes "MP4" and returns true.
     */
    fun isVideo(item: File = File(""), extension: String = ""): Boolean {

        val videoExtensions = mutableListOf(

            "MP4",

            "AVI",

            "MOV",

            "WEBM",

            "MPG",

            "MP2",

            "MPEG",

            "MPE",

            "MPV",

            "OGG",

            "M4P",

            "M4V",

            "WMV",

            "QT",

            "FLV",

            "SWF",

            "AVCHD"

        )

        // File.extension is the text after the last dot of the name, so "clip.final.mov" gives
        // "MOV".
        return item.extension.uppercase(Locale.ROOT) in videoExtensions || extension.uppercase(Locale.ROOT) in videoExtensions

    }



    fun isArchive(item: File = File(""), extension: String = ""): Boolean {

        val videoExtensions = mutableListOf(

            "RAR",

            "ZIP",

            "7Z",

            "ARJ",

            "DEB",

            "PKG",

            "RPM",

            "TAR.GZ",

            "Z"

        )

        return item.extension.uppercase(Locale.ROOT) in videoExtensions || extension.uppercase(Locale.ROOT) in videoExtensions

    }



    fun isAudio(item: File = File(""), extension: String = ""): Boolean {

        // "OGG" is also in the video list, so an .ogg file passes both isAudio and isVideo; the
        // order in which a caller tests them decides which wins.
        val videoExtensions = mutableListOf(

            "MP3",

            "AIF",

            "CDA",

            "MID",

            "MIDI",

            "MPA",

            "OGG",

            "WAV",

            "WMA",

            "WPL"

        )

        return item.extension.uppercase(Locale.ROOT) in videoExtensions || extension.uppercase(Locale.ROOT) in videoExtensions

    }



    fun isPdf(item: File = File(""), extension: String = ""): Boolean {

        return item.extension.uppercase(Locale.ROOT) == "PDF" || extension.uppercase(Locale.ROOT) == "PDF"

    }



    /**
     * Unlike the other checks, item has no default here, so callers must always pass a File.
     */
    fun isWord(item: File, extension: String = ""): Boolean {

        return item.extension.uppercase(Locale.ROOT) == "DOC" ||

                item.extension.uppercase(Locale.ROOT) == "DOCX" ||

                extension.uppercase(Locale.ROOT) == "DOC" ||

                extension.uppercase(Locale.ROOT) == "DOCX"

    }



    fun isExel(item: File = File(""), extension: String = ""): Boolean {

        val videoExtensions = mutableListOf(

            "XLS",

            "XLSM",

            "XLSX",

            "ODS"

        )

        return item.extension.uppercase(Locale.ROOT) in videoExtensions || extension.uppercase(Locale.ROOT) in videoExtensions

    }

    fun isImageOrVideo(item: File = File(""), extension: String = ""): Boolean {
        // The video and image lists are joined so one lookup answers both questions.
        val mediaExtensions = mutableListOf(
            "MP4", "AVI", "MOV", "WEBM", "MPG", "MP2", "MPEG", "MPE", "MPV",
            "OGG", "M4P", "M4V", "WMV", "QT", "FLV", "SWF", "AVCHD",
            "JPG", "JPEG", "PNG", "GIF", "WEBP", "TIFF", "PSD", "RAW", "BMP",
            "HEIF", "INDD", "JPEG 2000", "SVG", "AI", "EPS"
        )

        return item.extension.uppercase(Locale.ROOT) in mediaExtensions ||
               extension.uppercase(Locale.ROOT) in mediaExtensions
    }
    fun isContentExternalMediaImage(uri: Uri?, context: Context): Boolean {
        if (uri == null){
            return  false
        }
        val mimeType = getMimeType(uri, context)
        // contains rather than startsWith, so a type that has "image" anywhere in it counts, e.g.
        // "image/png".
        return mimeType?.contains("image") == true
    }

    fun isContentExternalMediaAudio(uri: Uri?, context: Context): Boolean {
        if (uri == null){
            return false
        }
        val mimeType = getMimeType(uri, context)
        return mimeType?.startsWith("audio") == true
    }

    fun isContentExternalMediaVideo(uri: Uri?, context: Context): Boolean {
        if (uri == null){
            return false
        }
        val mimeType = getMimeType(uri, context)
        Log.d("VideoPlayerActivity", "mimeType = $mimeType")
        // Octet-stream is the generic binary type, so a URI whose provider reports nothing more
        // specific is still treated as video; a null type gives false.
        return (mimeType?.startsWith("video") == true || mimeType?.contains("application/octet-stream") == true)
    }


}
