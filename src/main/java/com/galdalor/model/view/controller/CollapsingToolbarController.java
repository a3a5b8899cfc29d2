/*
 * Drives an app bar with a collapsing toolbar from shared events. The constructor registers four
 * receivers with Backbase, which change the title, the shadow, whether the user may move the bar
 * and whether the bar is expanded; all four are unregistered when the lifecycle owner is
 * destroyed. The constructor also installs a behavior that gates user scrolling and dragging on
 * manualExpandCollapseAllowed. It enables the expanded title based on a given view's height and
 * visibility, and resizes a content group as the bar moves.
 */
package com.galdalor.model.view.controller;

import android.content.BroadcastReceiver;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.galdalor.android.Backbase;
import com.galdalor.model.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import org.jetbrains.annotations.NotNull;

public final class CollapsingToolbarController extends Controller {
    /**
     * Read by CustomAppBarLayoutBehavior on every nested scroll start and drag check. It defaults
     * to false, so the bar ignores user gestures until an allow-manual event sets it.
     */
    boolean manualExpandCollapseAllowed;
    private final BroadcastReceiver setTitleReceiver = new CollapsingToolbarController$SetTitleReceiver(this, 0);
    private final BroadcastReceiver setShadowToTollbarReceiver = new CollapsingToolbarController$SetShadowToTollbarReceiver(this, 0);
    private final BroadcastReceiver allowManualReceiver = new CollapsingToolbarController$AllowManualReceiver(this, 0);
    private final BroadcastReceiver collapseToolbarReceiver = new CollapsingToolbarController$CollapseToolbarReceiver(this, 0);
    private final AppBarLayout appBarLayout;
    private final CollapsingToolbarLayout collapsingToolbarLayout;
    private final Toolbar toolbar;

    public CollapsingToolbarController(@NonNull Backbase backbase, @NonNull LifecycleOwner lifecycleOwner, @NonNull AppBarLayout appBarLayout, @NonNull CollapsingToolbarLayout collapsingToolbarLayout, @NonNull Toolbar toolbar, @NonNull View view, @NonNull ViewGroup viewGroup) {
        super(lifecycleOwner);
        this.toolbar = toolbar;
        this.appBarLayout = appBarLayout;
        this.collapsingToolbarLayout = collapsingToolbarLayout;
        // As an ARGB int, -1 is opaque white, the same colour setShade(false) applies later.
        toolbar.setBackgroundColor(-1);
        toolbar.setTitleTextColor(ResourcesCompat.getColor(toolbar.getResources(), R.color.almost_black3, null));
        collapsingToolbarLayout.setBackgroundColor(-1);
        // The cast requires the app bar to be a direct child of a CoordinatorLayout. Setting the
        // params back is what installs the new behavior.
        CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) appBarLayout.getLayoutParams();
        layoutParams.setBehavior(new CustomAppBarLayoutBehavior());
        appBarLayout.setLayoutParams(layoutParams);
        // The expanded title is enabled only while the given view has a nonzero height and is not
        // GONE. This is checked again on every layout change of the app bar.
        appBarLayout.addOnLayoutChangeListener((v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) ->
                collapsingToolbarLayout.setTitleEnabled(!(view.getHeight() == 0 || view.getVisibility() == View.GONE)));
        // Resizes the content group so it fills the space left below the app bar.
        appBarLayout.addOnOffsetChangedListener((AppBarLayout.OnOffsetChangedListener) (layout, offset) -> {
            CoordinatorLayout.LayoutParams groupParams = (CoordinatorLayout.LayoutParams) viewGroup.getLayoutParams();
            View parent = (View) viewGroup.getParent();
            // The offset is 0 when the bar is fully expanded and turns negative as it scrolls up,
            // so the group grows while the bar collapses. Example: parent 2000 tall with top
            // padding 50 and bottom padding 30, bar 600 tall, offset -200 gives 2000 - 400 - 30 -
            // 50 = 1520. Margins of 10 and 10 then reduce that to 1500.
            groupParams.height = ((parent.getHeight() - (layout.getHeight() + offset)) - parent.getPaddingBottom()) - parent.getPaddingTop();
            groupParams.height -= groupParams.bottomMargin + groupParams.topMargin;
            viewGroup.setLayoutParams(groupParams);
        });
        // Receivers are registered once here and removed only on ON_DESTROY, so they stay active
        // through stop and start.
        addObservers(backbase);
        lifecycleOwner.getLifecycle().addObserver((LifecycleEventObserver) (source, event) -> {
            if (event == Lifecycle.Event.ON_DESTROY) {
                backbase.unregisterObserver(this.setTitleReceiver);
                backbase.unregisterObserver(this.setShadowToTollbarReceiver);
                backbase.unregisterObserver(this.allowManualReceiver);
                backbase.unregisterObserver(this.collapseToolbarReceiver);
            }
        });
    }

    private void addObservers(Backbase backbase) {
        backbase.registerObserver("bb.event.shared.collapsing-toolbar.set-shadow", this.setTitleReceiver);
        backbase.registerObserver("bb.event.shared.collapsing-toolbar.set-title", this.setShadowToTollbarReceiver);
        backbase.registerObserver("bb.event.shared.collapsing-toolbar.allow-manual", this.allowManualReceiver);
        backbase.registerObserver("bb.event.shared.collapsing-toolbar.set-collapsed", this.collapseToolbarReceiver);
    }

    /**
     * The argument goes straight to setExpanded, so true expands the bar and false collapses it,
     * whatever the parameter name suggests.
     */
    public void collapseToolbar(boolean expanded) {
        this.appBarLayout.setExpanded(expanded);
    }

    public void setManualExpandCollapseAllowed(boolean allowed) {
        this.manualExpandCollapseAllowed = allowed;
    }

    public void setShade(boolean shadow) {
        // True swaps the backgrounds of both views for the shadow drawable. False replaces that
        // drawable with a plain white colour on both.
        if (shadow) {
            Toolbar toolbar = this.toolbar;
            toolbar.setBackground(ContextCompat.getDrawable(toolbar.getContext(), R.drawable.shadow_background));
            CollapsingToolbarLayout collapsingToolbarLayout = this.collapsingToolbarLayout;
            collapsingToolbarLayout.setBackground(ContextCompat.getDrawable(collapsingToolbarLayout.getContext(), R.drawable.shadow_background));
            return;
        }
        Toolbar toolbar = this.toolbar;
        toolbar.setBackgroundColor(ContextCompat.getColor(toolbar.getContext(), R.color.white));
        CollapsingToolbarLayout collapsingToolbarLayout = this.collapsingToolbarLayout;
        collapsingToolbarLayout.setBackgroundColor(ContextCompat.getColor(collapsingToolbarLayout.getContext(), R.color.white));
    }

    /**
     * Setting the title on both views keeps the text the same whether the collapsing layout's
     * title or the toolbar's own title is the one showing.
     */
    public void setTitle(@NonNull String title) {
        this.toolbar.setTitle(title);
        this.collapsingToolbarLayout.setTitle(title);
    }

    /**
     * Both hooks return manualExpandCollapseAllowed. When it is false, content scrolls do not
     * start moving the bar and direct drags on it are refused. Calls to setExpanded from events
     * still move it.
     */
    public final class CustomAppBarLayoutBehavior extends AppBarLayout.Behavior {
        @Override
        public boolean onStartNestedScroll(@NotNull CoordinatorLayout coordinatorLayout, @NotNull AppBarLayout appBarLayout, @NotNull View directTargetChild, View target, int axes, int type) {
            return CollapsingToolbarController.this.manualExpandCollapseAllowed;
        }

        public CustomAppBarLayoutBehavior() {
            setDragCallback(new DragCallback() {
                @Override
                public boolean canDrag(@NonNull AppBarLayout appBarLayout) {
                    return CollapsingToolbarController.this.manualExpandCollapseAllowed;
                }
            });
        }
    }
}
