/*
 * Builds the view binding for a pay-way row holder; bind passes the holder, finder and source
 * straight to the binding's constructor and returns it.
 */
package com.pelnemex.loan.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class PayWayListAdapter$ViewHolder_ViewBinder
        implements ViewBinder<PayWayListAdapter.ViewHolder> {

  public Unbinder bind(Finder finder, PayWayListAdapter.ViewHolder target, Object source) {
    return new PayWayListAdapter$ViewHolder_ViewBinding(target, finder, source);
  }
}
