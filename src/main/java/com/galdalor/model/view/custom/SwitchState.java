package com.galdalor.model.view.custom;

/**
 * State of a switch.
 */
public enum SwitchState {

    /**
     * Selection and enablement are two separate pairs held in one enum.
     */
    SELECTED,

    UNSELECTED,

    ENABLED,

    DISABLED;
}
