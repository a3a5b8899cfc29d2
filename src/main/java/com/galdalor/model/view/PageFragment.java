/*
 * Shows a model page in a plain fragment. newInstance stores the page id in the arguments.
 * onAttach creates a ContainerRenderer and registers it as a lifecycle observer. onCreateView
 * inflates the page layout and renders the page into it when arguments are present, and keeps the
 * page renderPage returns.
 */
package com.galdalor.model.view;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.galdalor.android.model.Renderable;
import com.galdalor.model.R;

public class PageFragment extends Fragment {
    /**
     * Null until onCreateView renders, and also when there are no arguments or the page id is not
     * found.
     */
    @Nullable
    private Renderable renderable;

    private ContainerRenderer containerRenderer;

    public PageFragment() {
    }

    public static PageFragment newInstance(@NonNull final String pageId) {
        PageFragment fragment = new PageFragment();
        Bundle args = new Bundle(1);
        args.putString("INTENT_EXTRA_PAGE_ID", pageId);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    public Renderable getRenderable() {
        return renderable;
    }

    /**
     * Null before onAttach; otherwise the renderer's own record of the last page it looked up.
     */
    @Nullable
    public Renderable getRenderableFromContainerRenderer() {
        return (containerRenderer != null) ? containerRenderer.getRenderable() : null;
    }

    @Override
    public void onAttach(Context context) {
        containerRenderer = new ContainerRenderer(context);
        getLifecycle().addObserver(containerRenderer);

        super.onAttach(context);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Without arguments the empty layout is returned and nothing is rendered.
        final boolean renderPageAllowed = getArguments() != null;
        final View rootView = inflater.inflate(R.layout.fragment_page, container, false);

        if (renderPageAllowed) {

            final String pageId = getArguments().getString("INTENT_EXTRA_PAGE_ID");
            renderable = containerRenderer.renderPage(pageId, rootView);
        }

        return rootView;
    }
}
