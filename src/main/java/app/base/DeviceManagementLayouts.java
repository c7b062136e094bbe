package app.base;

import com.lannono.whitelabel.R;

/**
 * The app's layout resource ids under the names its screens use.
 */
public final class DeviceManagementLayouts {
    public static final int activity_splash = R.layout.activity_splash;
    public static final int activity_main = R.layout.activity_main;
    public static final int toolbar_layout = R.layout.toolbar_layout;
    public static final int spinner_form = R.layout.spinner_form;
    public static final int activity_onboarding = R.layout.activity_onboarding;
    public static final int webview = R.layout.webview;
    public static final int organisation_selection_view = R.layout.organisation_selection_view;
    public static final int main_container = R.layout.main_container;
    public static final int switch_panel = R.layout.switch_panel;
    public static final int switch_row = R.layout.switch_row;
    public static final int organisation_selection = R.layout.organisation_selection;
    public static final int progress_input = R.layout.progress_input;
    public static final int activityItem = R.layout.activity_item;
    public static final int managedDeviceItem = R.layout.managed_device_item;
    public static final int maxDeviceBanner = R.layout.max_device_banner;
    public static final int recycler_list = R.layout.recycler_list;
    public static final int button_grid = R.layout.button_grid;
    public static final int tickBackground = R.layout.tick_background;
    public static final int fragment_device_management = R.layout.fragment_device_management;
    public static final int activity_item_detail = R.layout.activity_item_detail;
    public static final int activity_items = R.layout.activity_items;
    public static final int activity_transaction_completion = R.layout.activity_transaction_completion;
    public static final int fragment_passcode = R.layout.fragment_passcode;

    private DeviceManagementLayouts() {
    }
}
