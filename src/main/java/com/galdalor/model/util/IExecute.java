package com.galdalor.model.util;

/**
 * Callback for an action that can be executed.
 */
public interface IExecute {
    /**
     * One no-argument, no-result method, so a lambda can implement it.
     */
    public void execute();
}
