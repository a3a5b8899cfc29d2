/*
 * Places natively rendered child views into the parent given in init. A child whose renderable's
 * parent has fewer than two children is added directly to that parent. Otherwise children go into
 * a vertical LinearLayout wrapped in a NestedScrollView, attached lazily the first time one is
 * needed. The lifecycle callbacks only log, and saving state returns the bundle unchanged.
 */
package com.galdalor.android.rendering.views;

import android.content.Context;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;

import com.galdalor.android.core.utils.BBLogger;
import com.galdalor.android.core.utils.DoNotObfuscate;
import com.galdalor.android.model.Renderable;
import com.galdalor.android.rendering.page.core.PageContract;

@DoNotObfuscate
public class DefaultPageRendererView extends LinearLayout implements PageRendererView {

    private static final String LOGTAG = "DefaultPageRendererView";
    protected NestedScrollView scrollView;
    private LinearLayout linearLayout;
    /**
     * The parent passed to init. addView depends on it and on the containers built there, so init
     * must come first.
     */
    private ViewGroup insertPoint;
    private final Context context;

    public DefaultPageRendererView(@NonNull Context contract) {
        super(contract);
        this.context = contract;
    }

    @Override
    public void init(@NonNull PageContract contract, @NonNull ViewGroup parent) {
        insertPoint = parent;

        linearLayout = new LinearLayout(context);
        linearLayout.setOrientation(LinearLayout.VERTICAL);

        scrollView = new NestedScrollView(context);
        // Fill-viewport stretches the column to the visible height when its content is shorter.
        scrollView.setFillViewport(true);
    }

    @Override
    public void addView(@NonNull android.view.View child, @NonNull Renderable itemId) {
        // The choice depends on the sibling count. A parent with 1 child gets it added directly; a
        // parent with 3 children has each added to the scrolling column.
        if (itemId.getItemParent().getChildren().size() < 2) {
            // a single child goes straight into the insert point
            insertPoint.addView(child);
        } else {
            // These checks attach each container once, so later children reuse the same column.
            // Adding a view that already has a parent would throw IllegalStateException.
            if (scrollView.indexOfChild(linearLayout) == -1) {
                scrollView.addView(linearLayout);
            }
            if (insertPoint.indexOfChild(scrollView) == -1) {
                this.insertPoint.addView(scrollView);
            }
            linearLayout.addView(child);
        }

    }

    @Override
    public void onDestroy() {
        BBLogger.info(LOGTAG, "On Destroy");
    }

    @Override
    public void onResume() {
        BBLogger.info(LOGTAG, "On Resume");
    }

    @Override
    public void onPause() {
        BBLogger.info(LOGTAG, "On Pause");
    }

    @Override
    public void onStop() {
        BBLogger.info(LOGTAG, "On Stop");
    }

    @Override
    public void restoreInstanceState(Bundle savedInstanceState) {
        BBLogger.info(LOGTAG, "restoreInstanceState");
    }

    @Override
    public Bundle saveInstanceState(Bundle outState) {
        // Nothing is saved; the bundle is handed back as received.
        return outState;
    }
}
