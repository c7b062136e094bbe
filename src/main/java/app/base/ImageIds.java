package app.base;

import com.lannono.whitelabel.R;

/**
 * The app's color resource ids for avatars and images under the names its screens use.
 */
public final class ImageIds {
    public static final int avatarFill = R.color.avatarFill;
    public static final int avatarBorder = R.color.avatarBorder;
    public static final int circleBorder = R.color.circleBorder;
    public static final int error_text_color = R.color.error_text_color;
    public static final int success_text_color = R.color.success_text_color;
    public static final int icon = R.color.primary;

    private ImageIds() {
    }
}
