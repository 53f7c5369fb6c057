/*
 * Lists the services for one type id from the intent, fetched with a query map of country, typeId
 * and a sort code. A bubble dialog anchored at the sort button offers the names in types. Picking
 * one stores the matching sorts code and reloads the list.
 */
package com.fenvolix.abroadstudent.ui.one;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.fenvolix.abroadstudent.R;
import com.fenvolix.abroadstudent.adapter.IndexServiceAdapter;
import com.fenvolix.abroadstudent.bean.IndexServiceBean;
import com.fenvolix.abroadstudent.util.ApiUtil;
import com.fenvolix.abroadstudent.widget.CustomBabbleDialog;
import com.fenvolix.common.base.BaseListActivity;
import com.fenvolix.common.base.HttpResult;
import com.fenvolix.common.util.SpUtil;
import com.fenvolix.common.widget.SpinnerPopWindow;

import io.reactivex.Observable;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 描述:全部服务页面
 */
public class IndexServiceActivity extends BaseListActivity<IndexServiceBean, IndexServiceAdapter> implements SpinnerPopWindow.SpinnerItemClickListener{

	@BindView(R.id.tv_action_bar_title)
	TextView  tvTitle;
	@BindView(R.id.llsearch_first)
	LinearLayout llsearchFirst;
	@BindView(R.id.rv)
	RecyclerView rv;
	@BindView(R.id.refreshLayout)
	TwinklingRefreshLayout refreshLayout;

	private String typeId;
	private String title;
	/**
	 * types and sorts are parallel arrays: the name at index i sends the code at index i, so
	 * position 1 sends "3".
	 */
	private String[] types = {"综合排序","评分最高","销量最高"};
	private String[] sorts = {"1","3","4"};
	private Map<String, String> map;

	public static void startMe(Context context, String typeId,String title) {
		Intent intent = new Intent(context, IndexServiceActivity.class);
		intent.putExtra("type", typeId);
		intent.putExtra("title", title);
		context.startActivity(intent);
	}

	@Override
	protected int getLayoutId() {
		typeId = getIntent().getStringExtra("type");
		title = getIntent().getStringExtra("title");
		// The query starts with the saved country, the type id and the first sort code "1"; it is
		// built here, so map exists before getApi and onItemClick use it.
		map = new HashMap<>();
		map.put("country", SpUtil.getValue("country"));
		map.put("typeId", typeId);
		map.put("type", sorts[0]);
		return R.layout.activity_index_service;
	}

	@Override
	protected void init() {
		super.init();
		// Load-more is off because getApi ignores pageNum and always sends the same map, so each
		// request returns the same list.
		refreshLayout.setEnableLoadmore(false);
		tvTitle.setText(title);
		llsearchFirst.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				SearchActivity.startMe(context);
			}
		});
	}

	@Override
	protected Observable<HttpResult<List<IndexServiceBean>>> getApi(int pageNum) {
		return ApiUtil.getApi().getServiceList(map);
	}

	@Override
	protected int getItemLayout() {
		return R.layout.item_index_service;
	}

	@OnClick({R.id.iv_right})
	public void sort(View view) {
		CustomBabbleDialog dialog = (CustomBabbleDialog) new CustomBabbleDialog(context, Arrays.asList(types)).setClickedView(view);
		dialog.setListener(this);
		dialog.show();
	}

	@Override
	public void onItemClick(Object data, int position) {
		// position indexes sorts, which has the same length as the types list the dialog shows.
		map.put("type",sorts[position]);
		refreshList();
	}
}
