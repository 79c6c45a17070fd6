/*
 * Butter Knife binding for IndexActivity. The constructor looks up the three radio buttons and the
 * main panel by id in source and writes them into the activity's fields. unbind nulls those fields
 * and the stored target, so a second call throws.
 */
package com.pelnemex.loan.ui.activity;

import android.widget.FrameLayout;
import android.widget.RadioButton;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.pelnemex.loan.R;

// Generated code from Butter Knife. Do not modify!
public class IndexActivity_ViewBinding<T extends IndexActivity> implements Unbinder {
  protected T target;

  public IndexActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type; the quoted
    // field name appears in that error.
    target.rbIndex = finder.findRequiredViewAsType(source, R.id.rb_index, "field 'rbIndex'", RadioButton.class);
    target.rbRank = finder.findRequiredViewAsType(source, R.id.rb_rank, "field 'rbRank'", RadioButton.class);
    target.rbMenu = finder.findRequiredViewAsType(source, R.id.rb_menu, "field 'rbMenu'", RadioButton.class);
    target.panelMain = finder.findRequiredViewAsType(source, R.id.panel_main, "field 'panelMain'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so repeating it is treated as an error.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rbIndex = null;
    target.rbRank = null;
    target.rbMenu = null;
    target.panelMain = null;

    this.target = null;
  }
}
