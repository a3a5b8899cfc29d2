package com.galdalor.android.widget.password.core.contract;

import com.galdalor.android.rendering.android.NativeView;

/**
 * PasswordWidget view in the MVC architecture. This contract is used as a communication bridge between the library
 * widget (controller side) and the actual view for the widget (view side).
 */
public interface PasswordView<T extends PasswordContract> extends NativeView<T> {

}
