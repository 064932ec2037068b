// Stand-in for the mediation SDK's native adapter base.
package com.anythink.nativead.unitgroup.api;

import com.anythink.core.api.CustomAdapter;

public abstract class CustomNativeAdapter extends CustomAdapter {
}
