// Stand-in for com.microblink.fragment.overlay.components.statusmsg.PhotopayStatusMessageTranslator
// (payment-slip scanner SDK, not served here). A stand-in: the camera overlay is not shown here.
package com.microblink.fragment.overlay.components.statusmsg;

public class PhotopayStatusMessageTranslator {
}
