/*
 * Abstract renderer that holds an optional InputAmountView and draws into it through the abstract
 * render(view). The no-argument render() passes on the held view and returns Unit, or returns null
 * without drawing once close() or setView(null) has cleared it, so callers can tell whether
 * drawing happened.
 */
package com.galdalor.android.design.amount.input.render;

import androidx.annotation.VisibleForTesting;

import com.galdalor.android.design.amount.input.InputAmountView;

import java.io.Closeable;

import kotlin.Unit;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class InputAmountRender implements Closeable {

    @Nullable
    private InputAmountView view;

    public InputAmountRender(@VisibleForTesting @Nullable InputAmountView view) {
        super();
        this.view = view;
    }

    public abstract void render(@NotNull InputAmountView view);

    @Nullable
    public final Unit render() {
        InputAmountView view = this.view;
        if (view == null) {
            return null;
        }
        render(view);
        return Unit.INSTANCE;
    }

    @Override
    public void close() {
        this.view = null;
    }

    @Nullable
    public final InputAmountView getView() {
        return this.view;
    }

    public final void setView(@Nullable InputAmountView view) {
        this.view = view;
    }
}
