package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.base.DeviceManagementLayouts;
import app.base.Id;

/**
 * Binds activity_items: the pull-to-refresh list of activity items and its empty view.
 */
public final class ActivityItemsBinding {
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final RecyclerView activityItemsList;

  @NonNull
  public final TextView emptyView;

  private ActivityItemsBinding(@NonNull final SwipeRefreshLayout rootView,
      @NonNull final SwipeRefreshLayout swipeRefreshLayout,
      @NonNull final RecyclerView activityItemsList, @NonNull final TextView emptyView) {
    this.rootView = rootView;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.activityItemsList = activityItemsList;
    this.emptyView = emptyView;
  }

  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityItemsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false.
   */
  @NonNull
  public static ActivityItemsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(DeviceManagementLayouts.activity_items, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityItemsBinding bind(@NonNull View rootView) {
    // On a missing view, id names it in the exception below.
    int id;
    missingId: {
      id = Id.activityItemsList;
      RecyclerView activityItemsList = rootView.findViewById(id);
      if (activityItemsList == null) {
        break missingId;
      }

      id = Id.emptyView;
      TextView emptyView = rootView.findViewById(id);
      if (emptyView == null) {
        break missingId;
      }

      SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) rootView;

      return new ActivityItemsBinding((SwipeRefreshLayout) rootView, swipeRefreshLayout,
          activityItemsList, emptyView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
