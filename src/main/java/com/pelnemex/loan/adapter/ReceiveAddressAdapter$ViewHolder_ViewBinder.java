/*
 * Builds the view binding for an order-row holder, passing the holder, finder and source to the
 * binding's constructor and returning that binding as the Unbinder.
 */
package com.pelnemex.loan.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ReceiveAddressAdapter$ViewHolder_ViewBinder
        implements ViewBinder<ReceiveAddressAdapter.ViewHolder> {

  public Unbinder bind(Finder finder, ReceiveAddressAdapter.ViewHolder target, Object source) {
    return new ReceiveAddressAdapter$ViewHolder_ViewBinding(target, finder, source);
  }
}
