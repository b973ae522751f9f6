/*
 * Shows a full-width, dismissable dialog for the record at position index of the bean's data list:
 * the customer name, the record's date with its weekday, and a numbered list of its detail
 * entries. All views are built in the constructor, so bean must already hold that entry; the date
 * and details are read once there and not refreshed later.
 */
package com.dalnoria.integritygoadmin.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.dalnoria.integritygoadmin.R;
import com.dalnoria.integritygoadmin.bean.LiveListBean;
import com.dalnoria.integritygoadmin.uitls.TimeUtils;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.Calendar;

public class LiveDetailDialog extends Dialog {
    private Context mContext;
    private View mRoot;
    private LiveListBean.LiveBean mBean;
    private RecyclerView mRvList;
    private int mIndex;

    public LiveDetailDialog(@NonNull Context context, LiveListBean.LiveBean bean, int index) {
        super(context, R.style.CommonDialogStyle);
        this.mContext = context;
        this.mBean = bean;
        this.mIndex = index;

        initView();
    }

    private void initView() {

        // dates must be year-month-day joined by dashes with numeric parts; fewer parts or
        // non-numbers throw here and the dialog is never built.
        String[] split = mBean.getDatalist().get(mIndex).getDates().split("-");
        Calendar instance = Calendar.getInstance();
        instance.set(Calendar.YEAR, Integer.valueOf(split[0]));
        // Calendar months count from zero, so a month of 03 becomes 2.
        instance.set(Calendar.MONTH, Integer.valueOf(split[1]) - 1);
        instance.set(Calendar.DAY_OF_MONTH, Integer.valueOf(split[2]));
        String dayOfWeek = TimeUtils.getDayOfWeek(instance);

        // The raw parts are reordered and keep their zero padding, e.g. "yyyy-mm-dd" is shown as
        // "-- dd/mm/yyyy", a tab, then the weekday from TimeUtils.
        String date = "-- " + split[2] + "/"
                + split[1] + "/"
                + split[0] + "\t" + dayOfWeek;

        mRoot = LayoutInflater.from(mContext).inflate(R.layout.layout_live_detail, null);

        mRoot.findViewById(R.id.iv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        ((TextView) mRoot.findViewById(R.id.tv_name)).setText(mBean.getCustomer_name());
        ((TextView) mRoot.findViewById(R.id.tv_date)).setText(date);
        mRvList = mRoot.findViewById(R.id.rv_list);

        CommonAdapter<LiveListBean.LiveBean.DetailsBean> mAdapter = new CommonAdapter<LiveListBean.LiveBean.DetailsBean>(mContext, R.layout.item_live_detail, mBean.getDatalist().get(mIndex).getDetails()) {
            @Override
            protected void convert(ViewHolder holder, LiveListBean.LiveBean.DetailsBean item, int position) {
                // Rows are numbered from 1 by adapter position.
                holder.setText(R.id.tv_position, String.valueOf(position + 1));
                // Start and end times each get an am/pm suffix from handleTime.
                holder.setText(R.id.tv_time, handleTime(item.getNotetime()) + " - " + handleTime(item.getNotetime_end()));

                // Rows without work content hide the remark view; setting VISIBLE in the other
                // branch matters because a recycled row may arrive hidden.
                if (TextUtils.isEmpty(item.getWork_content())) {
                    holder.getView(R.id.tv_remark).setVisibility(View.GONE);
                } else {
                    holder.setText(R.id.tv_remark, item.getWork_content());
                    holder.getView(R.id.tv_remark).setVisibility(View.VISIBLE);
                }

                holder.setText(R.id.tv_content, item.getNotecontent());
            }
        };
        mRvList.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        mRvList.setAdapter(mAdapter);

        setContentView(mRoot);
        // Unlike the fingerprint and toast dialogs, back press and outside taps close this one.
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setGravity(Gravity.CENTER);
        dialogWindow.setAttributes(lp);
    }

    /**
     * Appends am or pm from the hour before the first colon while keeping the 24-hour digits:
     * "13:30" gives "13:30pm", "11:59" gives "11:59am", and "12:00" gives "12:00pm".
     */
    private String handleTime(String time) {
        try {
            int hour = Integer.valueOf(time.split(":")[0]);
            if (hour > 11) {
                return time + "pm";
            } else {
                return time + "am";
            }
        } catch (Exception e) {
            return time;
        }
    }
}
