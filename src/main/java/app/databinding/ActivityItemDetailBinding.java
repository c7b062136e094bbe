package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import app.base.DeviceManagementLayouts;
import app.base.Id;

/**
 * Binds activity_item_detail: the included toolbar and the views showing one activity item.
 */
public final class ActivityItemDetailBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ToolbarLayoutBinding toolbarLayout;

  @NonNull
  public final AppCompatImageView activityDetailImageEmpty;

  @NonNull
  public final TextView organisationName;

  @NonNull
  public final TextView activityType;

  @NonNull
  public final TextView activityCreatedTime;

  @NonNull
  public final TextView activityCompletedDate;

  @NonNull
  public final TextView activityResult;

  private ActivityItemDetailBinding(@NonNull final LinearLayout rootView,
      @NonNull final ToolbarLayoutBinding toolbarLayout,
      @NonNull final AppCompatImageView activityDetailImageEmpty,
      @NonNull final TextView organisationName, @NonNull final TextView activityType,
      @NonNull final TextView activityCreatedTime, @NonNull final TextView activityCompletedDate,
      @NonNull final TextView activityResult) {
    this.rootView = rootView;
    this.toolbarLayout = toolbarLayout;
    this.activityDetailImageEmpty = activityDetailImageEmpty;
    this.organisationName = organisationName;
    this.activityType = activityType;
    this.activityCreatedTime = activityCreatedTime;
    this.activityCompletedDate = activityCompletedDate;
    this.activityResult = activityResult;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityItemDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false.
   */
  @NonNull
  public static ActivityItemDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(DeviceManagementLayouts.activity_item_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityItemDetailBinding bind(@NonNull View rootView) {
    // On a missing view, id names it in the exception below.
    int id;
    missingId: {
      id = Id.toolbarLayout;
      View toolbarLayout = rootView.findViewById(id);
      if (toolbarLayout == null) {
        break missingId;
      }
      ToolbarLayoutBinding binding_toolbarLayout = ToolbarLayoutBinding.bind(toolbarLayout);

      id = Id.activityDetailImageEmpty;
      AppCompatImageView activityDetailImageEmpty = rootView.findViewById(id);
      if (activityDetailImageEmpty == null) {
        break missingId;
      }

      id = Id.organisationName;
      TextView organisationName = rootView.findViewById(id);
      if (organisationName == null) {
        break missingId;
      }

      id = Id.activityType;
      TextView activityType = rootView.findViewById(id);
      if (activityType == null) {
        break missingId;
      }

      id = Id.activityCreatedTime;
      TextView activityCreatedTime = rootView.findViewById(id);
      if (activityCreatedTime == null) {
        break missingId;
      }

      id = Id.activityCompletedDate;
      TextView activityCompletedDate = rootView.findViewById(id);
      if (activityCompletedDate == null) {
        break missingId;
      }

      id = Id.activityResult;
      TextView activityResult = rootView.findViewById(id);
      if (activityResult == null) {
        break missingId;
      }

      return new ActivityItemDetailBinding((LinearLayout) rootView, binding_toolbarLayout,
          activityDetailImageEmpty, organisationName, activityType, activityCreatedTime,
          activityCompletedDate, activityResult);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
