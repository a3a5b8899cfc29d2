package com.galdalor.engagementchannels.messages.conversation

import android.webkit.WebView
import android.webkit.WebViewClient

/**
 * Gives the WebView the height of its content (in CSS pixels), so the body is shown whole inside the
 * scrolling conversation.
 */
internal class ResizeWebViewInterface(private val webView: WebView) {

    fun resize(height: Float) {
        webView.post {
            val pixels = (height * webView.resources.displayMetrics.density).toInt()
            webView.layoutParams = webView.layoutParams.apply { this.height = pixels }
        }
    }
}

/**
 * Once a message body is loaded, sizes the WebView to its content (see [ResizeWebViewInterface]).
 */
internal class ResizableWebViewClient : WebViewClient() {

    override fun onPageFinished(view: WebView, url: String?) {
        super.onPageFinished(view, url)
        ResizeWebViewInterface(view).resize(view.contentHeight.toFloat())
    }
}
