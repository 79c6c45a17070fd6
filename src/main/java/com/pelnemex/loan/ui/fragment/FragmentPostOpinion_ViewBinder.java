/*
 * Gives ButterKnife a FragmentPostOpinion_ViewBinding for the given target and source, returned as
 * the Unbinder that later clears the bound fields.
 */
package com.pelnemex.loan.ui.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class FragmentPostOpinion_ViewBinder implements ViewBinder<FragmentPostOpinion> {
    @Override
    public Unbinder bind(Finder finder, FragmentPostOpinion target, Object source) {
        return new FragmentPostOpinion_ViewBinding<>(target, finder, source);
    }
}
