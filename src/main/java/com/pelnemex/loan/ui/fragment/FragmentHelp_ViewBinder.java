/*
 * Hands ButterKnife a FragmentHelp_ViewBinding for the given target and source; that object fills
 * the view fields and later clears them.
 */
package com.pelnemex.loan.ui.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final
class FragmentHelp_ViewBinder implements ViewBinder<FragmentHelp> {
    @Override
    public Unbinder bind(Finder finder, FragmentHelp target, Object source) {
        return new FragmentHelp_ViewBinding<>(target, finder, source);
    }
}
