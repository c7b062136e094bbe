/*
 * Binds the web view layout to typed fields: the toolbar include and the web view that shows a
 * document. inflate builds the tree unattached, adds it to the parent only when asked, then calls
 * bind. bind finds each view through ViewLookup.findChildViewById. A missing view ends the lookup
 * with a NullPointerException naming its id.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.base.DeviceManagementLayouts;
import app.base.Id;
import context.ViewLookup;

/**
 * Binds webview: the included toolbar and the web view that shows a document.
 */
public final class WebviewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ToolbarLayoutBinding toolbarLayout;

  @NonNull
  public final WebView webView;

  private WebviewBinding(@NonNull final LinearLayout rootView,
      @NonNull final ToolbarLayoutBinding toolbarLayout, @NonNull final WebView webView) {
    this.rootView = rootView;
    this.toolbarLayout = toolbarLayout;
    this.webView = webView;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WebviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached and adding afterwards keeps the parent's layout params; with
    // attachToParent true the parent must not be null.
    View root = inflater.inflate(DeviceManagementLayouts.webview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WebviewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = Id.toolbarLayout;
      View toolbarLayout = ViewLookup.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }
      // The toolbar is bound before the web view is looked up, so a layout missing both reports
      // the toolbar's id.
      ToolbarLayoutBinding bindingToolbarLayout = ToolbarLayoutBinding.bind(toolbarLayout);

      id = Id.webView;
      WebView webView = ViewLookup.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // The cast needs the webview layout's root to be a LinearLayout; another root type throws
      // ClassCastException.
      return new WebviewBinding((LinearLayout) rootView, bindingToolbarLayout, webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
