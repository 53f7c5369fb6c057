/*
 * Lets the user type a keyword or pick a past one, records it in a local search-history table, and
 * opens ResearstActivity with the keyword and this screen's firstType. init reads the history from
 * SearchInfoDao once. The adapter reports deletions and picks through onDelete and onSearch, and
 * both the Search button and onSearch go through search.
 */
package com.fenvolix.abroadstudent.ui.main;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fenvolix.abroadstudent.R;
import com.fenvolix.abroadstudent.adapter.SearchHistoryAdapter;
import com.fenvolix.abroadstudent.db.DBManager;
import com.fenvolix.abroadstudent.db.SearchHistoryInfo;
import com.fenvolix.abroadstudent.db.SearchInfoDao;
import com.fenvolix.common.base.BaseActivity;
import com.fenvolix.common.util.ToastUtil;


public class SearchActivity extends BaseActivity implements SearchHistoryAdapter.DeleteListener {

    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.et_keyword)
    EditText etKeyword;
    @BindView(R.id.tv_search)
    TextView tvSearch;
    @BindView(R.id.rl_service)
    RecyclerView rlService;
    private String firstType;
    private SearchInfoDao searchInfoDao;
    private SearchHistoryAdapter searchHistoryAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search_luntan;
    }

    @Override
    protected void init() {
        firstType = getIntent().getStringExtra("firstType");
        searchInfoDao = DBManager.getInstance().getSearchInfoDao();
        searchHistoryAdapter = new SearchHistoryAdapter(this, R.layout.item_search_history);
        rlService.setAdapter(searchHistoryAdapter);
        rlService.setLayoutManager(new LinearLayoutManager(context));
        searchHistoryAdapter.setListener(this);
        refreshHistory();
    }

    private void refreshHistory() {
        // Replaces the adapter data with every stored history entry; only init calls it here.
        searchHistoryAdapter.refreshData(searchInfoDao.getAllHistory());
    }

    private void search(String key) {
        // The text from the field is trimmed before it arrives, so whitespace-only input is
        // rejected here as well.
        if (TextUtils.isEmpty(key)) {
            ToastUtil.showShortToast("搜索内容不能为空");
            return;
        }
        SearchHistoryInfo info = new SearchHistoryInfo();
        info.name = key;
        // The info object carries only the name; a name already stored goes through updateInfo
        // instead of insertInfo.
        if (searchInfoDao.getHistoryByName(key) != null) {
            searchInfoDao.updateInfo(info);
        } else {
            searchInfoDao.insertInfo(info);
        }
        //搜索
        Intent intent = new Intent(context, ResearstActivity.class);
        intent.putExtra("name", key);
        intent.putExtra("firstType", firstType);
        startActivity(intent);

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
    public void onDelete(int id, int pos) {
        // The row is deleted by id alone. Then position pos is removed from the adapter's own
        // list, which must be the row that id came from, and only that removal is animated.
        SearchHistoryInfo info = new SearchHistoryInfo();
        info.setId(id);
        searchInfoDao.deleteInfo(info);
        searchHistoryAdapter.getDataList().remove(pos);
        searchHistoryAdapter.notifyItemRemoved(pos);
    }

    @Override
    public void onSearch(String keyword) {
        // A keyword picked from the history list reruns the full search path, including the
        // history upsert.
        search(keyword);
    }


}
