/*
 * Renders a page like PageRenderer, except every child, even a single one, is wrapped in its own
 * full-width, content-height FrameLayout and added to the page view. This gives each child a frame
 * regardless of how many children the page has.
 */
package com.galdalor.android.rendering.page;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.galdalor.android.core.utils.DoNotObfuscate;
import com.galdalor.android.model.Renderable;

@DoNotObfuscate
public class UniformPageRenderer extends PageRenderer {

    public UniformPageRenderer(@NonNull Context context) {
        super(context);
    }

    @Override
    public void start(@NonNull Renderable renderable, @NonNull ViewGroup insertPoint) {
        this.insertPoint = insertPoint;
        this.renderable = renderable;

        view = initializeView(context, this.renderable, insertPoint, this);

        // With no children, only the page view is created and nothing is added to it.
        for (Renderable child : this.renderable.getChildren()) {
            FrameLayout frame = new FrameLayout(context);
            frame.setLayoutParams(new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

            renderChild(child, frame);

            view.addView(frame, child);
        }
    }
}
