/*
 * Search screen that takes keywords from the typed text, a local history list read through
 * SearchInfoDao, and a grid of hot words fetched from the server. The search button, a hot-word
 * tap and onSearch all end in search. search records the keyword in the database, then queries the
 * server and opens SearchResultActivity with the returned SearchBean. Deleting a history entry
 * removes it from the database and from the adapter in place.
 */
package com.fenvolix.abroadstudent.ui.one;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.fenvolix.abroadstudent.R;
import com.fenvolix.abroadstudent.adapter.HistoryLableAdapter;
import com.fenvolix.abroadstudent.adapter.SearchHistoryAdapter;
import com.fenvolix.abroadstudent.bean.HotWordBean;
import com.fenvolix.abroadstudent.bean.SearchBean;
import com.fenvolix.abroadstudent.db.DBManager;
import com.fenvolix.abroadstudent.db.SearchHistoryInfo;
import com.fenvolix.abroadstudent.db.SearchInfoDao;
import com.fenvolix.abroadstudent.util.ApiUtil;
import com.fenvolix.common.base.BaseActivity;
import com.fenvolix.common.base.BaseObserver;
import com.fenvolix.common.util.RxUtil;
import com.fenvolix.common.util.SpUtil;
import com.fenvolix.common.util.ToastUtil;

import java.util.List;

public class SearchActivity extends BaseActivity implements HistoryLableAdapter.ClickLabelListener, SearchHistoryAdapter.DeleteListener {
    public static void startMe(Context context) {
        Intent intent = new Intent(context, SearchActivity.class);
        context.startActivity(intent);
    }

    @BindView(R.id.et_keyword)
    EditText etKeyword;
    @BindView(R.id.rl_service)
    RecyclerView rlService;
    @BindView(R.id.rl_shop)
    RecyclerView rlShop;

    /**
     * Set in init from DBManager; every history read, write and delete goes through it, so it must
     * exist before refreshHistory runs.
     */
    private SearchInfoDao searchInfoDao;

    private SearchHistoryAdapter searchHistoryAdapter;

    @Override
    protected void init() {
        searchInfoDao = DBManager.getInstance().getSearchInfoDao();

        searchHistoryAdapter = new SearchHistoryAdapter(this, R.layout.item_search_history);
        rlService.setAdapter(searchHistoryAdapter);
        rlService.setLayoutManager(new LinearLayoutManager(context));
        searchHistoryAdapter.setListener(this);
        // Stored history is read once at start-up; afterwards the list changes here only through
        // onDelete, which edits the adapter's list directly.
        refreshHistory();


        HistoryLableAdapter historyLableAdapter = new HistoryLableAdapter(this, R.layout.item_lable);
        rlShop.setAdapter(historyLableAdapter);
        // Hot-word labels are laid out in four columns of a vertical staggered grid.
        rlShop.setLayoutManager(new StaggeredGridLayoutManager(4, StaggeredGridLayoutManager.VERTICAL));
        historyLableAdapter.setLabelListener(this);
        // Hot words load asynchronously, and the label adapter is filled only when receiveResult
        // delivers the list.
        ApiUtil.getApi().getHotWord().compose(RxUtil.io_main(lifeSubject))
                .subscribe(new BaseObserver<List<HotWordBean>>(context, false) {
                    @Override
                    public void receiveResult(List<HotWordBean> list) {
                        historyLableAdapter.refreshData(list);
                    }
                });
    }

    private void refreshHistory() {
        List<SearchHistoryInfo> list = searchInfoDao.getAllHistory();
        searchHistoryAdapter.refreshData(list);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search;
    }

    private void search(String keyword) {
        // onClick trims the typed text, so a blank box is stopped here before anything is saved or
        // requested.
        if (TextUtils.isEmpty(keyword)) {
            ToastUtil.showShortToast("搜索内容不能为空");
            return;
        }
        // 先保存数据库
        SearchHistoryInfo historyInfo = new SearchHistoryInfo();
        historyInfo.name = keyword;
        // A keyword that is already stored leads to updateInfo with a new object holding only the
        // name; otherwise insertInfo adds it.
        SearchHistoryInfo info = searchInfoDao.getHistoryByName(keyword);
        if (info != null) searchInfoDao.updateInfo(historyInfo);
        else searchInfoDao.insertInfo(historyInfo);
        // 请求服务器
        ApiUtil.getApi().searchService(keyword, SpUtil.getValue("country")).compose(RxUtil.io_main(lifeSubject))
                .subscribe(new BaseObserver<SearchBean>(context) {
                    @Override
                    public void receiveResult(SearchBean o) {
                        SearchResultActivity.startMe(context, o);
                    }
                });
    }

    @OnClick({R.id.iv_left, R.id.tv_search})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.tv_search:
                search(etKeyword.getText().toString().trim());
                break;
        }
    }

    @Override
    public void onClick(String name) { // 热词点击事件
        search(name);
    }

    @Override
    public void onDelete(int id, int position) {
        SearchHistoryInfo info = new SearchHistoryInfo();
        info.setId(id);
        searchInfoDao.deleteInfo(info);
        // position must be the row's index in the adapter's list, because the item is removed from
        // that list and notifyItemRemoved updates just that row instead of reloading all history.
        searchHistoryAdapter.getDataList().remove(position);
        searchHistoryAdapter.notifyItemRemoved(position);
    }

    @Override
    public void onSearch(String name) {
        search(name);
    }
}
