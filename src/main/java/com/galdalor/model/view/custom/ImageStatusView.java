/*
 * Circular status badge: a white-tinted icon over a coloured circle background chosen by
 * setStatus.
 */
package com.galdalor.model.view.custom;

import android.content.Context;
import android.graphics.PorterDuff;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;

import com.galdalor.model.R;

public class ImageStatusView extends AppCompatImageView {
    public enum Status {
        SUCCESS, PENDING, REJECTED
    }

    public ImageStatusView(Context context) {
        this(context, null);
    }

    public ImageStatusView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The white SRC_IN filter is applied once here, so every icon set later by setStatus is drawn
     * white regardless of its own colours.
     */
    public ImageStatusView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        setColorFilter(ContextCompat.getColor(getContext(), R.color.white), PorterDuff.Mode.SRC_IN);
    }

    /**
     * Replaces both the image and the background on each call. Switching on a null status throws
     * NullPointerException.
     */
    public void setStatus(Status status) {
        switch (status) {
            case SUCCESS:
                setImageResource(R.drawable.ic_check);
                setBackground(new ColorCircleDrawable(ContextCompat.getColor(getContext(), R.color.support_success)));
                break;
            case REJECTED:
                setImageResource(R.drawable.ic_close_cross);
                setBackground(new ColorCircleDrawable(ContextCompat.getColor(getContext(), R.color.support_danger)));
                break;
            case PENDING:
                setImageResource(R.drawable.ic_status_pending);
                setBackground(new ColorCircleDrawable(ContextCompat.getColor(getContext(), R.color.grey)));
                break;
            // No branch reaches here with the three current constants; a new constant would leave
            // the view unchanged.
            default:
                break;
        }
    }
}
