/*
 * Adds two queryable flags to Android's touch callback: drag released and swiped away.
 */
package com.galdalor.mobilenotifications.presentation.design;

import android.view.View;

public interface AlertTouchListener extends View.OnTouchListener {
    public boolean getDraggedReleased();
    public boolean getSwipedAway();
}
