package app.base;

import com.lannono.whitelabel.R;

/**
 * The app's string resource ids under the names its screens use.
 */
public final class StringIds {
    public static final int sdk_error_title = R.string.sdk_error_title;
    public static final int initialization_error = R.string.initialization_error;
    public static final int close_app = R.string.close_app;

    private StringIds() {
    }
}
