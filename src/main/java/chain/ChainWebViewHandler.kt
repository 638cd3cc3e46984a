/*
 * Defines the base link of a chain of handlers for web view page, request, dialog and console
 * callbacks. Each open method passes its arguments unchanged to the next handler. A subclass
 * overrides only the callbacks it cares about and calls super to pass the event on, or returns
 * without calling it to stop it there. When the chain ends, Boolean callbacks fall back to false
 * and the two interceptors to null. The only state is the single next reference, so the links must
 * be set before events start to flow.
 */
package chain

import android.graphics.Bitmap
import android.net.Uri

import com.didi.onehybrid.api.wrapper.IConsoleMessage

import hybrid.common.FileChooserParams
import hybrid.common.JsPromptResult
import hybrid.common.JsResult
import hybrid.common.RenderProcessGoneDetail
import hybrid.common.ValueCallback2
import hybrid.common.WebResourceError
import hybrid.common.WebResourceRequest
import hybrid.common.WebResourceResponse2

import webview.FusionWebView2

abstract class ChainWebViewHandler {

    /**
     * The only link in the chain; null marks this handler as the tail.
     */
    private var next: ChainWebViewHandler? = null
    private val TAG: String = "FunctionItem"

    /**
     * Replaces any existing link, so whatever followed the old next is detached unless the new
     * handler links back to it.
     */
    fun setNext(next: ChainWebViewHandler){
        this.next = next
    }

    /**
     * Lets callers walk the chain, for example following links until null to append a handler at
     * the tail.
     */
    fun getNext():ChainWebViewHandler?{
        return next
    }

    /**
     * Unlike setNext this accepts null, so it can also cut the chain off after this handler.
     */
    fun resetNext(next: ChainWebViewHandler?) {
        this.next = next
    }

    /**
     * 如果这个无法处理这个事件则调用下一个 这样就形成了责任链
     */
    open fun onPageStarted(view: FusionWebView2?, url: String?) {
            next?.onPageStarted(view,url)
    }


    /**
     * 如果这个无法处理这个事件则调用下一个 这样就形成了责任链
     */
    open fun shouldInterceptRequest(view: FusionWebView2?, url: String?): WebResourceResponse2? {
       // Without a next handler the caller receives null, meaning no handler supplied a response.
       return next?.shouldInterceptRequest(view,url)
    }

    /**
     * 如果这个无法处理这个事件则调用下一个 这样就形成了责任链
     */
    open fun shouldInterceptRequest(view: FusionWebView2?, request: WebResourceRequest?): WebResourceResponse2? {
       // Each overload forwards only to the same overload of next, so a subclass that overrides
       // just one variant never sees requests delivered through the other.
       return next?.shouldInterceptRequest(view,request)
    }
    /**
     * 如果这个无法处理这个事件则调用下一个 这样就形成了责任链
     */
    open fun onPageFinished(view: FusionWebView2?, url: String?) {
         next?.onPageFinished(view,url)
    }

    /**
     * 如果这个无法处理这个事件则调用下一个 这样就形成了责任链
     */
    open fun shouldOverrideRequest(view: FusionWebView2?, request: WebResourceRequest): Boolean {
        // The elvis turns a missing next into false, so a request counts as handled only if some
        // handler returns true. A handler that returns true without calling super hides the
        // request from every later handler.
        return next?.shouldOverrideRequest(view,request)?:false
    }

    /**
     * 如果这个无法处理这个事件则调用下一个 这样就形成了责任链
     */
    open fun onReceivedTitle(view: FusionWebView2?, title: String?) {
        next?.onReceivedTitle(view,title)
    }

    /**
     * 如果这个无法处理这个事件则调用下一个 这样就形成了责任链
     */
    open fun onProgressChanged(view: FusionWebView2?, newProgress: Int) {
         next?.onProgressChanged(view,newProgress)
    }

    /**
     * 如果这个无法处理这个事件则调用下一个 这样就形成了责任链
     */
    open fun onReceivedIcon(view: FusionWebView2?, url: String?, favicon: Bitmap?) {
         next?.onReceivedIcon(view, url, favicon)
    }

    /**
     * With no return value, the only way to stop this event is to override without forwarding.
     */
    open fun openFileChooser(
        filePathCallback: ValueCallback2<Uri>,
        acceptType: String?,
        capture: String?) {
         next?.openFileChooser(filePathCallback, acceptType, capture)
    }

    /**
     * 如果这个无法处理这个事件则调用下一个 这样就形成了责任链
     */
    open fun onReceivedError(
        view: FusionWebView2?,
        request: WebResourceRequest,
        error: WebResourceError) {
        next?.onReceivedError(view, request, error)
    }

    /**
     * 如果这个无法处理这个事件则调用下一个 这样就形成了责任链
     */
    open fun onReceivedError(
        view: FusionWebView2?,
        errorCode: Int,
        description: String?,
        failingUrl: String?) {
         // Same overload rule as the interceptors: the legacy error-code form and the request form
         // travel as separate events along the chain.
         next?.onReceivedError(view, errorCode, description, failingUrl)
    }

    /**
     * 如果这个无法处理这个事件则调用下一个 这样就形成了责任链
     */
    open fun onReceivedHttpError(
        view: FusionWebView2?,
        request: WebResourceRequest,
        errorResponse: WebResourceResponse2) {
        next?.onReceivedHttpError(view, request, errorResponse)
    }

    /**
     * 如果这个无法处理这个事件则调用下一个 这样就形成了责任链
     */
    open fun onRenderProcessGone(
        view: FusionWebView2?,
        detail: RenderProcessGoneDetail): Boolean {
        return next?.onRenderProcessGone(view, detail)?:false
    }

    /**
     * 如果这个无法处理这个事件则调用下一个 这样就形成了责任链
     */
    open fun onShowFileChooser(
        view: FusionWebView2?,
        filePathCallback: ValueCallback2<Array<Uri>>?,
        fileChooserParams: FileChooserParams?): Boolean {
        return next?.onShowFileChooser(view, filePathCallback, fileChooserParams)?:false
    }

    /**
     * 如果这个无法处理这个事件则调用下一个 这样就形成了责任链
     */
    open fun onJsPrompt(
        view: FusionWebView2?,
        url: String?,
        message: String?,
        defaultValue: String?,
        result: JsPromptResult): Boolean {
        // With no next handler this returns false, like the other Boolean callbacks, so the end of
        // the chain leaves the prompt to the default handling.
        return next?.onJsPrompt(view, url, message, defaultValue, result)?:false
    }

    /**
     * 如果这个无法处理这个事件则调用下一个 这样就形成了责任链
     */
    open fun onJsConfirm(
        view: FusionWebView2?,
        url: String?,
        message: String?,
        result: JsResult): Boolean {
        return next?.onJsConfirm(view, url, message, result)?:false
    }

    /**
     * 如果这个无法处理这个事件则调用下一个 这样就形成了责任链
     */
    open fun onJsAlert(
        view: FusionWebView2?,
        url: String?,
        message: String?,
        result: JsResult):  Boolean {
        // A handler that returns true here without calling super also keeps the alert from every
        // later handler.
        return next?.onJsAlert(view, url, message, result)?:false
    }

    /**
     * 如果这个无法处理这个事件则调用下一个 这样就形成了责任链
     */
    open fun onConsoleMessage(message: IConsoleMessage?): Boolean {
        return next?.onConsoleMessage(message)?:false
    }

    /**
     * 如果这个无法处理这个事件则调用下一个 这样就形成了责任链
     */
    open fun shouldOverrideUrl(webView: FusionWebView2?, url: String?): Boolean {
        return next?.shouldOverrideUrl(webView,url)?:false
    }



}
