/*
 * Partial-shadow drop-down listing one row per ActiveTypeBean, showing its category name. A tap
 * reports the row index through PopupCallBack.selectorView and then closes the popup, leaving the
 * caller to map the index back to its own list. The list is set up once in onCreate, after
 * ButterKnife fills recyclerView.
 */
package com.dalnoria.integritygoadmin.lyout;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalnoria.integritygoadmin.R;
import com.dalnoria.integritygoadmin.bean.ActiveTypeBean;
import com.lxj.xpopup.impl.PartShadowPopupView;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class TypePopView extends PartShadowPopupView {

    Context mContext;
    List<ActiveTypeBean> addressList;
    PopupCallBack callBack;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    public TypePopView(@NonNull Context context, List<ActiveTypeBean> addressList, PopupCallBack callBack) {
        super(context);
        mContext = context;
        this.addressList = addressList;
        this.callBack = callBack;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        // Must run before recyclerView is first used, since ButterKnife is what fills that field.
        ButterKnife.bind(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        CommonAdapter<ActiveTypeBean> adapter = new CommonAdapter<ActiveTypeBean>(mContext, R.layout.item_pop_address, addressList) {
            @Override
            protected void convert(ViewHolder holder, ActiveTypeBean address, int i) {
                holder.setText(R.id.item_text,address.getCategory_name());
            }
        };
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder viewHolder, int position) {
                // The callback runs before dismiss. The field is read at tap time, so
                // setPopupCallBack can replace it any time before a row is tapped.
                callBack.selectorView(position);
                dismiss();
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder viewHolder, int i) {
                // Returning false leaves long presses unhandled.
                return false;
            }
        });
        recyclerView.setAdapter(adapter);
    }

    public void setPopupCallBack(PopupCallBack popupCallBack) {
        this.callBack = popupCallBack;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_address;
    }

    public interface PopupCallBack {
        void selectorView(int position);
    }

}
