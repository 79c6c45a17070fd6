/*
 * Fills FragmentRecharge's seventeen view fields from source by id and type: the header views,
 * both radio groups with their buttons, and the custom amount field. unbind nulls the same fields
 * and the stored target, so it can be called only once; a second call throws
 * IllegalStateException.
 */
package com.pelnemex.loan.ui.fragment;

import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.pelnemex.loan.R;

public class FragmentRecharge_ViewBinding<T extends FragmentRecharge> implements Unbinder {
  protected T target;

  public FragmentRecharge_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Every lookup is required. A view missing from source, or of another type, fails the binding
    // with an error naming the quoted field.
    target.btnLeft = finder.findRequiredViewAsType(source, R.id.btn_left, "field 'btnLeft'", TextView.class);
    target.txtLeft = finder.findRequiredViewAsType(source, R.id.txt_left, "field 'txtLeft'", TextView.class);
    target.imgLeft = finder.findRequiredViewAsType(source, R.id.img_left, "field 'imgLeft'", ImageView.class);
    target.txtTitle = finder.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.btnRight = finder.findRequiredViewAsType(source, R.id.btn_right, "field 'btnRight'", TextView.class);
    target.txtRight = finder.findRequiredViewAsType(source, R.id.txt_right, "field 'txtRight'", TextView.class);
    target.panelHead = finder.findRequiredViewAsType(source, R.id.panel_head, "field 'panelHead'", RelativeLayout.class);
    // The four preset buttons of rg1 come first, then rg1 itself. rg2's three buttons follow, and
    // edtOther is bound as a plain EditText.
    target.rb200 = finder.findRequiredViewAsType(source, R.id.rb_200, "field 'rb200'", RadioButton.class);
    target.rb500 = finder.findRequiredViewAsType(source, R.id.rb_500, "field 'rb500'", RadioButton.class);
    target.rb1000 = finder.findRequiredViewAsType(source, R.id.rb_1000, "field 'rb1000'", RadioButton.class);
    target.rb2000 = finder.findRequiredViewAsType(source, R.id.rb_2000, "field 'rb2000'", RadioButton.class);
    target.rg1 = finder.findRequiredViewAsType(source, R.id.rg1, "field 'rg1'", RadioGroup.class);
    target.rb3000 = finder.findRequiredViewAsType(source, R.id.rb_3000, "field 'rb3000'", RadioButton.class);
    target.rb5000 = finder.findRequiredViewAsType(source, R.id.rb_5000, "field 'rb5000'", RadioButton.class);
    target.rb10000 = finder.findRequiredViewAsType(source, R.id.rb_10000, "field 'rb10000'", RadioButton.class);
    target.edtOther = finder.findRequiredViewAsType(source, R.id.edt_other, "field 'edtOther'", EditText.class);
    target.rg2 = finder.findRequiredViewAsType(source, R.id.rg2, "field 'rg2'", RadioGroup.class);
  }

  /**
   * Releases the references held in the fragment's fields. target is read into a local first, so
   * the null check and the clearing use the same value.
   */
  @Override public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.btnLeft = null;
    target.txtLeft = null;
    target.imgLeft = null;
    target.txtTitle = null;
    target.btnRight = null;
    target.txtRight = null;
    target.panelHead = null;
    target.rb200 = null;
    target.rb500 = null;
    target.rb1000 = null;
    target.rb2000 = null;
    target.rg1 = null;
    target.rb3000 = null;
    target.rb5000 = null;
    target.rb10000 = null;
    target.edtOther = null;
    target.rg2 = null;

    // Leaves target null, which the check above turns into an error on a repeated call.
    this.target = null;
  }
}
