/*
 * Names of two sitemap sections, which can be passed to Model.getSiteMapItemChildrenFor(String);
 * the private constructor prevents instances.
 */
package com.galdalor.android.model;

import com.galdalor.android.core.utils.DoNotObfuscate;

@DoNotObfuscate
public class SiteMapSections {

    @SuppressWarnings("unused")
    public static final String MAIN_MENU = "navroot_mainmenu";

    @SuppressWarnings("unused")
    public static final String NOT_IN_MENU = "navroot_notinmenu";

    private SiteMapSections() {
    };
}
