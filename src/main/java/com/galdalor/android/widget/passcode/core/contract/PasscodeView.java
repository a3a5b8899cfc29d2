/*
 * Ties a native view to a passcode contract and adds no members.
 */
package com.galdalor.android.widget.passcode.core.contract;

import com.galdalor.android.rendering.android.NativeView;

public interface PasscodeView<T extends PasscodeContract> extends NativeView<T> {

}
