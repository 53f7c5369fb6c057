/*
 * Connects a TuanInfoActivity to the views of its layout. The constructor looks up each required
 * id under a root view and stores it in the activity's matching field. For thirteen of those views
 * it also attaches a listener that forwards to the activity: eleven clicks go to target.onClick
 * with the clicked view, one click goes to showSKu, and one long click goes to copyName. Those
 * thirteen views are kept in this object's own fields so that unbind, which must run after the
 * constructor and only once, can detach the listeners and null every field it set on the activity.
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

public class TuanInfoActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value marks the binding as already
   * released, which unbind checks to refuse a second call.
   */
  private TuanInfoActivity target;

  /**
   * Each View field below holds a view that received a listener and is kept only so unbind can
   * remove that listener; nothing else in this class reads them.
   */
  private View collectClickView;

  /**
   * The name view gets a long-click listener rather than a click listener, so unbind must clear it
   * with setOnLongClickListener.
   */
  private View nameLongClickView;

  private View scoreClickView;

  private View attributeClickView;

  private View backClickView;

  private View yaoqingClickView;

  private View shareClickView;

  private View lookPingClickView;

  private View shopClickView;

  private View supplierClickView;

  private View carClickView;

  private View addCarClickView;

  private View buyNewClickView;

  @UiThread
  public TuanInfoActivity_ViewBinding(TuanInfoActivity target) {
    // Uses the window's decor view as the search root, so ids anywhere in the activity's window
    // are found; the content layout must already be set, or the required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Binds in layout order. Each findRequiredView or findRequiredViewAsType throws
   * IllegalStateException naming the field when the id is missing or the view has the wrong type,
   * so a layout change that drops or retypes one of these ids fails at bind time rather than later
   * with a null field.
   */
  @UiThread
  public TuanInfoActivity_ViewBinding(final TuanInfoActivity target, View source) {
    this.target = target;

    // Reused for every view that needs both a field assignment and a listener; the find and the
    // cast are split so the same instance can also be saved for unbind.
    View view;
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // The description names both the field and the method, so an error message points at every
    // binding that depends on this view.
    view = Utils.findRequiredView(source, R.id.iv_collect, "field 'ivCollect' and method 'onClick'");
    target.ivCollect = Utils.castView(view, R.id.iv_collect, "field 'ivCollect'", ImageView.class);
    collectClickView = view;
    // DebouncingOnClickListener drops a click arriving right after one it has just passed on, so a
    // quick double tap on the collect icon reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the clicked view, so a single onClick method can serve eleven different views and
        // tell them apart.
        target.onClick(p0);
      }
    });
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_name, "field 'tvName' and method 'copyName'");
    target.tvName = Utils.castView(view, R.id.tv_name, "field 'tvName'", TextView.class);
    nameLongClickView = view;
    // A plain OnLongClickListener without debouncing. The boolean from copyName goes back to
    // Android: true consumes the long press, and false lets normal handling continue.
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View p0) {
        return target.copyName();
      }
    });
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvPriceTip = Utils.findRequiredViewAsType(source, R.id.tv_price_tip, "field 'tvPriceTip'", TextView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_score, "field 'tvScore' and method 'onClick'");
    // The score view is cast to MyTextView, so the layout must declare that type under tv_score or
    // the cast check throws.
    target.tvScore = Utils.castView(view, R.id.tv_score, "field 'tvScore'", MyTextView.class);
    scoreClickView = view;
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
    view = Utils.findRequiredView(source, R.id.ll_attribute, "field 'llAttribute' and method 'showSKu'");
    target.llAttribute = Utils.castView(view, R.id.ll_attribute, "field 'llAttribute'", LinearLayout.class);
    attributeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The attribute row calls showSKu with no argument; it is the only click in this class
        // that does not go through onClick.
        target.showSKu();
      }
    });
    target.tvAttribute = Utils.findRequiredViewAsType(source, R.id.tv_attribute, "field 'tvAttribute'", TextView.class);
    target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.nsv, "field 'nestedScrollView'", NestedScrollView.class);
    target.mab = Utils.findRequiredViewAsType(source, R.id.mab, "field 'mab'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    backClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_yaoqing, "field 'ivYaoqing' and method 'onClick'");
    target.ivYaoqing = Utils.castView(view, R.id.iv_yaoqing, "field 'ivYaoqing'", ImageView.class);
    yaoqingClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_share, "field 'ivShare' and method 'onClick'");
    target.ivShare = Utils.castView(view, R.id.iv_share, "field 'ivShare'", ImageView.class);
    shareClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llPing = Utils.findRequiredViewAsType(source, R.id.ll_ping, "field 'llPing'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.look_ping, "field 'lookPing' and method 'onClick'");
    target.lookPing = Utils.castView(view, R.id.look_ping, "field 'lookPing'", TextView.class);
    lookPingClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.shop, "field 'shop' and method 'onClick'");
    // shop, supplier and car are all cast to MyTextView, while addCar and buyNew below are plain
    // TextViews; the layout types must match these casts.
    target.shop = Utils.castView(view, R.id.shop, "field 'shop'", MyTextView.class);
    shopClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.supplier, "field 'supplier' and method 'onClick'");
    target.supplier = Utils.castView(view, R.id.supplier, "field 'supplier'", MyTextView.class);
    supplierClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.car, "field 'car' and method 'onClick'");
    target.car = Utils.castView(view, R.id.car, "field 'car'", MyTextView.class);
    carClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.addCar, "field 'addCar' and method 'onClick'");
    target.addCar = Utils.castView(view, R.id.addCar, "field 'addCar'", TextView.class);
    addCarClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.buyNew, "field 'buyNew' and method 'onClick'");
    target.buyNew = Utils.castView(view, R.id.buyNew, "field 'buyNew'", TextView.class);
    buyNewClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tuwenimage = Utils.findRequiredViewAsType(source, R.id.tuwenimage, "field 'tuwenimage'", ResizableImageView.class);
    target.rvlist = Utils.findRequiredViewAsType(source, R.id.rvlist, "field 'rvlist'", RecyclerView.class);
    target.imageright = Utils.findRequiredViewAsType(source, R.id.imageright, "field 'imageright'", ImageView.class);
    target.remore = Utils.findRequiredViewAsType(source, R.id.remore, "field 'remore'", RelativeLayout.class);
    target.tuanlist = Utils.findRequiredViewAsType(source, R.id.tuanlist, "field 'tuanlist'", RecyclerView.class);
    target.pintuanpeople = Utils.findRequiredViewAsType(source, R.id.pintuanpeople, "field 'pintuanpeople'", TextView.class);
    target.reMore = Utils.findRequiredViewAsType(source, R.id.re_more, "field 'reMore'", LinearLayout.class);
    target.imagelist = Utils.findRequiredViewAsType(source, R.id.imagelist, "field 'imagelist'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copies the target to a local before clearing the field, so the rest of the method can still
    // reach the activity while a second call sees null and throws IllegalStateException.
    TuanInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every view field the constructor set, so the activity no longer holds views after
    // teardown; this list must stay in step with the constructor's assignments.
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
    target.imageright = null;
    target.remore = null;
    target.tuanlist = null;
    target.pintuanpeople = null;
    target.reMore = null;
    target.imagelist = null;

    // Each anonymous listener captured target, so removing it breaks the link from the view back
    // to the activity; the saved view reference is then dropped as well.
    collectClickView.setOnClickListener(null);
    collectClickView = null;
    // The name view had a long-click listener, so it is cleared with setOnLongClickListener
    // instead.
    nameLongClickView.setOnLongClickListener(null);
    nameLongClickView = null;
    scoreClickView.setOnClickListener(null);
    scoreClickView = null;
    attributeClickView.setOnClickListener(null);
    attributeClickView = null;
    backClickView.setOnClickListener(null);
    backClickView = null;
    yaoqingClickView.setOnClickListener(null);
    yaoqingClickView = null;
    shareClickView.setOnClickListener(null);
    shareClickView = null;
    lookPingClickView.setOnClickListener(null);
    lookPingClickView = null;
    shopClickView.setOnClickListener(null);
    shopClickView = null;
    supplierClickView.setOnClickListener(null);
    supplierClickView = null;
    carClickView.setOnClickListener(null);
    carClickView = null;
    addCarClickView.setOnClickListener(null);
    addCarClickView = null;
    buyNewClickView.setOnClickListener(null);
    buyNewClickView = null;
  }
}
