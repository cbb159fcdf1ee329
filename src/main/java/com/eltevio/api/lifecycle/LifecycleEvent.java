/*
 * Two-value enum with no fields or methods of its own.
 */
package com.eltevio.api.lifecycle;

/**
 * Screen lifecycle events that a server call can be bound to (bindUntilEvent).
 */
public enum LifecycleEvent {
    STOP, DESTROY
}
