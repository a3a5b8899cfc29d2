package com.galdalor.engagementchannels.messages.common

import android.text.Html
import android.text.Spanned
import java.util.Locale

/**
 * Text helpers of the messages journey.
 */
internal object StringUtils {

    /**
     * Renders a message body; list tags become the `ordered`/`unordered`/`listitem` tags [ListTagHandler]
     * draws, since the platform parser ignores lists.
     */
    fun fromHtml(html: String): Spanned = Html.fromHtml(
        html.replace("<ol", "<ordered").replace("</ol>", "</ordered>")
            .replace("<ul", "<unordered").replace("</ul>", "</unordered>")
            .replace("<li", "<listitem").replace("</li>", "</listitem>"),
        Html.FROM_HTML_MODE_LEGACY,
        null,
        ListTagHandler()
    )

    /** The first letters of the first two words, upper case: "Ana Novak" gives "AN". */
    fun getInitials(name: String?): String =
        name.orEmpty().trim().split(Regex("\\s+")).filter { it.isNotEmpty() }.take(2)
            .joinToString("") { it.first().toString() }.uppercase(Locale.getDefault())

    fun capitalize(text: String): String =
        text.replaceFirstChar { if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString() }
}
