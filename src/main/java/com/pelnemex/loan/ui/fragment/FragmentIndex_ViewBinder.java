/*
 * Gives ButterKnife a FragmentIndex_ViewBinding for the target and source; it fills the five view
 * fields and clears them on unbind.
 */
package com.pelnemex.loan.ui.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final
class FragmentIndex_ViewBinder implements ViewBinder<FragmentIndex> {
    @Override
    public Unbinder bind(Finder finder, FragmentIndex target, Object source) {
        return new FragmentIndex_ViewBinding<>(target, finder, source);
    }
}
