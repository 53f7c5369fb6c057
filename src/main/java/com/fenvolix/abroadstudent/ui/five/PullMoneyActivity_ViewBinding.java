/*
 * Wires PullMoneyActivity's ten fields and its two click targets to views in the layout, and
 * reverses that on unbind. The constructor looks each id up in the source view: the input fields
 * and labels are typed lookups, and llAccount and rlTip stay plain Views because the activity only
 * toggles their visibility. ll_type calls selectType and tv_confirm calls confirm, each through a
 * debouncing listener. unbind clears the target first, then nulls every field and detaches both
 * listeners.
 */
package com.fenvolix.abroadstudent.ui.five;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenvolix.abroadstudent.R;

public class PullMoneyActivity_ViewBinding implements Unbinder {
  private PullMoneyActivity target;

  /**
   * Held only so unbind can remove the listener set on ll_type.
   */
  private View llTypeView;

  /**
   * Held only so unbind can remove the listener set on tv_confirm.
   */
  private View confirmView;

  @UiThread
  public PullMoneyActivity_ViewBinding(PullMoneyActivity target) {
    // The decor view is the search root, so every id must exist somewhere in the activity's
    // window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PullMoneyActivity_ViewBinding(PullMoneyActivity target, View source) {
    this.target = target;

    View view;
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.etMoney = Utils.findRequiredViewAsType(source, R.id.et_money, "field 'etMoney'", EditText.class);
    target.etAccount = Utils.findRequiredViewAsType(source, R.id.et_account, "field 'etAccount'", EditText.class);
    target.etBank = Utils.findRequiredViewAsType(source, R.id.et_bank, "field 'etBank'", EditText.class);
    // et_type is bound to a TextView field named tvType; selectType writes the chosen label here
    // and confirm reads it back.
    target.tvType = Utils.findRequiredViewAsType(source, R.id.et_type, "field 'tvType'", TextView.class);
    // Plain lookups without a type check, since the activity only needs setVisibility on these
    // two.
    target.llAccount = Utils.findRequiredView(source, R.id.ll_account, "field 'llAccount'");
    target.rlTip = Utils.findRequiredView(source, R.id.rl_tip, "field 'rlTip'");
    target.tvFreeMoney = Utils.findRequiredViewAsType(source, R.id.tv_free_money, "field 'tvFreeMoney'", TextView.class);
    // These two fields are looked up as TextView, which also accepts an EditText in the layout.
    target.etSwift = Utils.findRequiredViewAsType(source, R.id.et_swift, "field 'etSwift'", TextView.class);
    target.etBankAddress = Utils.findRequiredViewAsType(source, R.id.et_bank_address, "field 'etBankAddress'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_type, "method 'selectType'");
    llTypeView = view;
    // Debouncing keeps a quick double tap from opening the picker dialog twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectType();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_confirm, "method 'confirm'");
    confirmView = view;
    // Debouncing keeps a double tap from sending two withdrawal requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.confirm();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PullMoneyActivity target = this.target;
    // A second unbind throws, because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field lets the view tree be released without the activity still pointing at
    // it.
    target.etName = null;
    target.etMoney = null;
    target.etAccount = null;
    target.etBank = null;
    target.tvType = null;
    target.llAccount = null;
    target.rlTip = null;
    target.tvFreeMoney = null;
    target.etSwift = null;
    target.etBankAddress = null;

    // Both listeners capture target, so they are detached before the stored views are dropped.
    llTypeView.setOnClickListener(null);
    llTypeView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
  }
}
