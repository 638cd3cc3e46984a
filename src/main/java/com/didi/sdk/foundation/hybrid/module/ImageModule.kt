/*
 * Turns a base64 image sent by a page into a file and reports the result back through the bridge
 * callback.
 */
package com.didi.sdk.foundation.hybrid.module

import android.os.Environment
import android.util.Base64
import bridge.JsCallback
import com.didi.sdk.foundation.hybrid.view.HybridContainer
import org.json.JSONObject
import java.io.File

/**
 * JS bridge image calls. saveImage takes {"image": base64 or a data: URL} and writes it to the
 * app's pictures folder; the page gets {"errno":0,"path":...} or {"errno":1,"errmsg":...}.
 */
class ImageModule(private val container: HybridContainer) {

    fun saveImage(params: JSONObject, callback: JsCallback?) {
        val result = JSONObject()
        try {
            val activity = container.getActivity() ?: throw IllegalStateException("no activity")
            // Keeps everything after the first "base64," marker, so data: URLs and bare base64
            // both decode; text without the marker passes through whole.
            val data = params.getString("image").substringAfter("base64,")
            val bytes = Base64.decode(data, Base64.DEFAULT)
            val dir = activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES) ?: activity.filesDir
            dir.mkdirs()
            // The file is always named .png, whatever format the bytes hold.
            val file = File(dir, "img_${System.currentTimeMillis()}.png")
            file.writeBytes(bytes)
            result.put("errno", 0).put("path", file.path)
        } catch (e: Exception) {
            // Any failure, such as a missing image key, bad base64 or a write error, becomes errno
            // 1 with the exception's message.
            result.put("errno", 1).put("errmsg", e.message)
        }
        callback?.onCallBack(result)
    }
}
