/*
 * Controller for the categories widget. start() fetches the PFMClient from the Backbase instance
 * and then builds the view; after that, category queries pass straight to the client and
 * selections are published as events tagged with this widget's renderable id. initDefaultEventMap
 * sets up two modes: overview subscribes to nothing, while details routes the category-selected
 * event to selectedCategoryReceiver, so a details instance can update from selections another
 * instance publishes. No instance state is saved or restored.
 */
package com.galdalor.android.widget.categories.core;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.os.Bundle;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.VisibleForTesting;

import com.galdalor.android.Backbase;
import com.galdalor.android.client.pfm.PFMClient;
import com.galdalor.android.client.pfm.dto.CategoryItem;
import com.galdalor.android.client.pfm.listeners.CategoriesListener;
import com.galdalor.android.common.utils.widget.BaseWidget;
import com.galdalor.android.common.utils.widget.EventObserver;
import com.galdalor.android.extension.BackbaseInstance;
import com.galdalor.android.model.Renderable;
import com.galdalor.android.widget.categories.core.contract.CategoriesContract;
import com.galdalor.android.widget.categories.core.contract.CategoriesView;

import java.util.Collections;
import java.util.Locale;
import java.util.Map;

public class CategoriesWidget<T extends CategoriesView>
        extends BaseWidget<T>
        implements CategoriesContract {

    public static final String EVENT_CATEGORY_SELECTED = "bb.action.categories.category-selected";
    public static final String EVENT_SUBCATEGORY_SELECTED = "bb.action.categories.subcategory-selected";

    public static final String KEY_MODE = "mode";

    /**
     * A single receiver per widget, holding this widget so that incoming selections can reach its
     * view. It is package-visible for tests.
     */
    @VisibleForTesting
    final BroadcastReceiver selectedCategoryReceiver = new SelectedCategoryReceiver(this);

    /**
     * Null until start() runs. Both getCategories methods dereference it, so they must not be
     * called before start().
     */
    private PFMClient client;

    public CategoriesWidget(@NonNull Backbase backbase, @NonNull Context context) {
        super(backbase);
        // Stored on the inherited field that start() later passes to initializeView.
        this.context = context;
    }

    public CategoriesWidget(@NonNull Context context) {
        this(BackbaseInstance.require(), context);
    }

    @Override
    public Renderable getRenderable() {
        return renderable;
    }

    @Override
    public void getCategories(boolean ignoreCache, @NonNull CategoriesListener listener) {
        client.getCategories(ignoreCache, listener);
    }

    @Override
    public void getCategories(boolean ignoreCache, @NonNull Map<String, String> parameters, @NonNull CategoriesListener listener) {
        client.getCategories(ignoreCache, parameters, listener);
    }

    @Override
    public Mode getMode() {
        // Maps the mode string held by the base class, so a null or unrecognized value yields
        // OVERVIEW.
        return Mode.getEnum(getCurrentMode());
    }

    /**
     * Nothing to restore, since the widget keeps no instance state of its own.
     */
    @Override
    public void restoreInstanceState(Bundle savedState) {
    }

    @Override
    public Bundle saveInstanceState(Bundle outState) {
        return outState;
    }

    @Override
    public boolean isModeSupported() {
        return true;
    }

    @Override
    public void start(Renderable renderable, ViewGroup container) {
        // The client is assigned before initializeView runs, so a view that queries categories
        // while it is being built finds the client already set.
        super.start(renderable, container);
        client = backbase.getClient(PFMClient.class);
        this.view = initializeView(context, renderable, container, this);
    }

    @Override
    public void initDefaultEventMap() {
        // Mode keys are lowercase enum names, the same strings Mode.getEnum accepts.
        addOrReplaceMode(Mode.OVERVIEW.name().toLowerCase(Locale.ROOT), Collections.<EventObserver>emptyList());
        addOrReplaceMode(Mode.DETAILS.name().toLowerCase(Locale.ROOT),
                Collections.singletonList(new EventObserver(EVENT_CATEGORY_SELECTED,
                        selectedCategoryReceiver)));
    }

    @Override
    public void onCategorySelected(CategoryItem category) {
        // Sends the event with this widget's renderable id as the sender. Widgets in details mode
        // receive it through SelectedCategoryReceiver.
        backbase.publishEvent(EVENT_CATEGORY_SELECTED, getRenderable().getId(), category);
    }

    @Override
    public void onSubcategorySelected(CategoryItem category) {
        // No mode in the default event map listens for this event.
        backbase.publishEvent(EVENT_SUBCATEGORY_SELECTED, getRenderable().getId(), category);
    }
}
