/*
 * Single-method callback that receives the new title bar height as an Int.
 */
package titlebar

interface TitleBarListener {

    fun onTitleBarHeightChanged(height: Int)
}
