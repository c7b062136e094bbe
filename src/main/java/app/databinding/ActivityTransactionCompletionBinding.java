package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.base.DeviceManagementLayouts;

/**
 * Binds activity_transaction_completion, an empty screen behind the completion toast.
 */
public final class ActivityTransactionCompletionBinding {
  @NonNull
  private final FrameLayout rootView;

  private ActivityTransactionCompletionBinding(@NonNull final FrameLayout rootView) {
    this.rootView = rootView;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTransactionCompletionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false.
   */
  @NonNull
  public static ActivityTransactionCompletionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(DeviceManagementLayouts.activity_transaction_completion, parent,
        false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTransactionCompletionBinding bind(@NonNull View rootView) {
    return new ActivityTransactionCompletionBinding((FrameLayout) rootView);
  }
}
