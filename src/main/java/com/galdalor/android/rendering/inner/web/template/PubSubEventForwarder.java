/*
 * Runnable posted by PubSubBridge.dispatchEvent that replays one native event inside the page. It
 * evaluates a gadgets.pubsub.publish call with scope 'SYSTEM'. The event data is inserted as a
 * JavaScript expression and passed through JSON.stringify and JSON.parse, so subscribers get a
 * plain copy.
 */
package com.galdalor.android.rendering.inner.web.template;

import com.galdalor.android.core.pubsub.PubSubEvent;
import com.galdalor.android.core.utils.BBLogger;

final class PubSubEventForwarder implements Runnable {
  private PubSubBridge bridge;
  private PubSubEvent event;

  public PubSubEventForwarder(PubSubBridge bridge, PubSubEvent event) {
    this.bridge = bridge;
    this.event = event;
  }

  @Override
  public final void run() {
    BBLogger.debug(PubSubBridge.getTag(), "Firing back the event " + this.event
        .getEventName() + "");
    if(PubSubBridge.getWebView(bridge) != null) {
      PubSubBridge.getWebView(bridge).evaluateJs("javascript:gadgets." +
          "pubsub.publish(" + "'" + this.event
          .getEventName() + "', JSON.parse(JSON.stringify(" +
          this.event.getData() + ")), null, 'SYSTEM')");
    }
  }
}
