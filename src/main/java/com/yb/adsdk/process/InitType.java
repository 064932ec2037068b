/*
 * Names the steps the init flow can run; one exists.
 */
package com.yb.adsdk.process;

public enum InitType {PermissionChecker}
