/*
 * Extends NativeContract with a single call that TargetingRenderer uses to start choosing a
 * targeting alternative.
 */
package com.galdalor.android.rendering.targeting;

import com.galdalor.android.rendering.android.NativeContract;

public interface AlternativeSelector extends NativeContract {
    void selectAlternative();
}
