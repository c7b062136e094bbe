package app.base;

import com.lannono.whitelabel.R;

/**
 * The app's color resource ids for avatars and images under the names its screens use.
 */
public final class ImageIds {
    public static final int avatarFill = R.color.avatarFill;
    public static final int avatarBorder = R.color.avatarBorder;
    public static final int circleBorder = R.color.circleBorder;

    private ImageIds() {
    }
}
