/*
 * Maps a file path or URL to a MIME type by its extension, returning null when unknown.
 */
package org.dradera.dofeparticipant.util

import android.webkit.MimeTypeMap

object FileMimeTypes {
    @JvmStatic
    fun getMimeType(filePath: String): String? {
        val extension = MimeTypeMap.getFileExtensionFromUrl(filePath)
        return extension?.let { MimeTypeMap.getSingleton().getMimeTypeFromExtension(it) }
    }
}
