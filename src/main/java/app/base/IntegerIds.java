package app.base;

import com.lannono.whitelabel.R;

/**
 * The app's integer resource ids (durations in milliseconds) under the names its screens use.
 */
public final class IntegerIds {
    public static final int showDelay = R.integer.tick_show_delay;
    public static final int tickAnimationDuration = R.integer.tick_animation_duration;
    public static final int tickHoldDuration = R.integer.tick_hold_duration;
    public static final int fadeOutDuration = R.integer.tick_fade_out_duration;

    private IntegerIds() {
    }
}
