/*
 * Shows a full-screen placeholder whose title and message come from the renderable's preferences
 * and whose background image is loaded as content. onCreate hides the toolbar, inflates the layout
 * into the parent and fills the two text views. onResume then fetches the image by the "image"
 * preference path within the current experience and fades it in. The inflated view is kept in a
 * field so the asynchronous content callback can find the image view later.
 */
package com.galdalor.model.view.placeholder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.Lifecycle;

import com.galdalor.android.Backbase;
import com.galdalor.android.content.BBContentItem;
import com.galdalor.android.core.utils.BBLogger;
import com.galdalor.android.listeners.ContentListener;
import com.galdalor.android.utils.net.response.Response;
import com.galdalor.model.R;
import com.galdalor.model.util.EventHelper;
import com.galdalor.model.view.toolbar.ToolbarEvent;
import com.galdalor.model.view.toolbar.ToolbarPage;
import com.galdalor.model.view.widget.BaseNativeView;

/**
 * View to display the comingsoon placeholder widget.
 */
public class ComingSoonPlaceholderWidgetView extends BaseNativeView<PlaceholderContract> {
    static final String TAG = "ComingSoonPlaceholderWidgetView";
    /**
     * Length of the background image fade-in, in milliseconds.
     */
    private static final int ALPHA_ANIMATION_DURATION_MS = 250;
    /**
     * Assigned in onCreate and read later inside the content callback, so onCreate has to have run
     * before that callback arrives.
     */
    View view;

    public ComingSoonPlaceholderWidgetView(Context context) {
        super(context);
    }

    @Override
    public void onCreate(ViewGroup parent) {
        super.onCreate(parent);

        //Hide toolbar
        EventHelper.publish("bb.event.toolbar.change", new ToolbarEvent(ToolbarPage.NO_TOOLBAR));
        // With a non-null parent, inflate attaches the layout to it and returns the parent itself,
        // so later findViewById calls search the whole parent.
        view = LayoutInflater.from(getContext()).inflate(R.layout.comingsoon_placeholder_widget_view, parent);

        String title = getContract().getRenderable().getPreference("title");
        String message = getContract().getRenderable().getPreference("message");

        TextView tvTitle = view.findViewById(R.id.tvComingSoonTitle);
        TextView tvMessage = view.findViewById(R.id.tvComingSoonMessage);

        tvTitle.setText(title);
        tvMessage.setText(message);
    }

    @Override
    public void onResume() {
        super.onResume();
        // This runs on every resume, so the image is requested again each time the view comes back
        // to the foreground.
        final String preference = getContract().getRenderable().getPreference("image");
        final String experienceId = Backbase.getInstance().getCurrentModel().getExperience().getId();

        Backbase.getInstance().getContentByPath(preference, experienceId, new ContentListener() {
            @Override
            public void onError(Response response) {
                BBLogger.error(TAG, "Cannot retrieve content " + preference);
            }

            @Override
            public void onSuccess(BBContentItem bbContentItem) {
                // The content may arrive after the view has paused; the image is only touched
                // while the lifecycle is at least RESUMED, so a late result is dropped and the
                // next resume requests it again.
                if (getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED)) {
                    final ImageView imageView = view.findViewById(R.id.ivBackground);
                    imageView.setImageBitmap(bbContentItem.getImage());
                    // The image starts fully transparent so the animation below fades it from 0 to
                    // 1 over 250 ms.
                    imageView.setAlpha(0f);
                    imageView.animate()
                            .alpha(1f)
                            .setDuration(ALPHA_ANIMATION_DURATION_MS)
                            .start();
                }
            }
        });
    }
}
