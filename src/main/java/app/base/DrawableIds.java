package app.base;

import com.lannono.whitelabel.R;

/**
 * The app's drawable resource ids under the names its screens use.
 */
public final class DrawableIds {
    public static final int homeIndicator = R.drawable.home_indicator;
    public static final int tickAnimation = R.drawable.tick_animation;
    public static final int device_list_divider = R.drawable.device_list_divider;
    public static final int divider = R.drawable.device_list_divider;
    public static final int up_indicator = R.drawable.cs_back_arrow;
    public static final int activity_item_placeholder = R.drawable.cs_default_logo;

    private DrawableIds() {
    }
}
