package com.galdalor.engagementchannels.notifications.common

import android.text.Html
import android.text.Spanned

/**
 * Text helpers of the notifications journey.
 */
internal object StringUtils {

    /**
     * Renders HTML; list tags become the `ordered`/`unordered`/`listitem` tags [ListTagHandler] draws,
     * since the platform parser ignores lists.
     */
    fun fromHtml(html: String): Spanned = Html.fromHtml(
        html.replace("<ol", "<ordered").replace("</ol>", "</ordered>")
            .replace("<ul", "<unordered").replace("</ul>", "</unordered>")
            .replace("<li", "<listitem").replace("</li>", "</listitem>"),
        Html.FROM_HTML_MODE_LEGACY,
        null,
        ListTagHandler()
    )
}
