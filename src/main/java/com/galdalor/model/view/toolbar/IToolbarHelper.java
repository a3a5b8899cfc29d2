package com.galdalor.model.view.toolbar;

/**
 * Receives toolbar actions; the only one declared is the video icon click.
 */
public interface IToolbarHelper {

    /**
     * Video ICON CLICK
     */
    void videoIconClick();

}
