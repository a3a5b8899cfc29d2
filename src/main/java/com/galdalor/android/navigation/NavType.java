package com.galdalor.android.navigation;

import com.galdalor.android.core.utils.DoNotObfuscate;

/**
 * Relationship of the target page to the origin page of a navigation, derived from the sitemap.
 */
@DoNotObfuscate
public enum NavType {
    /** The target is the parent of the origin. */
    PARENT,
    /** The target is the root ancestor (top sitemap item) of the origin. */
    ROOT_ANCESTOR,
    /** The navigation starts from the experience itself, or targets a root item. */
    ROOT,
    /** The target is the origin itself. */
    SELF,
    /** The target has the same parent as the origin. */
    SIBLING,
    /** The target is a child of the origin. */
    CHILD,
    /** The target is a page with no direct relationship to the origin. */
    OTHER,
    /** The target is an external URL. */
    EXTERNAL,
    /** The target could not be resolved to a page. */
    NONE
}
