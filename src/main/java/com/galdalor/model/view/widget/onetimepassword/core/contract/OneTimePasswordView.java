package com.galdalor.model.view.widget.onetimepassword.core.contract;

import com.galdalor.android.rendering.android.NativeView;

/**
 * View of the One Time Password widget.
 */

public interface OneTimePasswordView<T extends OneTimePasswordContract> extends NativeView<T> {

    /**
     * Get code for copy.
     *
     * @return - code to string.
     */
    String getCode();

    /**
     * Set code for one time password.
     *
     * @param code - represent password.
     */
    void setCode(String code);

    /**
     * Set remaining time of the current password.
     *
     * @param texttime - represent time in second.
     */
    void setTime(String texttime);
}
