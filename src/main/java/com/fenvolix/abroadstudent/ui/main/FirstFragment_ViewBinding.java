/*
 * Connects a fragment's fields to views in its layout and attaches click handlers, then clears
 * both on unbind. The constructor looks up each id under source and fills twenty fields. Six views
 * get debouncing listeners: four pass the clicked view to onClick, and two call selectLocation and
 * kefu. Private references to those six let unbind remove the listeners after nulling the
 * fragment's fields, and a second unbind call throws.
 */
package com.fenvolix.abroadstudent.ui.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.fenvolix.abroadstudent.R;
import com.fenvolix.abroadstudent.widget.AutoPollRecyclerView;
import com.fenvolix.abroadstudent.widget.Banner;
import com.fenvolix.common.widget.MyTextView;
import com.fenvolix.common.widget.RatioImageView;

public class FirstFragment_ViewBinding implements Unbinder {
  private FirstFragment target;

  /**
   * These are used only by unbind, which removes listeners through them after the fragment's
   * fields are already null.
   */
  private View tvaddressFirstClickable;
  private View llsearchFirstClickable;
  private View tvMore1Clickable;
  private View tvMore2Clickable;
  private View fabClickable;
  private View moreClickable;

  /**
   * Main thread only. A missing id or a wrong widget class throws here, and the message names the
   * field.
   */
  @UiThread
  public FirstFragment_ViewBinding(final FirstFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tvaddress_first, "field 'tvaddressFirst' and method 'selectLocation'");
    target.tvaddressFirst = Utils.castView(view, R.id.tvaddress_first, "field 'tvaddressFirst'", MyTextView.class);
    tvaddressFirstClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // selectLocation takes no argument, so the clicked view is not passed on. The fab listener
        // below calling kefu works the same way.
        target.selectLocation();
      }
    });
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.vpFirst = Utils.findRequiredViewAsType(source, R.id.vp_first, "field 'vpFirst'", ViewPager.class);
    // Bound as a plain View with no cast, so any widget class is accepted for this id.
    target.llGuang = Utils.findRequiredView(source, R.id.ll_guang, "field 'llGuang'");
    target.llquanFirst = Utils.findRequiredViewAsType(source, R.id.llquan_first, "field 'llquanFirst'", LinearLayout.class);
    target.llgoodsFirst = Utils.findRequiredViewAsType(source, R.id.llgoods_first, "field 'llgoodsFirst'", LinearLayout.class);
    target.vpGroup = Utils.findRequiredViewAsType(source, R.id.vp_group, "field 'vpGroup'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.llsearch_first, "field 'llsearchFirst' and method 'onClick'");
    target.llsearchFirst = Utils.castView(view, R.id.llsearch_first, "field 'llsearchFirst'", LinearLayout.class);
    llsearchFirstClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tglist = Utils.findRequiredViewAsType(source, R.id.tglist, "field 'tglist'", RecyclerView.class);
    // These three ids are looked up again at the end for imageViews. The fields and that list
    // refer to the same views.
    target.iv1First = Utils.findRequiredViewAsType(source, R.id.iv1_first, "field 'iv1First'", RatioImageView.class);
    target.iv2First = Utils.findRequiredViewAsType(source, R.id.iv2_first, "field 'iv2First'", RatioImageView.class);
    target.iv3First = Utils.findRequiredViewAsType(source, R.id.iv3_first, "field 'iv3First'", RatioImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_more1, "field 'tvMore1' and method 'onClick'");
    target.tvMore1 = Utils.castView(view, R.id.tv_more1, "field 'tvMore1'", TextView.class);
    tvMore1Clickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.lljianFirst = Utils.findRequiredViewAsType(source, R.id.lljian_first, "field 'lljianFirst'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_more2, "field 'tvMore2' and method 'onClick'");
    target.tvMore2 = Utils.castView(view, R.id.tv_more2, "field 'tvMore2'", TextView.class);
    tvMore2Clickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", TwinklingRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.fab, "field 'fab' and method 'kefu'");
    target.fab = Utils.castView(view, R.id.fab, "field 'fab'", ImageView.class);
    fabClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.kefu();
      }
    });
    view = Utils.findRequiredView(source, R.id.more, "field 'more' and method 'onClick'");
    target.more = Utils.castView(view, R.id.more, "field 'more'", TextView.class);
    moreClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.autolist = Utils.findRequiredViewAsType(source, R.id.autolist, "field 'autolist'", AutoPollRecyclerView.class);
    // Builds the list from iv1, iv2 and iv3 in that order, each cast to ImageView. Every lookup is
    // required, so a missing id throws rather than producing a shorter list.
    target.imageViews = Utils.listFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.iv1_first, "field 'imageViews'", ImageView.class),
        Utils.findRequiredViewAsType(source, R.id.iv2_first, "field 'imageViews'", ImageView.class),
        Utils.findRequiredViewAsType(source, R.id.iv3_first, "field 'imageViews'", ImageView.class)
    );
  }

  /**
   * Call only once. The target is nulled before any view is touched, so a second call throws
   * IllegalStateException. Overrides must call this implementation.
   */
  @Override
  @CallSuper
  public void unbind() {
    FirstFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvaddressFirst = null;
    target.banner = null;
    target.vpFirst = null;
    target.llGuang = null;
    target.llquanFirst = null;
    target.llgoodsFirst = null;
    target.vpGroup = null;
    target.llsearchFirst = null;
    target.tglist = null;
    target.iv1First = null;
    target.iv2First = null;
    target.iv3First = null;
    target.tvMore1 = null;
    target.lljianFirst = null;
    target.tvMore2 = null;
    target.refreshLayout = null;
    target.fab = null;
    target.more = null;
    target.autolist = null;
    // Nulling the list also drops the fragment's second set of references to the three image views
    // cleared above.
    target.imageViews = null;

    // The fragment fields are already null, so listeners are removed through the private
    // references. This frees each view from a listener that holds the fragment.
    tvaddressFirstClickable.setOnClickListener(null);
    tvaddressFirstClickable = null;
    llsearchFirstClickable.setOnClickListener(null);
    llsearchFirstClickable = null;
    tvMore1Clickable.setOnClickListener(null);
    tvMore1Clickable = null;
    tvMore2Clickable.setOnClickListener(null);
    tvMore2Clickable = null;
    fabClickable.setOnClickListener(null);
    fabClickable = null;
    moreClickable.setOnClickListener(null);
    moreClickable = null;
  }
}
