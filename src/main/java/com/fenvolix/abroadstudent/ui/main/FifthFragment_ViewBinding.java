/*
 * Connects the views of a fragment's inflated layout to the fragment's fields and click handlers,
 * and later removes those connections. The constructor searches the given root view for each id
 * and stores every match on the fragment. Twenty-four of these views also get a debouncing click
 * listener: twenty-three pass the clicked view to the fragment's onClick, and one calls
 * copyInviteCode. The binding keeps its own private reference to each clickable view. That lets
 * unbind remove the listeners after it has already nulled the fragment's fields. unbind may run
 * only once, and the binding holds the fragment only until then.
 */
package com.fenvolix.abroadstudent.ui.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenvolix.abroadstudent.R;

public class FifthFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment from construction until unbind. A null value marks a binding that has
   * already been cleared, and unbind checks this before doing any other work.
   */
  private FifthFragment target;

  /**
   * There is one private reference per clickable view, set in the constructor beside the matching
   * fragment field. unbind reads these rather than the fragment's fields, because it nulls those
   * first. So each of these must be non-null whenever unbind runs.
   */
  private View ivheadFifthClickable;
  private View tvnameFifthClickable;
  private View tvcodeFifthClickable;
  private View ivsettingFifthClickable;
  private View llguanFifthClickable;
  private View llcangFifthClickable;
  private View llquanFifthClickable;
  private View llyueFifthClickable;
  private View llorderFifthClickable;
  private View rl1FifthClickable;
  private View rl2FifthClickable;
  private View rl3FifthClickable;
  private View rl4FifthClickable;
  private View llShopcarFifthClickable;
  private View reetuangouClickable;
  private View llServiceFifthClickable;
  private View llPostFifthClickable;
  private View llMyfirendFifthClickable;
  private View llAddressFifthClickable;
  private View llNumberFifthClickable;
  private View llInlogFifthClickable;
  private View llCallFifthClickable;
  private View llAboutFifthClickable;
  private View llLevelupFifthClickable;

  /**
   * Must run on the main thread, because it reads views and attaches listeners. Every lookup here
   * is required. If the layout under source lacks any of these ids, or holds one with the wrong
   * widget class, the constructor throws instead of leaving a field null. The quoted text names
   * the field and method in that error.
   */
  @UiThread
  public FifthFragment_ViewBinding(final FifthFragment target, View source) {
    this.target = target;

    View view;
    // Each clickable view is found once as a plain View. The uncast reference is the one that gets
    // the listener and is saved for unbind.
    view = Utils.findRequiredView(source, R.id.ivhead_fifth, "field 'ivheadFifth' and method 'onClick'");
    // castView checks the found view against the field's declared class, ImageView here. On a
    // mismatch it throws rather than assigning.
    target.ivheadFifth = Utils.castView(view, R.id.ivhead_fifth, "field 'ivheadFifth'", ImageView.class);
    ivheadFifthClickable = view;
    // The debouncing listener drops a repeat click that arrives before it is re-enabled. So a
    // quick double tap runs the handler once, not twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed through, so the fragment's shared onClick must tell its many
        // senders apart by the view it receives.
        target.onClick(p0);
      }
    });
    // Lookups run in this order and the first failure throws. If several ids are missing, only the
    // first one reached is reported.
    view = Utils.findRequiredView(source, R.id.tvname_fifth, "field 'tvnameFifth' and method 'onClick'");
    target.tvnameFifth = Utils.castView(view, R.id.tvname_fifth, "field 'tvnameFifth'", TextView.class);
    tvnameFifthClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvcode_fifth, "field 'tvcodeFifth' and method 'copyInviteCode'");
    target.tvcodeFifth = Utils.castView(view, R.id.tvcode_fifth, "field 'tvcodeFifth'", TextView.class);
    tvcodeFifthClickable = view;
    // Unlike the listeners around it, this one drops the clicked view. copyInviteCode is called
    // with no argument.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.copyInviteCode();
      }
    });
    // These seven views only display values. Each is looked up and cast in one step and gets no
    // listener. So none has a private reference, and unbind only clears the fragment field.
    target.tvguanFifth = Utils.findRequiredViewAsType(source, R.id.tvguan_fifth, "field 'tvguanFifth'", TextView.class);
    target.tvcangFifth = Utils.findRequiredViewAsType(source, R.id.tvcang_fifth, "field 'tvcangFifth'", TextView.class);
    target.tvquanFifth = Utils.findRequiredViewAsType(source, R.id.tvquan_fifth, "field 'tvquanFifth'", TextView.class);
    target.tvyueFifth = Utils.findRequiredViewAsType(source, R.id.tvyue_fifth, "field 'tvyueFifth'", TextView.class);
    target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tvVersion'", TextView.class);
    target.tvNumService = Utils.findRequiredViewAsType(source, R.id.tv_num_service, "field 'tvNumService'", TextView.class);
    target.ivMsg = Utils.findRequiredViewAsType(source, R.id.iv_msg, "field 'ivMsg'", ImageView.class);
    // From here on, every clickable binding follows the same steps: find, cast, save the private
    // reference, then attach a listener that forwards to onClick.
    view = Utils.findRequiredView(source, R.id.ivsetting_fifth, "field 'ivsettingFifth' and method 'onClick'");
    target.ivsettingFifth = Utils.castView(view, R.id.ivsetting_fifth, "field 'ivsettingFifth'", ImageView.class);
    ivsettingFifthClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The four LinearLayout rows that follow each pair with one of the display-only text views
    // above, and every row routes its clicks to the same onClick.
    view = Utils.findRequiredView(source, R.id.llguan_fifth, "field 'llguanFifth' and method 'onClick'");
    target.llguanFifth = Utils.castView(view, R.id.llguan_fifth, "field 'llguanFifth'", LinearLayout.class);
    llguanFifthClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llcang_fifth, "field 'llcangFifth' and method 'onClick'");
    target.llcangFifth = Utils.castView(view, R.id.llcang_fifth, "field 'llcangFifth'", LinearLayout.class);
    llcangFifthClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llquan_fifth, "field 'llquanFifth' and method 'onClick'");
    target.llquanFifth = Utils.castView(view, R.id.llquan_fifth, "field 'llquanFifth'", LinearLayout.class);
    llquanFifthClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llyue_fifth, "field 'llyueFifth' and method 'onClick'");
    target.llyueFifth = Utils.castView(view, R.id.llyue_fifth, "field 'llyueFifth'", LinearLayout.class);
    llyueFifthClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llorder_fifth, "field 'llorderFifth' and method 'onClick'");
    target.llorderFifth = Utils.castView(view, R.id.llorder_fifth, "field 'llorderFifth'", LinearLayout.class);
    llorderFifthClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The four RelativeLayout rows are bound exactly like the LinearLayout rows. Only the class
    // they are cast to differs.
    view = Utils.findRequiredView(source, R.id.rl1_fifth, "field 'rl1Fifth' and method 'onClick'");
    target.rl1Fifth = Utils.castView(view, R.id.rl1_fifth, "field 'rl1Fifth'", RelativeLayout.class);
    rl1FifthClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl2_fifth, "field 'rl2Fifth' and method 'onClick'");
    target.rl2Fifth = Utils.castView(view, R.id.rl2_fifth, "field 'rl2Fifth'", RelativeLayout.class);
    rl2FifthClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl3_fifth, "field 'rl3Fifth' and method 'onClick'");
    target.rl3Fifth = Utils.castView(view, R.id.rl3_fifth, "field 'rl3Fifth'", RelativeLayout.class);
    rl3FifthClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl4_fifth, "field 'rl4Fifth' and method 'onClick'");
    target.rl4Fifth = Utils.castView(view, R.id.rl4_fifth, "field 'rl4Fifth'", RelativeLayout.class);
    rl4FifthClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llShopcar_fifth, "field 'llShopcarFifth' and method 'onClick'");
    target.llShopcarFifth = Utils.castView(view, R.id.llShopcar_fifth, "field 'llShopcarFifth'", LinearLayout.class);
    llShopcarFifthClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // This field lacks the suffix its neighbours use, but its lookup, cast and listener work the
    // same way.
    view = Utils.findRequiredView(source, R.id.reetuangou, "field 'reetuangou' and method 'onClick'");
    target.reetuangou = Utils.castView(view, R.id.reetuangou, "field 'reetuangou'", LinearLayout.class);
    reetuangouClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llService_fifth, "field 'llServiceFifth' and method 'onClick'");
    target.llServiceFifth = Utils.castView(view, R.id.llService_fifth, "field 'llServiceFifth'", LinearLayout.class);
    llServiceFifthClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llPost_fifth, "field 'llPostFifth' and method 'onClick'");
    target.llPostFifth = Utils.castView(view, R.id.llPost_fifth, "field 'llPostFifth'", LinearLayout.class);
    llPostFifthClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llMyfirend_fifth, "field 'llMyfirendFifth' and method 'onClick'");
    target.llMyfirendFifth = Utils.castView(view, R.id.llMyfirend_fifth, "field 'llMyfirendFifth'", LinearLayout.class);
    llMyfirendFifthClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llAddress_fifth, "field 'llAddressFifth' and method 'onClick'");
    target.llAddressFifth = Utils.castView(view, R.id.llAddress_fifth, "field 'llAddressFifth'", LinearLayout.class);
    llAddressFifthClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llNumber_fifth, "field 'llNumberFifth' and method 'onClick'");
    target.llNumberFifth = Utils.castView(view, R.id.llNumber_fifth, "field 'llNumberFifth'", LinearLayout.class);
    llNumberFifthClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llInlog_fifth, "field 'llInlogFifth' and method 'onClick'");
    target.llInlogFifth = Utils.castView(view, R.id.llInlog_fifth, "field 'llInlogFifth'", LinearLayout.class);
    llInlogFifthClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llCall_fifth, "field 'llCallFifth' and method 'onClick'");
    target.llCallFifth = Utils.castView(view, R.id.llCall_fifth, "field 'llCallFifth'", LinearLayout.class);
    llCallFifthClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llAbout_fifth, "field 'llAboutFifth' and method 'onClick'");
    target.llAboutFifth = Utils.castView(view, R.id.llAbout_fifth, "field 'llAboutFifth'", LinearLayout.class);
    llAboutFifthClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // This is the last clickable view bound. Any clickable view added later also needs a private
    // field, a line in unbind that clears the fragment field, and a line that removes its
    // listener. Without that last step, the view keeps a listener that holds the fragment.
    view = Utils.findRequiredView(source, R.id.llLevelup_fifth, "field 'llLevelupFifth' and method 'onClick'");
    target.llLevelupFifth = Utils.castView(view, R.id.llLevelup_fifth, "field 'llLevelupFifth'", LinearLayout.class);
    llLevelupFifthClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Overrides must call this implementation. The target is read into a local and then nulled
   * before any view is touched. So a second call finds null and throws IllegalStateException right
   * away, with no partial clearing.
   */
  @Override
  @CallSuper
  public void unbind() {
    FifthFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's fields drops its hold on these views. Any fragment code that reads
    // them after unbind gets null.
    target.ivheadFifth = null;
    target.tvnameFifth = null;
    target.tvcodeFifth = null;
    target.tvguanFifth = null;
    target.tvcangFifth = null;
    target.tvquanFifth = null;
    target.tvyueFifth = null;
    target.tvVersion = null;
    target.tvNumService = null;
    target.ivMsg = null;
    target.ivsettingFifth = null;
    target.llguanFifth = null;
    target.llcangFifth = null;
    target.llquanFifth = null;
    target.llyueFifth = null;
    target.llorderFifth = null;
    target.rl1Fifth = null;
    target.rl2Fifth = null;
    target.rl3Fifth = null;
    target.rl4Fifth = null;
    target.llShopcarFifth = null;
    target.reetuangou = null;
    target.llServiceFifth = null;
    target.llPostFifth = null;
    target.llMyfirendFifth = null;
    target.llAddressFifth = null;
    target.llNumberFifth = null;
    target.llInlogFifth = null;
    target.llCallFifth = null;
    target.llAboutFifth = null;
    target.llLevelupFifth = null;

    // Listeners are removed through the private references, because the fragment's fields were
    // nulled just above. Each anonymous listener holds the fragment, so removing it stops the view
    // from keeping the fragment reachable or delivering clicks to it.
    ivheadFifthClickable.setOnClickListener(null);
    // Nulling each private reference as well means the binding holds no views once unbind returns.
    ivheadFifthClickable = null;
    tvnameFifthClickable.setOnClickListener(null);
    tvnameFifthClickable = null;
    tvcodeFifthClickable.setOnClickListener(null);
    tvcodeFifthClickable = null;
    ivsettingFifthClickable.setOnClickListener(null);
    ivsettingFifthClickable = null;
    llguanFifthClickable.setOnClickListener(null);
    llguanFifthClickable = null;
    llcangFifthClickable.setOnClickListener(null);
    llcangFifthClickable = null;
    llquanFifthClickable.setOnClickListener(null);
    llquanFifthClickable = null;
    llyueFifthClickable.setOnClickListener(null);
    llyueFifthClickable = null;
    llorderFifthClickable.setOnClickListener(null);
    llorderFifthClickable = null;
    rl1FifthClickable.setOnClickListener(null);
    rl1FifthClickable = null;
    rl2FifthClickable.setOnClickListener(null);
    rl2FifthClickable = null;
    rl3FifthClickable.setOnClickListener(null);
    rl3FifthClickable = null;
    rl4FifthClickable.setOnClickListener(null);
    rl4FifthClickable = null;
    llShopcarFifthClickable.setOnClickListener(null);
    llShopcarFifthClickable = null;
    reetuangouClickable.setOnClickListener(null);
    reetuangouClickable = null;
    llServiceFifthClickable.setOnClickListener(null);
    llServiceFifthClickable = null;
    llPostFifthClickable.setOnClickListener(null);
    llPostFifthClickable = null;
    llMyfirendFifthClickable.setOnClickListener(null);
    llMyfirendFifthClickable = null;
    llAddressFifthClickable.setOnClickListener(null);
    llAddressFifthClickable = null;
    llNumberFifthClickable.setOnClickListener(null);
    llNumberFifthClickable = null;
    llInlogFifthClickable.setOnClickListener(null);
    llInlogFifthClickable = null;
    llCallFifthClickable.setOnClickListener(null);
    llCallFifthClickable = null;
    llAboutFifthClickable.setOnClickListener(null);
    llAboutFifthClickable = null;
    llLevelupFifthClickable.setOnClickListener(null);
    llLevelupFifthClickable = null;
  }
}
