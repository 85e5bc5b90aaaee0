/*
 * Extracts a zip archive from app assets into a target directory. The constructor creates that
 * directory. unzip() walks the entries in order, making directories or copying file bytes through
 * a 10 KB buffer. It catches any exception and reports the message as an analytics event rather
 * than rethrowing.
 */
package com.sysazo.browser.utils

import android.content.res.AssetManager

import java.io.File
import java.io.FileOutputStream
import java.util.zip.ZipEntry
import java.util.zip.ZipInputStream

class Decompress(private val assetManager: AssetManager, private val _zipFile: String, private val _location: String) {
	init {
		dirChecker("")
	}

	@Suppress("DEPRECATION")
	fun unzip() {
		try {
			val buffer = ByteArray(10 * 1024)
			var ze: ZipEntry?
			val zis = ZipInputStream(assetManager.open(_zipFile))
			zis.use {
			while (zis.nextEntry.also { ze = it } != null) {
				val filename: String = ze!!.name

				// Reject entries that would escape the target directory
				if (!File(_location, filename).canonicalPath.startsWith(_location))
					throw SecurityException("Canonical path error!")

				if (ze!!.isDirectory) {
					dirChecker(ze!!.name)
				} else {
					// The path joins _location and the entry name with no separator, so _location
					// must end with one. Parent folders are created because a file entry may come
					// before its directory entry.
					File(_location + ze!!.name).parentFile?.mkdirs()
					val fout = FileOutputStream(_location + ze!!.name)
					fout.use {
					var count: Int = zis.read(buffer)
					while (count != -1) {
						fout.write(buffer, 0, count)
						count = zis.read(buffer)
					}

					zis.closeEntry()
					}
				}
			}
			}
		} catch (e: Exception) {
			val ex = e.message ?: "Unknown exception"
			AnalyticUtils.sendEvent("UnZip error", false, mutableMapOf("message" to ex))
		}
	}

	private fun dirChecker(dir: String) {
		val f = File(_location + dir)
		if (!f.isDirectory)
			f.mkdirs()
	}
}
