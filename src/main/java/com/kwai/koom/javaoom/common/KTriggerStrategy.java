package com.kwai.koom.javaoom.common;

/**
 * When a trigger observer fires.
 */
public enum KTriggerStrategy {
    /**
     * Declares no constants, so a variable of this type can only hold null.
     */
    ;
}
