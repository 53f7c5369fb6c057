/*
 * Builds a tabbed second-hand listing screen: one request fetches the category types, and for each
 * one, after a leading "全部" entry, a tab title and a secondhandFragment page go into a pager. A
 * filter icon opens a popup of choices; picking one resets sort and page locally and broadcasts
 * the chosen type id as a CircleEvent through RxBusUtil. Other buttons open the submit and search
 * screens. Titles in list and pages in fragmentList are filled together in fenlei, so their
 * indices line up for the pager adapter.
 */
package com.fenvolix.abroadstudent.ui.main;

import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import butterknife.BindView;
import butterknife.OnClick;

import com.androidkun.xtablayout.XTabLayout;
import com.fenvolix.abroadstudent.R;
import com.fenvolix.abroadstudent.adapter.CircleAdapter;
import com.fenvolix.abroadstudent.bean.CircleTypeBean;
import com.fenvolix.abroadstudent.event.CircleEvent;
import com.fenvolix.abroadstudent.ui.three.SubmitCircleActivity;
import com.fenvolix.abroadstudent.util.ApiUtil;
import com.fenvolix.abroadstudent.util.RxBusUtil;
import com.fenvolix.abroadstudent.widget.CustomBabbleDialog;
import com.fenvolix.abroadstudent.widget.NoScrollViewPager;
import com.fenvolix.common.base.BaseFragment;
import com.fenvolix.common.base.BaseObserver;
import com.fenvolix.common.util.RxUtil;
import com.fenvolix.common.widget.SpinnerPopWindow;

import java.util.ArrayList;
import java.util.List;

public class ErShouFragment extends BaseFragment implements SpinnerPopWindow.SpinnerItemClickListener<CircleTypeBean> {
    @BindView(R.id.llsearch_first)
    LinearLayout llsearchFirst;
    @BindView(R.id.iv_submit)
    ImageView ivSubmit;
    @BindView(R.id.xTablayout)
    XTabLayout xTablayout;
    @BindView(R.id.fm)
    FrameLayout fm;
    private String typeId = "";

    private String firstType = "0";

    private String byId = "0";
    private String sort = "0";
    private int page = 1;
    protected boolean isLoadData = true;
    protected boolean isRefresh = true;
    private int limit = 10;
    private String circleType = "1";
    private String istype = "0";
    @BindView(R.id.iv_shai)
    ImageView ivShai;
    /**
     * Sort menu labels; each entry pairs by index with the id in typeIds, so both arrays must keep
     * the same length and order.
     */
    private String[] title = new String[]{"点赞最多", "品论最多", "综合排序", "我的二手"};
    private String[] typeIds = new String[]{"1", "2", "3", "4"};
    /**
     * Tab titles, filled in fenlei in the same order as fragmentList and read by
     * ViewPagerAdapter.getPageTitle.
     */
    List<String> list = new ArrayList<>();
    /**
     * Index of the tab selected once the pager is built; 0 shows the "全部" tab first.
     */
    private int selectPos = 0;
    CircleAdapter circleAdapter;
    private String type;

    @Override
    protected int getViewId() {
        return R.layout.fragment_ershou;
    }

    @BindView(R.id.viewpager)
    NoScrollViewPager viewpager;
    private List<BaseFragment> fragmentList;

    @Override
    protected void init(View view) {

        // Created before fenlei runs so its response handler has a list to add pages to.
        fragmentList = new ArrayList<>();
        fenlei();

        ivSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SubmitCircleActivity.startMe(context, circleType);
            }
        });
        llsearchFirst.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, SearchActivity.class);
                intent.putExtra("firstType", "1");
                startActivity(intent);

            }
        });
    }

    @Override
    public void onItemClick(CircleTypeBean item, int pos) {
        // Every popup choice sets sort to "3" and restarts paging at 1 before posting the type id;
        // nothing in this fragment reloads here.
        sort = "3";

        page = 1;
        RxBusUtil.postEvent(new CircleEvent(item.getTypeId()));

    }

    @OnClick(R.id.iv_shai)
    public void onViewClicked() {
        // With circleType "1" the popup is built locally from title and typeIds paired by index,
        // so entry 0 becomes "点赞最多" with id "1"; any other value fetches the types from the server
        // instead.
        if ("1".equals(circleType)) {
            List<CircleTypeBean> beanList = new ArrayList<>();
            for (int i = 0; i < title.length; i++) {
                CircleTypeBean circleTypeBean = new CircleTypeBean();
                circleTypeBean.setName(title[i]);
                circleTypeBean.setTypeId(typeIds[i]);
                beanList.add(circleTypeBean);
            }
            CustomBabbleDialog searchSpinnerDialog = new CustomBabbleDialog<CircleTypeBean>(context, beanList).setClickedView(ivShai);

            searchSpinnerDialog.setListener(this);
            searchSpinnerDialog.show();
        } else {
            ApiUtil.getApi().dynamicType()
                    .compose(RxUtil.<List<CircleTypeBean>>io_main(lifeSubject))
                    .subscribe(new BaseObserver<List<CircleTypeBean>>(context) {
                        @Override
                        public void receiveResult(List<CircleTypeBean> list) {

                            // The prepended "全部" entry gets no type id, so choosing it posts a
                            // CircleEvent with the bean's unset id.
                            CircleTypeBean circleTypeBean = new CircleTypeBean();
                            circleTypeBean.setName("全部");
                            list.add(0, circleTypeBean);
                            CustomBabbleDialog searchSpinnerDialog = new CustomBabbleDialog<CircleTypeBean>(context, list).setClickedView(ivShai);
                            searchSpinnerDialog.setListener(ErShouFragment.this);
                            searchSpinnerDialog.show();
                        }
                    });
        }
    }

    public void fenlei() {
        ApiUtil.getApi().dynamicType()
                .compose(RxUtil.<List<CircleTypeBean>>io_main(lifeSubject))
                .subscribe(new BaseObserver<List<CircleTypeBean>>(context) {
                    @Override
                    public void receiveResult(List<CircleTypeBean> list) {

                        CircleTypeBean circleTypeBean = new CircleTypeBean();
                        circleTypeBean.setName("全部");
                        // The "全部" entry goes first with an unset type id; a response of two types
                        // therefore yields three tabs and three pages.
                        list.add(0, circleTypeBean);
                        for (int i = 0; i < list.size(); i++) {
                            ErShouFragment.this.list.add(list.get(i).getName());
                            // Title and page are added in the same step, keeping list and
                            // fragmentList index-aligned.
                            fragmentList.add(secondhandFragment.newInstance(getActivity(), list.get(i).getTypeId()));
                        }

                        ViewPagerAdapter pagerAdapter = new ViewPagerAdapter(getChildFragmentManager(), fragmentList);
                        // Setting the offscreen limit to the tab count keeps every page alive once
                        // created, so switching tabs does not rebuild them.
                        viewpager.setOffscreenPageLimit(ErShouFragment.this.list.size());
                        viewpager.setAdapter(pagerAdapter);
                        xTablayout.setupWithViewPager(viewpager);
                        // The prepended entry guarantees at least one tab, so selecting index 0
                        // always has a tab to select.
                        xTablayout.getTabAt(selectPos).select();
                    }
                });
    }

    /**
     * Serves pages from the list built in fenlei and takes titles from the outer fragment's list
     * at the same index.
     */
    private class ViewPagerAdapter extends FragmentPagerAdapter {

        private List<BaseFragment> fragmentList;

        public ViewPagerAdapter(FragmentManager fragmentManager, List<BaseFragment> fragmentList) {
            super(fragmentManager);
            this.fragmentList = fragmentList;
        }

        @Override
        public Fragment getItem(int position) {
            return fragmentList.get(position);
        }

        @Override
        public int getCount() {
            return fragmentList.size();
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            return list.get(position);
        }
    }
}
