/*
 * Groups file and stream helpers for deleting files by modification time, writing streams or bytes
 * to a path, reading a file as text, and resolving or opening a Uri. The nested helpers do their
 * byte and char work through copyStream and readTextAndClose in the outer companion. Several
 * methods report failure as false or null instead of throwing, so callers must check those
 * results.
 */
package com.didi.sdk.tools.utils

import android.content.Context
import android.net.Uri
import java.io.BufferedOutputStream
import java.io.ByteArrayInputStream
import java.io.Closeable
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.FileReader
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.io.Reader
import java.io.StringWriter

class IOUtil {

    class FileHelper {

        companion object {

            @JvmStatic
            private fun deleteFileIfMatch(file: File, acceptAction: (Long) -> Boolean) {
                file.run {
                    if (exists() && acceptAction.invoke(lastModified()))
                        delete()
                }
            }

            @JvmStatic
            fun deleteRecursively(file: File?, acceptAction: (Long) -> Boolean) {
                if (file?.exists() == true) {
                    file.let {
                        if (it.isDirectory) {
                            // listFiles returns null when the directory cannot be listed, and that
                            // directory is then skipped.
                            it.listFiles()?.forEach {
                                deleteRecursively(it, acceptAction)
                            }
                        } else deleteFileIfMatch(it, acceptAction)
                    }
                }
            }

            @JvmStatic
            fun writeStreamToFile(`in`: InputStream?, fileName: String?): Boolean {
                // Stays false when either argument is null, or when opening or copying throws,
                // because runCatching swallows every failure. The input stream is left open for
                // the caller to close.
                var written = false
                if (`in` != null && fileName != null) {
                    // the result stays true when only closing the file fails
                    runCatching {
                        FileOutputStream(fileName).use {
                            copyStream(`in`, it)
                            written = true
                        }
                    }
                }
                return written
            }

            @JvmStatic
            fun writeBytesToFile(bytes: ByteArray?, fileName: String?): Boolean {
                // A null array throws here, outside writeStreamToFile's runCatching, instead of
                // returning false.
                return writeStreamToFile(ByteArrayInputStream(bytes!!), fileName)
            }

            @JvmStatic
            fun writeBytesToUri(uri: Uri, data: ByteArray?) {
                // Only the Uri's path is used, so this works for file-style Uris and not for
                // content Uris.
                val parseUri = uri.path
                try {
                    BufferedOutputStream(FileOutputStream(parseUri!!)).use { bos ->
                        bos.write(data!!)
                        bos.flush()
                    }
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }
        }
    }

    class UriStreamHelper {
        companion object {
            /**
             * 轻松获取Uri关联的输入流
             */
            @JvmStatic
            fun openInputStream(context: Context, uri: Uri): InputStream? {
                return try {
                    // Other exceptions from the resolver propagate; only a missing target becomes
                    // null.
                    context.contentResolver.openInputStream(uri)
                } catch (e: FileNotFoundException) {
                    null
                }
            }

            @JvmStatic
            fun closeQuietly(s: Closeable?): Closeable? {
                return CloseableUtil.closeQuietly(s)
            }
        }
    }

    companion object {

        @JvmStatic
        fun readFileText(path: String): String? {
            return runCatching {
                // Any read failure, such as a missing file, becomes null, and leading and trailing
                // whitespace is removed from the text.
                readTextAndClose(FileReader(path)).trim()
            }.getOrNull()
        }

        @JvmStatic
        fun getFilePath(context: Context, uri: Uri): String? {
            // File Uris already carry the path, so no query is needed.
            if ("file" == uri.scheme) {
                return uri.path
            }
            val cursor = context.contentResolver.query(uri, null, null, null, null)
            var path: String? = null
            if (cursor != null && cursor.moveToFirst()) {
                try {
                    // Reads the second column of the first row; the result stays null when there
                    // is no cursor or no rows.
                    path = cursor.getString(1)
                } finally {
                    cursor.close()
                }
            }
            return path
        }

        @JvmStatic
        fun copyStream(`in`: InputStream, out: OutputStream): Int {
            var count = 0
            // Copies in 8192-byte chunks, and the returned count is the total number of bytes
            // moved.
            val bytes = ByteArray(8192)
            try {
                while (true) {
                    val read = `in`.read(bytes)
                    if (read == -1) break
                    count += read
                    out.write(bytes, 0, read)
                }
            } finally {
                // Flushes even when a read or write throws. Neither stream is closed, so ownership
                // stays with the caller.
                out.flush()
            }

            return count
        }

        private fun readAllChars(reader: Reader): String {
            val buffer = CharArray(1024)
            val stringWriter = StringWriter()
            while (true) {
                val read = reader.read(buffer)
                if (read == -1) return stringWriter.toString()
                stringWriter.write(buffer, 0, read)
            }
        }

        private fun readTextAndClose(reader: Reader): String {
            // use closes the reader even if reading throws.
            return reader.use { readAllChars(it) }
        }
    }
}
