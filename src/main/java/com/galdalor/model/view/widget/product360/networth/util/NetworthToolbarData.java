/*
 * Mutable holder for the networth toolbar's amount, subtitle and prefix; the networth views
 * publish it as the payload of the "bb.event.show.networth.title.data" event.
 */
package com.galdalor.model.view.widget.product360.networth.util;

import com.galdalor.model.client.products.data.NetworthAmount;

/**
 * Class that contains data that will be in the networth toolbar
 */
public final class NetworthToolbarData {
    private String subtitle;
    private NetworthAmount networthAmount;
    /**
     * Defaults to an empty string and neither constructor sets it, so only setPrefix changes it;
     * after the no-arg constructor, the subtitle and amount stay null.
     */
    private String prefix = "";

    public NetworthToolbarData() {}

    public NetworthToolbarData(NetworthAmount networthAmount, String subtitle) {
        this.subtitle = subtitle;
        this.networthAmount = networthAmount;
    }

    public NetworthAmount getNetworthAmount() {
        return networthAmount;
    }

    public String getPrefix() {
        return prefix;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setNetworthAmount(NetworthAmount networthAmount) {
        this.networthAmount = networthAmount;
    }

    public void setPrefix(String prefix) {
        this.prefix = prefix;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }
}
