/*
 * Shows one page of a paged icon grid. The full list is shared by all pages, and each adapter
 * instance sees only the slice that starts at mIndex * mPagerSize. getCount, getItem, getItemId
 * and getView all add that offset to the position. For example, position 0 on page 2 with 8 items
 * per page reads list item 16. Row views are inflated once and then reused through the ViewHolder
 * kept in their tag.
 */
package com.fenvolix.abroadstudent.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvolix.abroadstudent.R;
import com.fenvolix.abroadstudent.bean.PagerTypeBean;

import java.util.List;

public class MyGridViewAdapter extends BaseAdapter {

    private Context context;

    private List<PagerTypeBean> myAppInfos;

    private LayoutInflater inflater;

    /**
     * Zero-based number of the page this grid shows.
     */
    private int mIndex;

    /**
     * Number of items on a full page.
     */
    private int mPagerSize;

    //传入数据和每个界面上需要的上的数据的个数
    public MyGridViewAdapter(Context context,
                             List<PagerTypeBean> myAppInfos, int mIndex,
                             int mPagerSize) {
        this.context = context;
        this.myAppInfos = myAppInfos;
        this.mIndex = mIndex;
        this.mPagerSize = mPagerSize;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        /**
         每页显示mPagerSize个，最后一页不满时只显示剩余的个数
         **/
        return myAppInfos.size() <= (mIndex + 1) * mPagerSize ? myAppInfos
                .size() - mIndex * mPagerSize : mPagerSize;

    }

    @Override
    public Object getItem(int position) {
        return myAppInfos.get(position + mIndex * mPagerSize);
    }

    @Override
    public long getItemId(int position) {
        return position + mIndex * mPagerSize;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            // A view is inflated only when none is offered for reuse; its child views are cached
            // in the tag so later binds skip findViewById.
            convertView = inflater.inflate(R.layout.itemview_griditem, parent,
                    false);
            holder = new ViewHolder();
            //每个GridView的Item
            holder.proName = convertView
                    .findViewById(R.id.tv_pageritem);
            holder.img = convertView
                    .findViewById(R.id.iv_pageritem);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        int pos = position + mIndex * mPagerSize;
        PagerTypeBean myAppInfo = myAppInfos.get(pos);
        holder.proName.setText(myAppInfo.getName());
        // getIds is used directly as a drawable resource id.
        holder.img.setImageResource(myAppInfo.getIds());
        return convertView;
    }

    class ViewHolder {
        private TextView proName;
        private ImageView img;
    }

}
