package com.galdalor.model.view.widget.cardsettings.views.adapter;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewpager2.widget.ViewPager2;

/**
 * Shows the neighbouring cards of the pager smaller and fainter behind the current one; cards
 * further than {@code visibleCards} pages away are hidden.
 */
public final class CardTransformer implements ViewPager2.PageTransformer {

    private static final float MIN_SCALE = 0.85f;
    private static final float MIN_ALPHA = 0.5f;

    private final int visibleCards;

    public CardTransformer(int visibleCards) {
        this.visibleCards = visibleCards;
    }

    @Override
    public void transformPage(@NonNull View page, float position) {
        float distance = Math.abs(position);
        if (distance >= visibleCards) {
            page.setAlpha(0f);
            return;
        }
        float fraction = Math.min(distance, 1f);
        float scale = 1f - (1f - MIN_SCALE) * fraction;
        page.setScaleX(scale);
        page.setScaleY(scale);
        page.setAlpha(1f - (1f - MIN_ALPHA) * fraction);
    }
}
