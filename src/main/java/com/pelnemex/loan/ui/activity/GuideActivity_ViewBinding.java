package com.pelnemex.loan.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.pelnemex.loan.R;
import com.pelnemex.loan.widgets.MyJazzyViewPager;

// Generated code from Butter Knife. Do not modify!
public class GuideActivity_ViewBinding<T extends GuideActivity> implements Unbinder {
  protected T target;

  public GuideActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.viewPager = finder.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", MyJazzyViewPager.class);
    target.btnTransEnter = finder.findRequiredView(source, R.id.btn_trans_enter, "field 'btnTransEnter'");
    target.tv_enter = finder.findRequiredViewAsType(source, R.id.tv_enter, "field 'tv_enter'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.viewPager = null;
    target.btnTransEnter = null;
    target.tv_enter = null;

    this.target = null;
  }
}
