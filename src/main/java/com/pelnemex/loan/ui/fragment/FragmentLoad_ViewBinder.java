/*
 * Hands ButterKnife a FragmentLoad_ViewBinding, which fills the loan screen's view fields from
 * source and clears them on unbind.
 */
package com.pelnemex.loan.ui.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final
class FragmentLoad_ViewBinder implements ViewBinder<FragmentLoad> {
    @Override
    public Unbinder bind(Finder finder, FragmentLoad target, Object source) {
        return new FragmentLoad_ViewBinding<>(target, finder, source);
    }
}
