/*
 * Interface with no methods, so implementing it adds no obligations.
 */
package com.yb.adsdk.listener;

public interface LifeCycleListener {
}
