/*
 * Binds QuickIndexViewActivity's six annotated view fields. Each view is found by resource id
 * through the Finder and cast to its field's type. unbind sets the same fields back to null and
 * then clears the target.
 */
package com.pelnemex.loan.widgets.quickindexview;

import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.pelnemex.loan.R;
import com.pelnemex.loan.widgets.quickindexview.view.QuickIndexBar;

public class QuickIndexViewActivity_ViewBinding<T extends QuickIndexViewActivity> implements Unbinder {
  protected T target;

  public QuickIndexViewActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // A missing view, or one of the wrong type, fails here with an error naming the field in the
    // given description.
    target.txtTitle = finder.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.rlBack = finder.findRequiredViewAsType(source, R.id.rl_back, "field 'rlBack'", RelativeLayout.class);
    target.list = finder.findRequiredViewAsType(source, R.id.list, "field 'list'", ListView.class);
    target.bar = finder.findRequiredViewAsType(source, R.id.bar, "field 'bar'", QuickIndexBar.class);
    target.tvIndexLayout = finder.findRequiredViewAsType(source, R.id.tv_index_layout, "field 'tvIndexLayout'", TextView.class);
    target.ll_empty = finder.findRequiredViewAsType(source, R.id.ll_empty, "field 'll_empty'", LinearLayout.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // Binding can be cleared once only; a second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.txtTitle = null;
    target.rlBack = null;
    target.list = null;
    target.bar = null;
    target.tvIndexLayout = null;
    target.ll_empty = null;

    this.target = null;
  }
}
