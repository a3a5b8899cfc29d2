package com.galdalor.android.retail.journey.app.common.session;

/**
 * Declares no methods, so implementing it requires no extra code.
 */
public interface SessionEndedRouter {

}
