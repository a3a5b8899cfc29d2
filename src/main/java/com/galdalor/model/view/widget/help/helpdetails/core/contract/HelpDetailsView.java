/*
 * Declares a NativeView, typed by a HelpDetailsContract, whose only added operation sets the
 * displayed text.
 */
package com.galdalor.model.view.widget.help.helpdetails.core.contract;

import com.galdalor.android.rendering.android.NativeView;

public interface HelpDetailsView<T extends HelpDetailsContract> extends NativeView<T> {
    void setText(String text);
}
