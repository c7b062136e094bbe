package app.base;

import com.lannono.whitelabel.R;

/**
 * The app's layout resource ids under the names its screens use.
 */
public final class DeviceManagementLayouts {
    public static final int activity_splash = R.layout.activity_splash;
    public static final int activity_main = R.layout.activity_main;
    public static final int toolbar_layout = R.layout.toolbar_layout;
    public static final int progress_input = R.layout.progress_input;

    private DeviceManagementLayouts() {
    }
}
