/*
 * ButterKnife binding for ShopActivity. The constructor finds each annotated view under source,
 * casts it into the activity's fields, and gives the intro, follow and chat views a debouncing
 * listener that forwards to onClick. unbind undoes this once, clearing the fields and detaching
 * the listeners.
 */
package com.fenvolix.abroadstudent.ui.one;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenvolix.abroadstudent.R;

public class ShopActivity_ViewBinding implements Unbinder {
  /**
   * Bound activity; unbind sets it to null and uses that to reject a second call.
   */
  private ShopActivity target;

  /**
   * Kept only so unbind can detach the click listener set on this view; the next two fields serve
   * the same purpose.
   */
  private View view2131297365;

  private View view2131296395;

  private View view2131296640;

  @UiThread
  public ShopActivity_ViewBinding(ShopActivity target) {
    // Without an explicit root, views are looked up from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShopActivity_ViewBinding(final ShopActivity target, View source) {
    this.target = target;

    View view;
    // Required lookups; the quoted text names the field in ButterKnife's error if the view cannot
    // be bound.
    target.bgShop = Utils.findRequiredViewAsType(source, R.id.bg_shop, "field 'bgShop'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvScore = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'tvScore'", TextView.class);
    // tv_shop_intro is both a field and a click target, so the view is found first, then cast,
    // then given its listener.
    view = Utils.findRequiredView(source, R.id.tv_shop_intro, "field 'tvShopIntro' and method 'onClick'");
    target.tvShopIntro = Utils.castView(view, R.id.tv_shop_intro, "field 'tvShopIntro'", TextView.class);
    view2131297365 = view;
    // The debouncing listener drops rapid repeat clicks, then forwards the view to onClick, which
    // switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ivBlive = Utils.findRequiredViewAsType(source, R.id.iv_blive, "field 'ivBlive'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.cb_collect, "field 'cbCollect' and method 'onClick'");
    target.cbCollect = Utils.castView(view, R.id.cb_collect, "field 'cbCollect'", TextView.class);
    view2131296395 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rgShop = Utils.findRequiredViewAsType(source, R.id.rg_shop, "field 'rgShop'", RadioGroup.class);
    // iv_chat has no field; it is bound only for its click listener.
    view = Utils.findRequiredView(source, R.id.iv_chat, "method 'onClick'");
    view2131296640 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopActivity target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bgShop = null;
    target.tvName = null;
    target.tvScore = null;
    target.tvShopIntro = null;
    target.ivBlive = null;
    target.cbCollect = null;
    target.rgShop = null;

    // Detaching the listeners drops their reference to the activity through target.
    view2131297365.setOnClickListener(null);
    view2131297365 = null;
    view2131296395.setOnClickListener(null);
    view2131296395 = null;
    view2131296640.setOnClickListener(null);
    view2131296640 = null;
  }
}
