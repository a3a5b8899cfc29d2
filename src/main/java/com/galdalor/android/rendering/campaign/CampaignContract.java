package com.galdalor.android.rendering.campaign;

import androidx.annotation.Nullable;

import com.galdalor.android.rendering.android.NativeContract;

/**
 * Contract for native renderers that show campaign creatives downloaded as remote bundles.
 */
public interface CampaignContract extends NativeContract {

    /**
     * Returns the campaign remote Entry asset.
     *
     * @return the campaign remote Entry asset.
     */
    @Nullable
    String getCampaignEntryAsset();

    /**
     * Returns the campaign target URL.
     *
     * @return the campaign target URL.
     */
    @Nullable
    String getCampaignTargetUrl();
}
