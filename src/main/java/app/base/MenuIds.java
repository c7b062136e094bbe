package app.base;

import com.lannono.whitelabel.R;

/**
 * The app's menu resource ids under the names its screens use.
 */
public final class MenuIds {
    public static final int activity_item_detail = R.menu.activity_item_detail;

    private MenuIds() {
    }
}
