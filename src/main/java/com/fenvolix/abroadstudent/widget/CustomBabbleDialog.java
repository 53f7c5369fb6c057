/*
 * Shows a list of items in a bubble popup placed at bottom-left, using a RecyclerView whose rows
 * display each item's toString text. Tapping a row closes the popup and then passes the item and
 * its row position to the optional listener. The list is loaded into the adapter once, at
 * construction.
 */
package com.fenvolix.abroadstudent.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.xujiaji.happybubble.BubbleDialog;
import com.fenvolix.abroadstudent.R;
import com.fenvolix.common.base.BaseRecycleViewAdapter;
import com.fenvolix.common.base.ViewHolder;
import com.fenvolix.common.widget.SpinnerPopWindow;

import java.util.List;

public class CustomBabbleDialog<T> extends BubbleDialog  {

    private RecyclerView recyclerView;
    private BaseRecycleViewAdapter adapter;
    private List<T> list;
    private Context context;

    /**
     * The listener is read only when a row is tapped, so it may be set after construction.
     */
    public void setListener(SpinnerPopWindow.SpinnerItemClickListener<T> listener) {
        this.listener = listener;
    }

    private SpinnerPopWindow.SpinnerItemClickListener<T> listener;

    public CustomBabbleDialog(Context context,List<T> list) {
        super(context);
        this.list=list;
       setTransParentBackground();
        setPosition(Position.BOTTOM, Position.LEFT);
        View view= LayoutInflater.from(context).inflate(R.layout.dialog_type,null,false);
        setBubbleContentView(view);
        recyclerView=view.findViewById(R.id.rv);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // Row text comes from t.toString(), so T decides what each row shows; a null item fails
        // when its row is bound.
        adapter=new BaseRecycleViewAdapter<T>(context,R.layout.spiner_item_layout) {
            @Override
            public void onBind(T t, ViewHolder holder, int position) {
                ((TextView)holder.getView(R.id.tv_name)).setText(t.toString());
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                            // The popup closes before the listener runs, so the listener sees it
                            // already dismissed.
                            dismiss();
                        if (listener!=null){
                            listener.onItemClick(t,position);
                        }
                    }
                });
            }
        };
        recyclerView.setAdapter(adapter);
        adapter.refreshData(list);
    }
}
