/*
 * Shows one bottom sheet page at a time and dismisses it on a back press or on a shared dismiss
 * event. Two receivers are subscribed through EventObservable for the lifecycle owner: one
 * dismisses the sheet, the other sets whether it may be dismissed. currentFragment is the state
 * shared by those receivers and the back handling.
 */
package com.galdalor.model.view.controller;

import android.content.BroadcastReceiver;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LifecycleOwner;

import com.galdalor.model.util.EventObservable;
import com.galdalor.model.view.BottomSheetPageFragment;

public final class BottomSheetController extends Controller {
    /**
     * Sheet created by the last openBottomSheet call. It is null before the first call and still
     * set after that sheet is dismissed, so the checks below test visibility and not only null.
     */
    BottomSheetPageFragment currentFragment;
    private BroadcastReceiver collapseReceiver = new BottomSheetController$CollapseReceiver(this, 0);
    private BroadcastReceiver closableReceiver = new BottomSheetController$ClosableReceiver(this, 0);
    private FragmentManager fragmentManager;

    public BottomSheetController(@NonNull LifecycleOwner lifecycleOwner, @NonNull FragmentManager fragmentManager) {
        super(lifecycleOwner);
        this.fragmentManager = fragmentManager;
        new EventObservable("bb.event.shared.dismissible.dismiss").observe(getLifecycleOwner(), this.collapseReceiver);
        new EventObservable("bb.event.shared.dismissible.set-mode").observe(getLifecycleOwner(), this.closableReceiver);
    }

    final void collapseBottomSheetIfClosable() {
        if (isBottomSheetExpanded() && isBottomSheetClosable()) {
            this.currentFragment.dismiss();
        }
    }

    private boolean isBottomSheetClosable() {
        DialogFragment dialogFragment = this.currentFragment;
        return dialogFragment != null && dialogFragment.isCancelable();
    }

    private boolean isBottomSheetExpanded() {
        Fragment fragment = this.currentFragment;
        return fragment != null && fragment.isVisible();
    }

    @Override
    public boolean handleBackButtonPress() {
        if (!isBottomSheetExpanded()) {
            return false;
        }
        collapseBottomSheetIfClosable();
        return true;
    }

    public void openBottomSheet(String pageId) {
        BottomSheetPageFragment bottomSheetPageFragment = this.currentFragment;
        // Dismissing the previous sheet first keeps at most one sheet showing before the field is
        // replaced.
        if (bottomSheetPageFragment != null) {
            bottomSheetPageFragment.dismiss();
        }
        this.currentFragment = BottomSheetPageFragment.newInstance(pageId);
        this.currentFragment.show(this.fragmentManager, this.currentFragment.getTag());
    }
}
