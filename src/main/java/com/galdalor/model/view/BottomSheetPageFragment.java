/*
 * Shows a model page inside a Material bottom-sheet dialog. newInstance stores the page id in the
 * arguments. onAttach creates a ContainerRenderer and registers it as a lifecycle observer, so
 * rendering follows the fragment's pause, resume, stop and destroy. onCreateView inflates the
 * sheet layout and has the renderer fill it, and a layout listener keeps the sheet's peek height
 * equal to its content.
 */
package com.galdalor.model.view;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.galdalor.model.R;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

public class BottomSheetPageFragment extends BottomSheetDialogFragment {

    private ContainerRenderer containerRenderer;

    public BottomSheetPageFragment() {
    }

    public static BottomSheetPageFragment newInstance(@NonNull final String pageId) {
        BottomSheetPageFragment fragment = new BottomSheetPageFragment();
        Bundle args = new Bundle(1);
        args.putString("INTENT_EXTRA_PAGE_ID", pageId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        // The renderer must exist before onCreateView, which calls renderPage on it.
        containerRenderer = new ContainerRenderer(context);
        getLifecycle().addObserver(containerRenderer);

        super.onAttach(context);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View rootView = inflater.inflate(R.layout.fragment_bottom_sheet, container, false);

        // Relies on the arguments set by newInstance; a fragment made only with the default
        // constructor has none.
        final String pageId = getArguments().getString("INTENT_EXTRA_PAGE_ID");

        containerRenderer.renderPage(pageId, rootView);

        // When the root view's top or bottom moves, the content has grown or shrunk. The peek
        // height is then set to the sheet's current height so the collapsed sheet shows all of it.
        // A layout pass is requested on the coordinator's parent to apply it. Width-only changes
        // are ignored.
        rootView.addOnLayoutChangeListener((v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) -> {
            if (top != oldTop || bottom != oldBottom) {
                BottomSheetDialog dialog = (BottomSheetDialog) getDialog();
                FrameLayout bottomSheet = dialog.findViewById(R.id.design_bottom_sheet);
                CoordinatorLayout parent = (CoordinatorLayout) bottomSheet.getParent();
                BottomSheetBehavior<FrameLayout> behaviour = BottomSheetBehavior.from(bottomSheet);
                behaviour.setPeekHeight(bottomSheet.getHeight());
                parent.getParent().requestLayout();
            }
        });
        return rootView;
    }
}
