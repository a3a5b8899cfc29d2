/*
 * Renders a campaign creative by inflating a layout into the given parent and loading an HTML
 * entry asset into its WebView. The asset sits in a folder in the app's files directory that is
 * named after the campaign's renderable. init stores the campaign's target URL before loading, and
 * the inner WebClient reads that field on every navigation attempt, so init must run before any
 * link in the creative is followed. Each attempt is cancelled in the WebView and replaced by an
 * ACTION_VIEW intent for that target URL.
 */
package com.galdalor.model.view.widget.campaigns;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;

import com.galdalor.android.core.utils.DoNotObfuscate;
import com.galdalor.android.rendering.views.DefaultCreativeRendererView;
import com.galdalor.model.R;

import java.io.File;

@DoNotObfuscate
public class CreativeRendererView extends DefaultCreativeRendererView {
    /**
     * Written by init and read by WebClient on each navigation.
     */
    String campaignTargetUrl = "";

    public CreativeRendererView(@NonNull Context context) {
        super(context);

    }

    @Override
    public void init(@NonNull com.galdalor.android.rendering.campaign.CampaignContract campaign, @NonNull ViewGroup parent) {

        this.campaignTargetUrl = campaign.getCampaignTargetUrl();
        // With a non-null root, inflate attaches the layout to parent and returns parent, so the
        // lookup below searches everything in parent.
        View rootView = LayoutInflater.from(getContext())
                .inflate(R.layout.creative_campaign, parent);

        WebView slot = rootView.findViewById(R.id.campaign_slot);
        String entryPoint = campaign.getCampaignEntryAsset();
        // The folder name comes from the renderable; the entry asset is a file inside that folder.
        File file = new File(getContext().getFilesDir(), campaign.getRenderable().getName());
        slot.getSettings().setAllowContentAccess(true);
        slot.getSettings().setAllowFileAccess(true);
        slot.getSettings().setJavaScriptEnabled(true);
        slot.setWebViewClient(new WebClient());
        slot.loadUrl("file:///" + file.getAbsolutePath() + "/" + entryPoint);
    }

    // Any navigation inside the creative opens the campaign target URL externally.
    public final class WebClient extends WebViewClient {

        /**
         * The request's own URL is never read, so every link leads to the same campaignTargetUrl;
         * returning true stops the WebView from loading the page itself.
         */
        @Override
        public final boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            Intent browserIntent = new Intent(Intent.ACTION_VIEW);
            browserIntent.setData(Uri.parse(campaignTargetUrl));
            getContext().startActivity(browserIntent);
            return true;
        }

    }

}
