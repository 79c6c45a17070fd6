/*
 * Fills the five view fields of FragmentIndex from source in the constructor and nulls them in
 * unbind. unbind may run only once per binding.
 */
package com.pelnemex.loan.ui.fragment;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.pelnemex.loan.R;

public class FragmentIndex_ViewBinding<T extends FragmentIndex> implements Unbinder {
	protected T target;

	public FragmentIndex_ViewBinding(T target, Finder finder, Object source) {
		this.target = target;

		// Each lookup throws, naming the field, if the id is missing or the view has another
		// class. FragmentIndex.initView relies on tabLayout and viewPager being set here.
		target.iv_search = finder.findRequiredViewAsType(source, R.id.iv_search, "field 'iv_search'", ImageView.class);
		target.tv_index_title = finder.findRequiredViewAsType(source, R.id.tv_index_title, "field 'tv_index_title'", TextView.class);
		target.iv_message = finder.findRequiredViewAsType(source, R.id.iv_message, "field 'iv_message'", ImageView.class);
		target.tabLayout = finder.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
		target.viewPager = finder.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
	}

	@Override
	public void unbind() {
		T target = this.target;
		// A second unbind fails here because the first one set target to null.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");

		target.iv_search = null;
		target.tv_index_title = null;
		target.iv_message = null;
		target.tabLayout = null;
		target.viewPager = null;

		this.target = null;
	}
}
