package com.galdalor.android.rendering.inner.web.template;

import android.content.Context;
import android.content.res.AssetManager;

import com.galdalor.android.configurations.Template;
import com.galdalor.android.core.errorhandling.MissingTemplateException;
import com.galdalor.android.core.utils.BBLogger;
import com.galdalor.android.core.utils.StringUtils;

import java.util.Map;

/**
 * A helper class that generates an HTML page with all the needed components for loading a Cx portal widget from the
 * template located at backbase/web-sdk-mobile/html/widget_template.html.
 */
public class HtmlTemplateGenerator {

    private static final String TAG = "";

    /**
     * Generates an HTML page with all the needed components for loading a Cx portal widget.
     *
     * @param context A Context of the application package.
     * @param templateData The {@link Template} data used for reconfiguring the
     *                     HTML document that is generated.
     * @param baseUrl The value injected in place of the title placeholder.
     * @return An HTML page with injected resources specific to the Cx portal and widget and
     * its client side library.
     */
    public final String generate(Context context, Template templateData, String baseUrl) {
        final String hybridHtmlTemplate;
        AssetManager assetManager = context
                .getAssets();
        BBLogger.debug(TAG, "Template started to generate");
        try {
            BBLogger.debug(TAG, "Template started to generate");
            hybridHtmlTemplate = StringUtils.getString(assetManager
                    .open("backbase/web-sdk-mobile/html/widget_template.html"));
            String template;
            BBLogger.debug(TAG, "Injecting body classes on the template");
            if (templateData == null || templateData.getBodyClasses() == null) {
                template = hybridHtmlTemplate.replace("<!--% body classes %-->", "");
            } else {
                template = hybridHtmlTemplate.replace
                        ("<!--% body classes %-->", "class=\"" + templateData.getBodyClasses() + "\"");
            }
            template = injectMetas(template, templateData);


            BBLogger.debug(TAG, "Injecting widget root div on the template");
            if (templateData != null) {
                template = template.replace("<!--% root element %-->", templateData.getRootHtml());
            }

            template = template.replace("<!--% title %-->", baseUrl);


            return template;

        } catch (Exception e) {
            BBLogger.error(TAG,
                    e,
                    "Html Template is missing from backbase/web-sdk-mobile/html/widget_template.html");
            throw new MissingTemplateException("Html Template is missing from "
                    + "backbase/web-sdk-mobile/html/widget_template.html");
        }
    }

    private static String injectMetas(String template, Template templateData) {
        final String META_PLACEHOLDER = "";
        BBLogger.debug(TAG, "Injecting styles on the template");
        if (templateData != null && templateData.getMetas() != null) {
            StringBuilder sb = new StringBuilder();
            for (Map.Entry<String, String> metaEntry : templateData.getMetas().entrySet()) {
                sb.append("<meta name=\"")
                        .append(metaEntry.getKey())
                        .append("\" content=\"")
                        .append(metaEntry.getValue())
                        .append("\">");
            }
            template =
                    template.replace(META_PLACEHOLDER, sb.toString());
        }
        return template;
    }
}
