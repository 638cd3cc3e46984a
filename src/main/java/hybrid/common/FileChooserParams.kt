/*
 * Declares a file-chooser request's settings, plus hooks to build its intent and to turn a result
 * code and data into URIs.
 */
package hybrid.common

import android.content.Intent
import android.net.Uri

interface FileChooserParams : ExtraDataProvider {
    val acceptTypes: Array<String?>?
    val mode : Int

    val filenameHint: String?
    val title : CharSequence?
     fun isMultiple(): Boolean
    fun parseResult(resultCode: Int, data: Intent?): Array<Uri?>?
    fun createIntent(): Intent?
}
