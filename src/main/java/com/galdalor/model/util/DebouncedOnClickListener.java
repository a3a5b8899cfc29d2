/*
 * Click listener that runs onDebouncedClick only when the inherited isDebounced check passes for
 * the view.
 */
package com.galdalor.model.util;

import android.view.View;

public abstract class DebouncedOnClickListener extends GenericDebouncedEvent implements View.OnClickListener {

	@Override
	public final void onClick(final View v) {
		if (isDebounced(v)) {
			onDebouncedClick(v);
		}
	}

	public abstract void onDebouncedClick(View v);
}
