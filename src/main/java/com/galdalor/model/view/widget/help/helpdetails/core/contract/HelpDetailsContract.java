/*
 * Declares the contract type for the help details view and adds nothing to NativeContract.
 */
package com.galdalor.model.view.widget.help.helpdetails.core.contract;

import com.galdalor.android.rendering.android.NativeContract;

public interface HelpDetailsContract extends NativeContract {

}
