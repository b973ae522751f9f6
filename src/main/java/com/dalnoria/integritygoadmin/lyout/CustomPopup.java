/*
 * Drawer popup for choosing visit filters from a VisitFilterBean: four grids of toggleable chips
 * (topics, products, dates, rates), a customer picked from a dropdown and a date picked from a
 * dialog. Each choice is written onto list items from the bean through setSelector, or onto the
 * bean through setData. The chip text views mirror those flags through setSelected on every bind.
 * onCreate looks up the views and only then calls initView, and setInit swaps in a new bean and
 * rebuilds only once onCreate has run; OK hands the bean to CustomCallBack.popBack and closes,
 * while reset clears every flag and label.
 */
package com.dalnoria.integritygoadmin.lyout;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.widget.PopupWindowCompat;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.dalnoria.integritygoadmin.R;
import com.dalnoria.integritygoadmin.bean.VisitFilterBean;
import com.dalnoria.integritygoadmin.uitls.DatePickerDialogUtil;
import com.dalnoria.integritygoadmin.uitls.DisplayUtil;
import com.dalnoria.integritygoadmin.uitls.MyTextViewLayoutManager;
import com.dalnoria.integritygoadmin.uitls.MyTimeUtils;
import com.dalnoria.integritygoadmin.uitls.StatusBarUtils;
import com.lxj.xpopup.core.DrawerPopupView;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 參訪保留條件選擇
 */
public class CustomPopup extends DrawerPopupView implements View.OnClickListener {

    private Context mContext;
    TextView tvTime, tvName;
    RecyclerView goodsRecycler, topicRecycler, dateRecycler, successRecycler;
    /**
     * Taken from filterBean in initView; the chip click handlers and getReset change their items'
     * selector flags. customerList has no grid here and only feeds the VisitNameList dropdown.
     */
    private List<VisitFilterBean.TitleList> titleList;
    private List<VisitFilterBean.ProductList> productList;
    private List<VisitFilterBean.CustomerList> customerList;
    private List<VisitFilterBean.DateList> dateList;
    private List<VisitFilterBean.RateList> rateList;

    /**
     * Kept as fields so each chip's click handler can refresh its own adapter and getReset can
     * refresh all four.
     */
    private CommonAdapter<VisitFilterBean.TitleList> titleAdapter;
    private CommonAdapter<VisitFilterBean.ProductList> goodsAdapter;
    private CommonAdapter<VisitFilterBean.DateList> dateAdapter;
    private CommonAdapter<VisitFilterBean.RateList> successAdapter;

    /**
     * Source of every list and store for the picked date; setInit replaces it, and this same
     * object is what popBack receives on OK.
     */
    private VisitFilterBean filterBean;
    private CustomCallBack callBack;

    /**
     * Only stores its arguments; views, lists and adapters are built later in onCreate.
     */
    public CustomPopup(@NonNull Context context, VisitFilterBean filterBean, CustomCallBack callBack) {
        super(context);
        this.filterBean = filterBean;
        this.mContext = context;
        this.callBack = callBack;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.xpop_record;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        tvTime = findViewById(R.id.order_time_text);
        tvName = findViewById(R.id.name_text);
        goodsRecycler = findViewById(R.id.recycler_goods);
        topicRecycler = findViewById(R.id.recycler_topic);
        dateRecycler = findViewById(R.id.recycler_date);
        successRecycler = findViewById(R.id.recycler_success);

        // All four go through onClick, which switches on the view ID.
        findViewById(R.id.order_time_text).setOnClickListener(this);
        findViewById(R.id.name_text).setOnClickListener(this);
        findViewById(R.id.reset_text).setOnClickListener(this);
        findViewById(R.id.ok_text).setOnClickListener(this);

        View barLayout = findViewById(R.id.bar_layout);
        StatusBarUtils.setStatusBarHeight(mContext, barLayout);

        // Back closes without calling the callback, so flags already toggled on the items stay as
        // they are.
        findViewById(R.id.back_img).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        // Must follow the lookups above, because initView sets layout managers and adapters on the
        // recyclers found there.
        initView();
    }

    /**
     * Rebuilds all four chip grids from the current filterBean, each with its own
     * MyTextViewLayoutManager and an adapter over the matching list; a second call, from setInit,
     * replaces the lists, managers and adapters.
     */
    private void initView() {
        titleList = filterBean.getTitleList();
        productList = filterBean.getProductList();
        customerList = filterBean.getCustomerList();
        dateList = filterBean.getDateList();
        rateList = filterBean.getRateList();
        List<String> name = new ArrayList<>();
        // A detached TextView inflated from the same item layout as the chips; all four getManaget
        // calls receive it along with a 230dp width and that grid's labels.
        TextView view = inflate(mContext, R.layout.item_xpop_record, null).findViewById(R.id.item_text);

        // Labels are collected in list order so they line up with titleList positions.
        for (int i = 0; i < titleList.size(); i++) {
            name.add(titleList.get(i).getName());
        }
        MyTextViewLayoutManager myTextViewLayoutManager = new MyTextViewLayoutManager(mContext);
        topicRecycler.setLayoutManager(myTextViewLayoutManager.getManaget(view, DisplayUtil.dp2px(mContext, 230), name));
        titleAdapter = new CommonAdapter<VisitFilterBean.TitleList>(mContext, R.layout.item_xpop_record, titleList) {
            @Override
            protected void convert(ViewHolder holder, VisitFilterBean.TitleList item, final int position) {
                TextView title = holder.getView(R.id.item_text);
                title.setText(item.getName());
                // The flag is read back from the item on every bind, so the item's selector is the
                // only record of whether a chip is chosen.
                title.setSelected(item.getSelector());
                title.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Toggles the item at the position captured at bind, then rebinds every
                        // chip so the new flag is drawn; tapping the third topic twice sets its
                        // flag true, then false.
                        titleList.get(position).setSelector(!titleList.get(position).getSelector());
                        titleAdapter.notifyDataSetChanged();
                    }
                });
            }
        };
        topicRecycler.setAdapter(titleAdapter);

        List<String> goods = new ArrayList<>();
        for (int i = 0; i < productList.size(); i++) {
            goods.add(productList.get(i).getName());
        }
        MyTextViewLayoutManager myTextViewLayout = new MyTextViewLayoutManager(mContext);
        goodsRecycler.setLayoutManager(myTextViewLayout.getManaget(view, DisplayUtil.dp2px(mContext, 230), goods));
        goodsAdapter = new CommonAdapter<VisitFilterBean.ProductList>(mContext, R.layout.item_xpop_record, productList) {
            @Override
            protected void convert(ViewHolder holder, VisitFilterBean.ProductList item, final int position) {
                TextView produc = holder.getView(R.id.item_text);
                produc.setText(item.getName());
                produc.setSelected(item.getSelector());
                produc.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Same toggle as the topic grid, applied to productList.
                        productList.get(position).setSelector(!productList.get(position).getSelector());
                        goodsAdapter.notifyDataSetChanged();
                    }
                });
            }
        };
        goodsRecycler.setAdapter(goodsAdapter);

        List<String> date = new ArrayList<>();
        for (int i = 0; i < dateList.size(); i++) {
            date.add(dateList.get(i).getName());
        }
        MyTextViewLayoutManager myTextViewDate = new MyTextViewLayoutManager(mContext);
        dateRecycler.setLayoutManager(myTextViewDate.getManaget(view, DisplayUtil.dp2px(mContext, 230), date));
        dateAdapter = new CommonAdapter<VisitFilterBean.DateList>(mContext, R.layout.item_xpop_record, dateList) {
            @Override
            protected void convert(ViewHolder holder, VisitFilterBean.DateList item, final int position) {
                TextView dateL = holder.getView(R.id.item_text);
                dateL.setText(item.getName());
                dateL.setSelected(item.getSelector());
                dateL.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Same toggle, applied to dateList.
                        dateList.get(position).setSelector(!dateList.get(position).getSelector());
                        dateAdapter.notifyDataSetChanged();
                    }
                });
            }
        };
        dateRecycler.setAdapter(dateAdapter);


        List<String> succ = new ArrayList<>();
        for (int i = 0; i < rateList.size(); i++) {
            succ.add(rateList.get(i).getName());
        }
        MyTextViewLayoutManager myTextViewRate = new MyTextViewLayoutManager(mContext);
        successRecycler.setLayoutManager(myTextViewRate.getManaget(view, DisplayUtil.dp2px(mContext, 230), succ));
        successAdapter = new CommonAdapter<VisitFilterBean.RateList>(mContext, R.layout.item_xpop_record, rateList) {
            @Override
            protected void convert(ViewHolder holder, VisitFilterBean.RateList item, final int position) {
                TextView rate = holder.getView(R.id.item_text);
                rate.setText(item.getName());
                rate.setSelected(item.getSelector());
                rate.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Same toggle, applied to rateList.
                        rateList.get(position).setSelector(!rateList.get(position).getSelector());
                        successAdapter.notifyDataSetChanged();
                    }
                });
            }
        };
        successRecycler.setAdapter(successAdapter);

    }

    /**
     * 重置
     */
    private void getReset() {
        // Clears the flags in all five lists, customerList included, then refreshes the four
        // grids; the customer choice has no grid, so only its label is cleared below. Nothing
        // reaches the callback until OK.
        for (int i = 0; i < titleList.size(); i++) {
            titleList.get(i).setSelector(false);
        }
        for (int j = 0; j < productList.size(); j++) {
            productList.get(j).setSelector(false);
        }
        for (int i = 0; i < customerList.size(); i++) {
            customerList.get(i).setSelector(false);
        }
        for (int j = 0; j < dateList.size(); j++) {
            dateList.get(j).setSelector(false);
        }
        for (int j = 0; j < rateList.size(); j++) {
            rateList.get(j).setSelector(false);
        }
        titleAdapter.notifyDataSetChanged();
        goodsAdapter.notifyDataSetChanged();
        dateAdapter.notifyDataSetChanged();
        successAdapter.notifyDataSetChanged();
        // Undoes the selected look that the picker's getdate sets.
        tvTime.setSelected(false);
        // The stored date goes with its label, as the picker's "全部日期" does.
        filterBean.setData("");
        tvTime.setText("");
        tvName.setText("");
    }


    @Override
    public void onClick(View view) {
        // Handles the two labels, OK and reset; back_img has its own listener.
        switch (view.getId()) {
            case R.id.order_time_text: //註冊時間
                textOrder();
                break;
            case R.id.name_text:
                // A new dropdown is built on every tap over the same customerList, and its
                // callback routes the chosen index to updateCustomer.
                namePop = new VisitNameList(mContext, customerList, new VisitNameList.NameCallBack() {
                    @Override
                    public void getName(int position) {
                        updateCustomer(position);
                    }
                });
                // Shown below the tapped name label with no offset.
                PopupWindowCompat.showAsDropDown(namePop, view, 0, 0, Gravity.CENTER);
                break;
            case R.id.ok_text:
                // The callback runs before dismiss and receives the bean with the flags and date
                // set so far.
                callBack.popBack(filterBean);
                dismiss();
                break;
            case R.id.reset_text:
                getReset();
                break;

        }
    }

    /**
     * Holds the most recent dropdown; each tap on the name label replaces it.
     */
    private VisitNameList namePop;

    /**
     * 客戶名字
     */
    private void updateCustomer(int position) {
        // Single choice: clear every flag, then set the picked one. Picking index 2 leaves only
        // that entry selected and shows its name; picking index 0 selects that entry but leaves
        // the label blank.
        for (int i = 0; i < customerList.size(); i++) {
            customerList.get(i).setSelector(false);
        }
        customerList.get(position).setSelector(true);
        if (position == 0) {
            tvName.setText("");
        } else {
            tvName.setText(customerList.get(position).getName());
        }

    }

    /**
     * 註冊時間
     */
    private void textOrder() {
        // The picker starts from the current time. mContext is cast to Activity, so the popup must
        // be built with an Activity context or the cast throws ClassCastException.
        Calendar c = Calendar.getInstance();
        DatePickerDialogUtil dp = new DatePickerDialogUtil();
        dp.showDatePickerBtnDialog((Activity) mContext, new DatePickerDialogUtil.DatePickerClak() {
            @Override
            public void getdate(String dateText) {
                // The raw picker text is stored; only the label is reformatted, through
                // MyTimeUtils.getData.
                filterBean.setData(dateText);
                tvTime.setText(MyTimeUtils.getData(dateText));
                tvTime.setSelected(true);
            }

            @Override
            public void getCler() {
                // Clearing in the picker undoes the three things getdate set.
                filterBean.setData("");
                tvTime.setText("");
                tvTime.setSelected(false);
            }
        }, c);
    }

    /**
     * Receives the bean when OK is tapped.
     */
    public interface CustomCallBack {
        void popBack(VisitFilterBean filterBean);
    }

    /**
     * Before onCreate the recyclers are null, so only the bean is swapped and onCreate's initView
     * picks it up; after that the grids are rebuilt at once.
     */
    public void setInit(VisitFilterBean filterBean){
        this.filterBean = filterBean;
        if (topicRecycler != null){
            initView();
        }
    }

}
