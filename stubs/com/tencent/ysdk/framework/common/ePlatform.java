// Stand-in for the YSDK service's sign-in platforms.
package com.tencent.ysdk.framework.common;

public enum ePlatform {Guest}
