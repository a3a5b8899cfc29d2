/*
 * Lean page given to authenticator renderers, where every instance reports the same static parent
 * page.
 */
package com.galdalor.android.identity;

import androidx.annotation.NonNull;

import com.galdalor.android.core.utils.DoNotObfuscate;
import com.galdalor.android.model.Renderable;
import com.galdalor.android.model.inner.leanitems.LeanPage;

/**
 * Default renderable sent to authenticator renderers.
 *
 */
@DoNotObfuscate
public class BBLeanAuthRenderable extends LeanPage {
    /**
     * Built once when the class loads, and this parent's own getItemParent returns itself.
     */
    private static BBLeanAuthRenderable authenticatorParent = new BBLeanAuthParent();

    @NonNull
    @Override
    public Renderable getItemParent() {
        return authenticatorParent;
    }
}
