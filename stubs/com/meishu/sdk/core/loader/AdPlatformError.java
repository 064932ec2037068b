// Stand-in for the ad network's error of an underlying ad platform; nothing makes one here.
package com.meishu.sdk.core.loader;

public class AdPlatformError {
}
