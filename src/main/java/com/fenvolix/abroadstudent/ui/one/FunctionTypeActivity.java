/*
 * Shows the service categories of the FunctionBean passed in the intent as pager tabs, one
 * FunctionFragment per page. For categories whose periphery flag is "1", a radio group switches
 * between that list and a map of shops. Choosing rb_1 leads through initInLocation to setLocation,
 * which adds one AMap or Google map fragment over the pager; rb_2 and every page change return to
 * the list. A periphery fragment hands its shops to onDrawMask, and drawMasks turns each shop into
 * a map marker with a 100 by 100 icon.
 */
package com.fenvolix.abroadstudent.ui.one;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.location.Location;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.maps.model.LatLng;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.fenvolix.abroadstudent.R;
import com.fenvolix.abroadstudent.base.BaseLocationViewPagerActivity;
import com.fenvolix.abroadstudent.bean.FunctionBean;
import com.fenvolix.abroadstudent.bean.ServiceShopBean;
import com.fenvolix.abroadstudent.bean.ServiceTypeBean;
import com.fenvolix.abroadstudent.ui.three.AMapFragment;
import com.fenvolix.abroadstudent.ui.three.GoogleMapFragment;
import com.fenvolix.common.base.GlideApp;
import com.fenvolix.common.base.MyViewPagerAdapter;
import com.fenvolix.common.util.LogUtil;
import com.fenvolix.common.util.RxUtil;
import com.fenvolix.common.util.ToastUtil;
import com.fenvolix.common.widget.tablayout.TabLayout;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * 描述:功能
 */
public class FunctionTypeActivity extends BaseLocationViewPagerActivity implements
		MyViewPagerAdapter.DealFragment, RadioGroup.OnCheckedChangeListener, FunctionFragment.DrawMaskListener, ViewPager.OnPageChangeListener {

	@BindView(R.id.rg)
	RadioGroup  rg;
	@BindView(R.id.rb_1)
	RadioButton rb1;
	@BindView(R.id.rb_2)
	RadioButton rb2;
	@BindView(R.id.iv_left)
	ImageView                  ivLeft;
	@BindView(R.id.tv_action_bar_title)
    TextView tvActionBarTitle;
	@BindView(R.id.llsearch_first)
	LinearLayout llsearchFirst;
	@BindView(R.id.tl)
	TabLayout   tl;
	@BindView(R.id.vp)
	ViewPager vp;
	@BindView(R.id.fl_container)
	FrameLayout flContainer;

	/**
	 * Last shop list reported by a periphery page, kept so setLocation can draw it once the map is
	 * shown; null until the first report.
	 */
	private List<ServiceShopBean> markBeans;

	@Override
	protected MyViewPagerAdapter getViewPagerAdapter() {
		// The adapter gets the same titles list that init fills, and this activity is registered
		// as its DealFragment, whose onDeal sets up each page fragment.
		viewPagerAdapter = new MyViewPagerAdapter(getSupportFragmentManager(), FunctionFragment.class, titles);
		viewPagerAdapter.setDealFragment(this);
		return viewPagerAdapter;
	}

	private MyViewPagerAdapter viewPagerAdapter;

	private FunctionBean bean;

	public static void startMe(Context context, FunctionBean bean) {
		context.startActivity(new Intent(context, FunctionTypeActivity.class).putExtra("bean", bean));
	}

	private List<String> titles = new ArrayList<>();
	private List<String> types  = new ArrayList<>();

	@Override
	protected int getLayoutId() {
		// bean is read here and used later by init, onDeal and onPageSelected.
		bean = (FunctionBean) getIntent().getSerializableExtra("bean");
		return R.layout.activity_function_type;
	}

	@Override
	public String getTitleName() {
		return "服务";
		}

	@Override
	protected void init() {
		List<ServiceTypeBean> origin = bean.getBeans();
		// titles and types are built in the order of bean.getBeans(), so one page position picks
		// the same category in all three lists.
		for (int i = 0; i < origin.size(); i++) {
			ServiceTypeBean serviceTypeBean = origin.get(i);
			titles.add(serviceTypeBean.getName());
			types.add(serviceTypeBean.getId());
		}
		manager = getSupportFragmentManager();
		super.init();
		rg.setOnCheckedChangeListener(this);
		viewPager.addOnPageChangeListener(this);
		// setCurrentItem does not report a page that is already current, such as position 0 on a
		// new pager, so onPageSelected is called by hand to set the radio group for the opening
		// page.
		viewPager.setCurrentItem(bean.getPosition());
		onPageSelected(bean.getPosition());
		llsearchFirst.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				SearchActivity.startMe(context);
			}
		});

	}

	@Override
	public List<String> getTitles() {
		return titles;
	}

	@Override
	protected void setLocation(Location location, boolean isInChina) {
		// The map type is fixed by the first call: a later change of isInChina keeps the existing
		// fragment and its type, which the casts in drawMasks and drawMarker follow.
		FragmentTransaction    transaction    = manager.beginTransaction();
		viewPager.setVisibility(View.INVISIBLE);
		// Only the first call creates and adds a map fragment; later calls show the one already in
		// fl_container.
		if (targetFragment == null) {
			this.isInChina = isInChina;
			if (this.isInChina)
				targetFragment = new AMapFragment();
			else
				targetFragment = new GoogleMapFragment();
			transaction.add(R.id.fl_container, targetFragment);
		}
		transaction.show(targetFragment);
		transaction.commit();

		// Markers are drawn on the main thread 500 ms later, because commit() runs the transaction
		// afterwards rather than at once; if no shops have been reported yet, markBeans is null
		// and drawMasks returns at once.
		Observable.timer(500, TimeUnit.MILLISECONDS)
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Consumer<Long>() {
					@Override
					public void accept(Long aLong) throws Exception {
						drawMasks(markBeans);
					}
				});
	}

	/**
	 * Set only together with targetFragment on the first setLocation; it tells drawMasks and
	 * drawMarker which fragment class to cast to.
	 */
	private boolean        isInChina;
	private FragmentManager manager;
	/**
	 * Map fragment in fl_container, null until the first setLocation; rb_2 only hides it, so it is
	 * reused on the next show.
	 */
	private Fragment targetFragment;

	@Override
	public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
		switch (checkedId) {
			case R.id.rb_1:
				initInLocation();
				break;
			case R.id.rb_2:
				viewPager.setVisibility(View.VISIBLE);
				if (targetFragment != null) {
					FragmentTransaction transaction = manager.beginTransaction();
					transaction.hide(targetFragment);
					transaction.commit();
				}
				break;
		}
	}

	@Override
	public void onDeal(Fragment fragment, int position) {
		LogUtil.d(TAG, "onDeal:" + position);
		ServiceTypeBean typeBean = bean.getBeans().get(position);
		FunctionFragment functionFragment = (FunctionFragment) fragment;
		functionFragment.setTypeId(types.get(position), "1".equals(typeBean.getPeriphery()));
		if ("1".equals(typeBean.getPeriphery())) {
			functionFragment.setMaskListener(this);
		}
	}

	@Override
	public void onDrawMask(List<ServiceShopBean> serviceShopBeans) {
		// Stored for the next setLocation, and drawn at once when the map already exists.
		this.markBeans = serviceShopBeans;
		if (targetFragment != null) drawMasks(serviceShopBeans);
	}

	/**
	 * Replaces the markers on the map with the given shops: null returns at once, while an empty
	 * list still clears the existing markers.
	 */
	private void drawMasks(List<ServiceShopBean> serviceShopBeans) {
		if (serviceShopBeans == null) {
			return;
		}
		LogUtil.d(TAG, "地图覆盖物:" + serviceShopBeans.size());
		if (targetFragment != null) {
			if (isInChina) {
				((AMapFragment) targetFragment).clearMarker();
			} else {
				((GoogleMapFragment) targetFragment).clearMarker();
			}
		}
		// Shops with an empty latitude are dropped, but an empty longitude passes and becomes 0; a
		// latitude that is not a number makes Double.valueOf throw, which ends the stream in the
		// error consumer, so later shops get no marker.
		Observable.fromIterable(serviceShopBeans)
				.filter(new Predicate<ServiceShopBean>() {
					@Override
					public boolean test(ServiceShopBean serviceShopBean) throws Exception {
						return !TextUtils.isEmpty(serviceShopBean.getLat());
					}
				})
				.map(new Function<ServiceShopBean, ServiceShopBean>() {
					@Override
					public ServiceShopBean apply(ServiceShopBean serviceShopBean) throws Exception {
						String url = serviceShopBean.getHeadImg();
						LogUtil.d(TAG, String.format("店铺名字：%s (%s,%s)", serviceShopBean.getShopName(), serviceShopBean.getLon(), serviceShopBean.getLat()));
						double lat = !TextUtils.isEmpty(serviceShopBean.getLat()) ? Double.valueOf(serviceShopBean.getLat()) : 0;
						double lng = !TextUtils.isEmpty(serviceShopBean.getLon()) ? Double.valueOf(serviceShopBean.getLon()) : 0;
						serviceShopBean.setLatLng(new LatLng(lat, lng));
						Bitmap bitmap;
						try {
							// An empty URL or any load error gives the placeholder drawable scaled
							// to 100 by 100; otherwise Glide crops the image to a 100 by 100
							// circle, and get() blocks until it arrives.
							if (TextUtils.isEmpty(url)) {
								bitmap = big(BitmapFactory.decodeResource(getResources(), R.drawable.ic_place_holder), 100f, 100f);
							} else {
								bitmap = GlideApp.with(context)
										.asBitmap()
										.transform(new CenterCrop())
										.load(url)
										.circleCrop()
										.submit(100, 100)
										.get();
							}
						} catch (Exception e) {
							bitmap = big(BitmapFactory.decodeResource(getResources(), R.drawable.ic_place_holder), 100f, 100f);
						}
						serviceShopBean.setBitmap(bitmap);
						return serviceShopBean;
					}
				})
				.compose(RxUtil.<ServiceShopBean>io_main_nolife())
				.subscribe(new Consumer<ServiceShopBean>() {
					@Override
					public void accept(ServiceShopBean serviceShopBean) throws Exception {
						drawMarker(serviceShopBean, serviceShopBean.getBitmap());
					}
				}, new Consumer<Throwable>() {
					@Override
					public void accept(Throwable throwable) throws Exception {
						LogUtil.d(TAG, throwable.getMessage());
					}
				});

	}

	/**
	 * Scales b to x by y pixels with separate factors, so the aspect ratio is not kept; for
	 * example, a 200 by 50 bitmap with x = y = 100 gets sx 0.5 and sy 2, giving 100 by 100.
	 */
	public static Bitmap big(Bitmap b, float x, float y) {
		int    w          = b.getWidth();
		int    h          = b.getHeight();
		float  sx         = x / w;
		float  sy         = y / h;
		Matrix matrix     = new Matrix();
		matrix.postScale(sx, sy); // 长和宽放大缩小的比例
		return Bitmap.createBitmap(b, 0, 0, w, h, matrix, true);
	}

	private void drawMarker(ServiceShopBean serviceShopBean, Bitmap bitmap) {
		// Does nothing before a map fragment exists; otherwise it draws on whichever map type
		// isInChina fixed.
		if (targetFragment != null) {
			if (isInChina) {
				((AMapFragment) targetFragment).drawMarker(serviceShopBean, bitmap);
			} else {
				((GoogleMapFragment) targetFragment).drawMarker(serviceShopBean, bitmap);
			}
		}
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageSelected(int position) {
		// INVISIBLE hides the radio group on non-periphery pages but keeps its space. Checking rb2
		// sends each page change back to the list through onCheckedChanged, which fires only when
		// rb2 was not already checked.
		ServiceTypeBean typeBean = bean.getBeans().get(position);
		if ("1".equals(typeBean.getPeriphery())) {
			rg.setVisibility(View.VISIBLE);
		} else {
			rg.setVisibility(View.INVISIBLE);
		}
		rb2.setChecked(true);
	}

	@Override
	public void onPageScrollStateChanged(int state) {

	}

	@OnClick({R.id.iv_left})
	public void ivLeft() {
		finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Binding after super.onCreate fills the @BindView fields and connects clicks on iv_left
		// to ivLeft.
		ButterKnife.bind(this);
	}

	@Override
	protected void refuseGranted() {
		super.refuseGranted();
		// When permission is refused, checking rb2 returns to the list, and the toast asks the
		// user to grant it.
		rb2.setChecked(true);
		ToastUtil.showShortToast("请授权相应的权限，否则无法使用此功能");
	}
}
