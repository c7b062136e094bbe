package com.lannono.sdk.internal;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

/**
 * Base of the SDK's help sheets: a bottom sheet dialog that a parent fragment shows over its own
 * screen and dismisses again.
 */
public abstract class BaseFragment extends BottomSheetDialogFragment {
}
