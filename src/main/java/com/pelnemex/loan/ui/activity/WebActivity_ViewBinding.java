/*
 * Finds each of the five views WebActivity uses by ID in the given source and stores it in the
 * activity's fields. unbind sets those fields and its own target back to null, and a second unbind
 * throws IllegalStateException.
 */
package com.pelnemex.loan.ui.activity;

import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.pelnemex.loan.R;

public class WebActivity_ViewBinding<T extends WebActivity> implements Unbinder {

  protected T target;

  public WebActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // findRequiredViewAsType fails with the quoted field description when a view is missing or has
    // the wrong type, so the layout must provide all five IDs.
    target.web_view = finder.findRequiredViewAsType(source, R.id.web_view, "field 'web_view'", WebView.class);
    target.rl_back = finder.findRequiredViewAsType(source, R.id.rl_back, "field 'rl_back'", RelativeLayout.class);
    target.txt_title = finder.findRequiredViewAsType(source, R.id.txt_title, "field 'txt_title'", TextView.class);
    target.activity_main = finder.findRequiredViewAsType(source, R.id.activity_main, "field 'activity_main'", LinearLayout.class);
    target.rl_close = finder.findRequiredViewAsType(source, R.id.rl_close, "field 'rl_close'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.web_view = null;
    target.rl_back = null;
    target.txt_title = null;
    target.activity_main = null;
    target.rl_close = null;

    this.target = null;
  }
}
