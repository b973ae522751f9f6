/*
 * PopupWindow listing customer names; tapping a name passes its index to NameCallBack.getName and
 * closes the window. The window sizes to its content, closes on outside touches and takes focus.
 * It never changes the items' selector flags itself, leaving that to the callback.
 */
package com.dalnoria.integritygoadmin.lyout;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dalnoria.integritygoadmin.R;
import com.dalnoria.integritygoadmin.bean.VisitFilterBean;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class VisitNameList extends PopupWindow {
    List<VisitFilterBean.CustomerList> customerList;
    NameCallBack nameCallBack;
    Context mContext;
    /**
     * All setup happens in the constructor, so the window can be shown as soon as it is built. The
     * list given here is the one passed to the adapter.
     */
    public VisitNameList(@NonNull Context context, List<VisitFilterBean.CustomerList> customerList, NameCallBack nameCallBack) {
        super(context);
        this.customerList = customerList;
        this.nameCallBack = nameCallBack;
        mContext = context;
        //設置PopupWindow的寬和高
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setOutsideTouchable(true);//點其他地方消失
        setFocusable(true);//設置PopupWindow可獲得焦點
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));//設置PopupWindow背景色為透明
        View contentView = LayoutInflater.from(context).inflate(R.layout.xpop_name_list, null, false);
        setContentView(contentView);//設置View

        RecyclerView recyclerView = contentView.findViewById(R.id.recyclerView);

        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        CommonAdapter<VisitFilterBean.CustomerList> adapter = new CommonAdapter<VisitFilterBean.CustomerList>(mContext, R.layout.item_name,this.customerList) {
            @Override
            protected void convert(ViewHolder holder, VisitFilterBean.CustomerList customerList, final int position) {
                TextView name = holder.getView(R.id.name_text);
                name.setText(customerList.getName());
                name.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The index is the adapter position captured at bind, so it follows
                        // customerList's order. The callback runs before dismiss.
                        nameCallBack.getName(position);
                        dismiss();
                    }
                });
            }
        };
        recyclerView.setAdapter(adapter);
    }

    public interface NameCallBack {
        void getName(int position);
    }
}
