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
    public static final int titleLabel = R.id.title_label;
    public static final int progressBar = R.id.progress_bar;
    public static final int retryButton = R.id.retry_button;
    public static final int overlayContainer = R.id.overlay_container;
    public static final int keystrokeField = R.id.keystroke_field;

    private Id() {
    }
}
