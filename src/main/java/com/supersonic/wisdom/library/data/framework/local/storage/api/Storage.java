package com.supersonic.wisdom.library.data.framework.local.storage.api;

/**
 * Marker for event storage back ends.
 */
public interface Storage {
}
