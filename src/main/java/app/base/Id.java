package app.base;

import com.lannono.whitelabel.R;

/**
 * The app's view and menu item ids under the names its screens use.
 */
public final class Id {
    public static final int defaultMenuItem = R.id.navigation_activity;
    public static final int navigation = R.id.navigation;
    public static final int toolbarLayout = R.id.toolbar_layout;
    public static final int toolbarTitle = R.id.toolbar_title;

    private Id() {
    }
}
