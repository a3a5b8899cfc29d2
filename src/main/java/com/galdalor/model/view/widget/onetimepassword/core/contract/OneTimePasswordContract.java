package com.galdalor.model.view.widget.onetimepassword.core.contract;

import com.galdalor.android.rendering.android.NativeContract;

/**
 * Contract of the One Time Password widget.
 */
public interface OneTimePasswordContract extends NativeContract {

    /**
     * Open re-enter pin from a custom button Re-enter PIN.
     */
    void openReEnterPin();
}
