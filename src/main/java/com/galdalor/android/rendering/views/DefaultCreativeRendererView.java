/*
 * Renders a campaign's HTML entry asset from app-private storage in a WebView with JavaScript
 * enabled. Any navigation attempt inside the page is redirected to the campaign's target URL
 * through an external ACTION_VIEW intent. The generic NativeContract init casts its contract to
 * CampaignContract and delegates to the typed overload.
 */
package com.galdalor.android.rendering.views;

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

import com.galdalor.android.R;
import com.galdalor.android.core.utils.DoNotObfuscate;
import com.galdalor.android.rendering.android.NativeContract;
import com.galdalor.android.rendering.campaign.CampaignContract;

import java.io.File;

@DoNotObfuscate
public class DefaultCreativeRendererView extends android.view.View implements CampaignRendererView {

    /**
     * Set in init and read by ExternalLinkClient each time a link is intercepted.
     */
    private String campaignTargetUrl;

    public DefaultCreativeRendererView(@NonNull Context contract) {
        super(contract);
    }

    @Override
    public void init(@NonNull NativeContract contract, @NonNull ViewGroup parent) {
        // A contract that is not a CampaignContract makes this cast throw ClassCastException.
        this.init((CampaignContract) contract, parent);
    }

    public void init(@NonNull CampaignContract contract, @NonNull ViewGroup parent) {
        campaignTargetUrl = contract.getCampaignTargetUrl();
        View view = LayoutInflater.from(this.getContext()).inflate(R.layout.creative_campaign, parent);

        WebView campaignWebView = view.findViewById(R.id.campaign_slot);
        String campaignEntryAsset = contract.getCampaignEntryAsset();
        String registeredCampaignId = contract.getRenderable().getName();
        // Builds a file URL pointing at filesDir/<renderable name>/<entry asset>. The renderable's
        // name serves as the campaign's folder.
        String filepath = "file:///" + new File(this.getContext().getFilesDir(), registeredCampaignId).getAbsolutePath() + "/" + campaignEntryAsset;
        campaignWebView.loadUrl(filepath);
        campaignWebView.getSettings().setJavaScriptEnabled(true);
        campaignWebView.setWebViewClient(new ExternalLinkClient());

    }

    public final class ExternalLinkClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            Intent visitTargetWebsite = new Intent(Intent.ACTION_VIEW);
            visitTargetWebsite.setData(Uri.parse(campaignTargetUrl));
            getContext().startActivity(visitTargetWebsite);
            return true;
        }
    }
}
