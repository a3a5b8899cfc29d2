/*
 * Marker interface for campaign renderer views, adding nothing to NativeView.
 */
package com.galdalor.android.rendering.views;

import com.galdalor.android.rendering.android.NativeView;

public interface CampaignRendererView extends NativeView {
}
