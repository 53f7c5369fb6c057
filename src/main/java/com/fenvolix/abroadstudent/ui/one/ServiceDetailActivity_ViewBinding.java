/*
 * Connects the views of ServiceDetailActivity's layout to the activity's fields and wires their
 * click handlers, in Butter Knife style. The constructor looks up each id under source, casts the
 * view to its field type and assigns it to target. Views that have a handler are also kept in this
 * object's own fields, and a listener is attached that forwards to target.onClick, target.showSKu
 * or, for a long press, target.copyName. unbind clears every target field and detaches every
 * listener. It works only once: a second call throws IllegalStateException.
 */
package com.fenvolix.abroadstudent.ui.one;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lzy.ninegrid.NineGridView;
import com.fenvolix.abroadstudent.R;
import com.fenvolix.abroadstudent.widget.Banner;
import com.fenvolix.abroadstudent.widget.ResizableImageView;
import com.fenvolix.common.widget.MyTextView;

public class ServiceDetailActivity_ViewBinding implements Unbinder {
  private ServiceDetailActivity target;

  /**
   * Only views with listeners are kept here, so that unbind can detach those listeners.
   */
  private View ivCollectView;
  private View tvNameView;
  private View tvScoreView;
  private View llAttributeView;
  private View ivBackView;
  private View ivYaoqingView;
  private View ivShareView;
  private View lookPingView;
  private View shopView;
  private View supplierView;
  private View carView;
  private View addCarView;
  private View buyNewView;

  @UiThread
  public ServiceDetailActivity_ViewBinding(ServiceDetailActivity target) {
    // Uses the window's decor view as the root, so each id is searched across the whole activity
    // window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ServiceDetailActivity_ViewBinding(final ServiceDetailActivity target, View source) {
    this.target = target;

    // Reused for each view that gets a listener, so the same object can be cast, stored and wired.
    View view;
    // findRequiredViewAsType fails with an exception naming the field when the id is missing or
    // the view has another type.
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // The lookup and the cast are done separately so that the raw view is still at hand for the
    // listener and for ivCollectView.
    view = Utils.findRequiredView(source, R.id.iv_collect, "field 'ivCollect' and method 'onClick'");
    target.ivCollect = Utils.castView(view, R.id.iv_collect, "field 'ivCollect'", ImageView.class);
    ivCollectView = view;
    // DebouncingOnClickListener ignores repeat clicks until the main thread has handled the first
    // one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed on as p0. Every onClick-wired view here shares this one
        // target method.
        target.onClick(p0);
      }
    });
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_name, "field 'tvName' and method 'copyName'");
    target.tvName = Utils.castView(view, R.id.tv_name, "field 'tvName'", TextView.class);
    tvNameView = view;
    // Uses a plain long-click listener with no debouncing. copyName's boolean is returned, and
    // true consumes the long press.
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View p0) {
        return target.copyName();
      }
    });
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvPriceTip = Utils.findRequiredViewAsType(source, R.id.tv_price_tip, "field 'tvPriceTip'", TextView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    // tv_score is cast to MyTextView, not to TextView like the other labels.
    view = Utils.findRequiredView(source, R.id.tv_score, "field 'tvScore' and method 'onClick'");
    target.tvScore = Utils.castView(view, R.id.tv_score, "field 'tvScore'", MyTextView.class);
    tvScoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.namePing = Utils.findRequiredViewAsType(source, R.id.name_ping, "field 'namePing'", TextView.class);
    target.timePing = Utils.findRequiredViewAsType(source, R.id.time_ping, "field 'timePing'", TextView.class);
    target.contentPing = Utils.findRequiredViewAsType(source, R.id.content_ping, "field 'contentPing'", TextView.class);
    target.imgPing = Utils.findRequiredViewAsType(source, R.id.ngv_ping, "field 'imgPing'", NineGridView.class);
    target.ivContract = Utils.findRequiredViewAsType(source, R.id.iv_contract, "field 'ivContract'", ImageView.class);
    target.llContainer = Utils.findRequiredViewAsType(source, R.id.ll_container, "field 'llContainer'", LinearLayout.class);
    // Unlike the onClick views, ll_attribute calls showSKu, which receives no view argument.
    view = Utils.findRequiredView(source, R.id.ll_attribute, "field 'llAttribute' and method 'showSKu'");
    target.llAttribute = Utils.castView(view, R.id.ll_attribute, "field 'llAttribute'", LinearLayout.class);
    llAttributeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showSKu();
      }
    });
    target.tvAttribute = Utils.findRequiredViewAsType(source, R.id.tv_attribute, "field 'tvAttribute'", TextView.class);
    target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.nsv, "field 'nestedScrollView'", NestedScrollView.class);
    target.mab = Utils.findRequiredViewAsType(source, R.id.mab, "field 'mab'", RelativeLayout.class);
    // The back, invite and share icons below also all go to the same onClick.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // ivYaoqing is wired exactly like ivBack: a debounced click that forwards to target.onClick.
    view = Utils.findRequiredView(source, R.id.iv_yaoqing, "field 'ivYaoqing' and method 'onClick'");
    target.ivYaoqing = Utils.castView(view, R.id.iv_yaoqing, "field 'ivYaoqing'", ImageView.class);
    ivYaoqingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_share, "field 'ivShare' and method 'onClick'");
    target.ivShare = Utils.castView(view, R.id.iv_share, "field 'ivShare'", ImageView.class);
    ivShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llPing = Utils.findRequiredViewAsType(source, R.id.ll_ping, "field 'llPing'", LinearLayout.class);
    // lookPing is both bound and clickable, whereas the review fields above it are only bound.
    view = Utils.findRequiredView(source, R.id.look_ping, "field 'lookPing' and method 'onClick'");
    target.lookPing = Utils.castView(view, R.id.look_ping, "field 'lookPing'", TextView.class);
    lookPingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // shop, supplier, car, addCar and buyNew each get the same debounced onClick forwarding.
    view = Utils.findRequiredView(source, R.id.shop, "field 'shop' and method 'onClick'");
    target.shop = Utils.castView(view, R.id.shop, "field 'shop'", MyTextView.class);
    shopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.supplier, "field 'supplier' and method 'onClick'");
    target.supplier = Utils.castView(view, R.id.supplier, "field 'supplier'", MyTextView.class);
    supplierView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.car, "field 'car' and method 'onClick'");
    target.car = Utils.castView(view, R.id.car, "field 'car'", MyTextView.class);
    carView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.addCar, "field 'addCar' and method 'onClick'");
    target.addCar = Utils.castView(view, R.id.addCar, "field 'addCar'", TextView.class);
    addCarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.buyNew, "field 'buyNew' and method 'onClick'");
    target.buyNew = Utils.castView(view, R.id.buyNew, "field 'buyNew'", TextView.class);
    buyNewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The last three views are bound without any listener, so unbind only nulls their fields.
    target.tuwenimage = Utils.findRequiredViewAsType(source, R.id.tuwenimage, "field 'tuwenimage'", ResizableImageView.class);
    target.rvlist = Utils.findRequiredViewAsType(source, R.id.rvlist, "field 'rvlist'", RecyclerView.class);
    target.imagelist = Utils.findRequiredViewAsType(source, R.id.imagelist, "field 'imagelist'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // target is copied and the field is nulled before any other work. Because of this, a second
    // unbind finds null and throws instead of clearing fields twice.
    ServiceDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields means the activity no longer refers to its views after unbind.
    target.banner = null;
    target.tvTitle = null;
    target.ivCollect = null;
    target.tvType = null;
    target.tvName = null;
    target.tvPrice = null;
    target.tvPriceTip = null;
    target.tvNum = null;
    target.tvScore = null;
    target.namePing = null;
    target.timePing = null;
    target.contentPing = null;
    target.imgPing = null;
    target.ivContract = null;
    target.llContainer = null;
    target.llAttribute = null;
    target.tvAttribute = null;
    target.nestedScrollView = null;
    target.mab = null;
    target.ivBack = null;
    target.ivYaoqing = null;
    target.ivShare = null;
    target.llPing = null;
    target.lookPing = null;
    target.shop = null;
    target.supplier = null;
    target.car = null;
    target.addCar = null;
    target.buyNew = null;
    target.tuwenimage = null;
    target.rvlist = null;
    target.imagelist = null;

    // Removing each listener drops the anonymous listener, which holds target, from the view.
    ivCollectView.setOnClickListener(null);
    ivCollectView = null;
    // tvName had only a long-click listener, so that is the listener cleared here.
    tvNameView.setOnLongClickListener(null);
    tvNameView = null;
    tvScoreView.setOnClickListener(null);
    tvScoreView = null;
    llAttributeView.setOnClickListener(null);
    llAttributeView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    ivYaoqingView.setOnClickListener(null);
    ivYaoqingView = null;
    ivShareView.setOnClickListener(null);
    ivShareView = null;
    lookPingView.setOnClickListener(null);
    lookPingView = null;
    shopView.setOnClickListener(null);
    shopView = null;
    supplierView.setOnClickListener(null);
    supplierView = null;
    carView.setOnClickListener(null);
    carView = null;
    addCarView.setOnClickListener(null);
    addCarView = null;
    buyNewView.setOnClickListener(null);
    buyNewView = null;
  }
}
