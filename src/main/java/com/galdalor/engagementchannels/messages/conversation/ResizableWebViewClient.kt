package com.galdalor.engagementchannels.messages.conversation

import android.webkit.JavascriptInterface
import android.webkit.WebView
import android.webkit.WebViewClient

/**
 * Called from a message's HTML body (as "Android.resize(height)") to give the WebView the height of its
 * content, so the body is shown whole inside the scrolling conversation.
 */
internal class ResizeWebViewInterface(private val webView: WebView) {

    @JavascriptInterface
    fun resize(height: Float) {
        webView.post {
            val pixels = (height * webView.resources.displayMetrics.density).toInt()
            webView.layoutParams = webView.layoutParams.apply { this.height = pixels }
        }
    }
}

/**
 * Once a message body is loaded, asks it for its height (see [ResizeWebViewInterface]).
 */
internal class ResizableWebViewClient : WebViewClient() {

    override fun onPageFinished(view: WebView, url: String?) {
        super.onPageFinished(view, url)
        view.evaluateJavascript("Android.resize(document.body.scrollHeight)", null)
    }
}
