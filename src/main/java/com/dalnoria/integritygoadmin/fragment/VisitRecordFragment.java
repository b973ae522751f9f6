/*
 * Shows the current user's visit records as a pull-to-refresh list that can be searched and
 * filtered by customer, topic, date, product and rate. onInit loads the filter options once, and a
 * successful load starts the first list request. Later requests come from the search key, from a
 * pull-down, or from the right-side filter popup handing back an updated filterBean. Each request
 * turns the selected entries of filterBean into comma-joined strings. A successful reply refills
 * dataList in place, builds each record's image list, and redraws commonAdapter. Pending requests
 * sit in mDisposables and are cleared with the view.
 */
package com.dalnoria.integritygoadmin.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalnoria.integritygoadmin.R;
import com.dalnoria.integritygoadmin.adapter.PhotoAdapter;
import com.dalnoria.integritygoadmin.base.BaseFragment;
import com.dalnoria.integritygoadmin.base.MyLinearLayoutManager;
import com.dalnoria.integritygoadmin.bean.VisitBean;
import com.dalnoria.integritygoadmin.bean.VisitFilterBean;
import com.dalnoria.integritygoadmin.lyout.CustomPopup;
import com.dalnoria.integritygoadmin.lyout.SearchEditText;
import com.dalnoria.integritygoadmin.net.ApiService;
import com.dalnoria.integritygoadmin.net.HttpUtil;
import com.dalnoria.integritygoadmin.radapter.RecyclerItem;
import com.dalnoria.integritygoadmin.ui.pictureview.PictureViewActivity;
import com.dalnoria.integritygoadmin.uitls.FastClickUtils;
import com.dalnoria.integritygoadmin.uitls.InputUtils;
import com.dalnoria.integritygoadmin.uitls.RefreshInitUtils;
import com.dalnoria.integritygoadmin.uitls.TimeUtils;
import com.dalnoria.integritygoadmin.uitls.ToastUtils;
import com.dalnoria.integritygoadmin.uitls.UrlUtil;
import com.dalnoria.integritygoadmin.uitls.UserUtil;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.enums.PopupPosition;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Description:拜訪紀錄查詢
 */

public class VisitRecordFragment extends BaseFragment {

    @BindView(R.id.header)
    ClassicsHeader classicsHeader;
    @BindView(R.id.footer)
    ClassicsFooter classicsFooter;
    @BindView(R.id.refreshLayouts)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.input_edit)
    SearchEditText searchEditText;
    @BindView(R.id.null_text)
    TextView tvNull;
    /**
     * Backing list handed to commonAdapter. It is cleared and refilled in place, never replaced,
     * because the adapter keeps this same instance.
     */
    List<VisitBean.VisitList> dataList;
    CommonAdapter<VisitBean.VisitList> commonAdapter;
    /**
     * The popup pieces are built on the first open in selectImg and reused after that.
     */
    private CustomPopup customPopup;
    XPopup.Builder statusPop;
    BasePopupView basePopupView;
    /**
     * Filter options together with the user's current selections. It stays null until initFilter
     * succeeds, and getData does nothing but stop the refresh spinner while it is null.
     */
    private VisitFilterBean filterBean;
    /**
     * Requests still running. They are disposed with the view, so no late reply reaches a view
     * or dialog that is gone.
     */
    private CompositeDisposable mDisposables = new CompositeDisposable();

    @Override
    protected int onSetContentView() {
        return R.layout.fragment_visit_record;
    }

    @Override
    protected void onInitView(View view) {
        // Binding must come first so the @BindView fields are set before any of them is used
        // below.
        ButterKnife.bind(this,view);
        hideInputManager(getActivity(), searchEditText);
        searchEditText.setOnSearchClickListener(new SearchEditText.OnSearchClickListener() {
            @Override
            public void onSearchClick(View view) {
                // The FastClickUtils guard stops repeated search taps from sending duplicate list
                // requests.
                if (FastClickUtils.isNotFastClick()) {
                    getData();
                }
            }
        });
        mIsInit = true;
    }

    @Override
    protected void onInit(Bundle savedInstanceState) {
        // The list must exist before initView passes it to the adapter.
        dataList=new ArrayList<>();
        initView();
        // A successful filter load calls getData, so this call also triggers the first list load.
        initFilter();
    }

    @OnClick(R.id.select_layout)
    public void selectImg(View view) {
        // If the options have not loaded yet, for example because the first request failed, a tap
        // retries the load instead of opening the popup.
        if (filterBean == null) {
            // 獲取篩選條件
            initFilter();
        } else {
            if (statusPop == null || basePopupView == null) {
                // The popup callback stores the bean it returns as the new filterBean and queries
                // again with it.
                customPopup = new CustomPopup(getActivity(), filterBean, new CustomPopup.CustomCallBack() {
                    @Override
                    public void popBack(VisitFilterBean back) {
                        filterBean = back;
                        getData();
                    }
                });
                statusPop = new XPopup.Builder(getActivity())
                        .popupPosition(PopupPosition.Right)  //右側彈出
                        .hasStatusBarShadow(true) //啟用狀態欄陰影
                        .atView(view);
                basePopupView = statusPop.asCustom(customPopup);
            }
            // The same tap opens the popup or closes it when it is already showing.
            if (basePopupView.isShow()) {
                basePopupView.dismiss();
            } else {
                // The popup is reset from the current filterBean before each show, since popBack
                // or initFilter may have replaced that bean.
                customPopup.setInit(filterBean);
                basePopupView.show();
            }
        }
    }

    private void initView() {
        recyclerView.setLayoutManager(new MyLinearLayoutManager(getActivity()));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // A zero change duration keeps notifyDataSetChanged from cross-fading every row after each
        // reload.
        recyclerView.getItemAnimator().setChangeDuration(0); // 取消動畫
        RefreshInitUtils.initFresh(refreshLayout, classicsHeader, classicsFooter);
        refreshLayout.setEnableRefresh(true);//是否啟用下拉刷新功能
        // Load-more is off because each request returns and replaces the whole list; there is no
        // paging.
        refreshLayout.setEnableLoadmore(false);//是否啟用上拉加載功能
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {//下拉刷新
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                getData();
            }
        });

        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        commonAdapter = new CommonAdapter<VisitBean.VisitList>(getActivity(), R.layout.item_visit_info, dataList) {
            @Override
            protected void convert(ViewHolder holder, final VisitBean.VisitList bean, int position) {
                // Rows are numbered from 1: position 0 shows the formatted value of 1.
                holder.setText(R.id.tv_index, TimeUtils.formatTime(position+1));
                holder.setText(R.id.title_name_text, bean.getCustomer_name());
                holder.setText(R.id.visit_date,bean.getVisitdate());

                holder.setText(R.id.remark_text, InputUtils.getContent(bean.getRemark()));

                // Names are joined with ";\n", so A, B, C become "A;\nB;\nC" and an empty list
                // gives "". The topic, next-product and doc blocks below use the same pattern and
                // also pass through InputUtils.getContent.
                List<VisitBean.Doc> product=bean.getProduct();
                String productText="";
                for (int i=0;i<product.size();i++){
                    if (i==0){
                        productText=product.get(i).getName();
                    }else {
                        productText=productText+";\n"+product.get(i).getName();
                    }
                }
                holder.setText(R.id.product_text, productText);

                List<VisitBean.Doc> topic=bean.getTopic();
                String topicText="";
                    for (int i=0;i<topic.size();i++){
                        if (i==0){
                            topicText=topic.get(i).getName();
                        }else {
                            topicText=topicText+";\n"+topic.get(i).getName();
                        }
                    }
                holder.setText(R.id.topic_text, InputUtils.getContent(topicText));

                holder.setText(R.id.rate_text, bean.getTransrate());

                List<VisitBean.Doc> nextproduct=bean.getNextproduct();
                String nextProductText="";
                for (int i=0;i<nextproduct.size();i++){
                    if (i==0){
                        nextProductText=nextproduct.get(i).getName();
                    }else {
                        nextProductText=nextProductText+";\n"+nextproduct.get(i).getName();
                    }
                }
                holder.setText(R.id.next_product_text, InputUtils.getContent(nextProductText));

                List<VisitBean.Doc> doc=bean.getDoc();
                String docText="";
                for (int i=0;i<doc.size();i++){
                    if (i==0){
                        docText=doc.get(i).getName();
                    }else {
                        docText=docText+";\n"+doc.get(i).getName();
                    }
                }
                holder.setText(R.id.ready_text, InputUtils.getContent(docText));

                holder.setText(R.id.date_trade_text, bean.getTransdate());
                holder.setText(R.id.amount_text, bean.getTransamt());
                holder.setText(R.id.next_date_text, bean.getNextdate());
                //處理圖片
                RecyclerView photoRv = holder.getView(R.id.img_recycler);
                // Each bound row gets a new horizontal photo list built from the image list that
                // initImageList set on the record.
                photoRv.setLayoutManager(new MyLinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
                PhotoAdapter adapter = new PhotoAdapter(mContext, bean.getImgList());
                photoRv.setAdapter(adapter);
                adapter.setRecyclerViewItemClick(new RecyclerItem.OnItemClickListener() {
                    @Override
                    public void onItemClick(View v, int position) {
                        // Tapping a photo opens the viewer at the tapped index with the record's
                        // full list, with deleting turned off.
                        Intent intent = new Intent(mContext, PictureViewActivity.class);
                        intent.putExtra("share", true);
                        intent.putExtra("deletable", false);
                        intent.putExtra("position", position);
                        // The cast works because initImageList stores an ArrayList, which is
                        // Serializable.
                        intent.putExtra("imageList", (Serializable) bean.getImgList());
                        startActivity(intent);
                    }
                });
            }
        };
        recyclerView.setAdapter(commonAdapter);
    }

    private void initFilter() {
        // The dialog is closed in onNext or in onError, whichever comes.
        showProgressDialog();
        HttpUtil.getInstance().create(ApiService.class).getVisitFilter(UserUtil.getUserBean().getId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<VisitFilterBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Adding the subscription here lets onDestroyView cancel it.
                        mDisposables.add(d);
                    }

                    @Override
                    public void onNext(VisitFilterBean bean) {
                        dismissProgressDialog();
                        // Status "1" means success. Any other status shows the server's message
                        // and leaves filterBean null.
                        if (bean.getStatus().equals("1")) {
                            // An unselected "不選定" entry with an empty id goes at the top of the
                            // customer list. Each load brings a fresh bean, so the entry is added
                            // once per bean.
                            VisitFilterBean.CustomerList customerList=new VisitFilterBean.CustomerList();
                            customerList.setSelector(false);
                            customerList.setId("");
                            customerList.setName("不選定");
                            filterBean = bean;
                            filterBean.getCustomerList().add(0, customerList);
                            getData();
                        } else {
                            ToastUtils.show(bean.getMsg());
                        }


                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissProgressDialog();
                        ToastUtils.show("請檢查當前網絡是否正常使用。");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * The string arguments come from getData(). Customer, topic and product are sent as ids, while
     * date and rate are sent as names.
     */
    private void getData(String customerIds, String productIds, String titleIds, String rateNames, String dateNames) {
        String searchText="";

        String  data=filterBean.getData();
        // A null data value from the filter bean is sent as "".
        data=data==null?"":data;

        // The search field can be null once the views are unbound; in that case an empty search
        // text is sent.
        if (searchEditText!=null){
           String inputText=searchEditText.getText().toString();
            searchText=inputText==null?"":inputText;
        }
        Log.i("searchEditText",""+searchText);

        showProgressDialog();
        HttpUtil.getInstance().create(ApiService.class).getVisitList(UrlUtil.getCommonKTSParams("vidsLis#4d6&[*"),UserUtil.getUserBean().getId(),data,customerIds,productIds,titleIds,rateNames,dateNames,searchText)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<VisitBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mDisposables.add(d);
                    }

                    @Override
                    public void onNext(VisitBean bean) {
                        dismissProgressDialog();
                        // Refresh is finished before the status check, so the pull-down header
                        // stops even when the server rejects the request.
                        refreshLayout.finishRefresh();
                        if (bean.getStatus().equals("1")) {
                            //更新数据
                            dataList.clear();
                            dataList.addAll(bean.getVisitList());
                            // An empty result shows the no-match message. Otherwise the image
                            // lists are filled before notifyDataSetChanged, so convert sees them.
                            if (dataList.size() == 0) {
                                tvNull.setText("此篩選條件下找不到匹配數據");
                                tvNull.setVisibility(View.VISIBLE);
                            } else {
                                initImageList();
                                tvNull.setVisibility(View.GONE);
                            }
                            commonAdapter.notifyDataSetChanged();

                        } else {
                            ToastUtils.show(bean.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissProgressDialog();
                        // On failure the rows already shown stay on screen, and the text asks the
                        // user to pull down to reload.
                        tvNull.setText("數據獲取失敗，請檢查網絡後下拉重新加載。");
                        tvNull.setVisibility(View.VISIBLE);
                        ToastUtils.show("請檢查當前網絡是否正常使用。");
                        refreshLayout.finishRefresh();

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Public entry used by search, pull-down, popup and the first load. It collects the selected
     * entries of each filter list and passes them on.
     */
    public void getData() {
        if (filterBean==null){
            // Without filter options there is nothing to query, so the refresh spinner is stopped
            // here.
            refreshLayout.finishRefresh();
            return;
        }
        String productIds="";
        String customerIds="";
        String titleIds="";
        String rateNames="";
        String dateNames="";

        //处理门店数据
        List<VisitFilterBean.CustomerList> customerList=filterBean.getCustomerList();
        // Each selected entry appends "," and its value, so selected ids 3 and 7 give ",3,7".
        // Selecting only "不選定", whose id is empty, gives ",".
        for(int i = 0; i <customerList.size(); i++){
            if (customerList.get(i).getSelector()){
                customerIds=customerIds+","+customerList.get(i).getId();
            }
        }

        List<VisitFilterBean.TitleList> titleList=filterBean.getTitleList();
        for(int i = 0; i <titleList.size(); i++){
            if (titleList.get(i).getSelector()){
                titleIds=titleIds+","+titleList.get(i).getId();
            }
        }
        List<VisitFilterBean.DateList> dateList=filterBean.getDateList();
        for(int i = 0; i <dateList.size(); i++){
            if (dateList.get(i).getSelector()){
                dateNames=dateNames+","+dateList.get(i).getName();
            }
        }

        List<VisitFilterBean.ProductList> productList=filterBean.getProductList();
        for(int i = 0; i <productList.size(); i++){
            if (productList.get(i).getSelector()){
                productIds=productIds+","+productList.get(i).getId();
            }
        }
        List<VisitFilterBean.RateList> rateList=filterBean.getRateList();
        for(int i = 0; i <rateList.size(); i++){
            if (rateList.get(i).getSelector()){
                rateNames=rateNames+","+rateList.get(i).getName();
            }
        }

        try{
            // substring(1) drops the leading comma, so ",3,7" becomes "3,7" and "," becomes "".
            // When nothing is selected the string is "", substring throws, and the catch leaves it
            // as "".
            customerIds=customerIds.substring(1);
        }catch (Exception e){}
        try{
            titleIds=titleIds.substring(1);
        }catch (Exception e){}
        try{
            dateNames=dateNames.substring(1);
        }catch (Exception e){}
        try{
            productIds=productIds.substring(1);
        }catch (Exception e){}
        try{
            rateNames=rateNames.substring(1);
        }catch (Exception e){}
        getData(customerIds,productIds,titleIds,rateNames,dateNames);
    }

    /**
     * Keeps img1, img2 and img3 in that order, skipping null or empty ones. For example, "a", ""
     * and "c" give ["a","c"]. Each record gets a fresh list on every reload.
     */
    private void initImageList() {
        for (int i=0;i<dataList.size();i++){
            List<String> imgList=new ArrayList<>();
            String img1=dataList.get(i).getImg1();
            String img2=dataList.get(i).getImg2();
            String img3=dataList.get(i).getImg3();
            if (img1!=null&&!img1.equals("")){
                imgList.add(img1);
            }
            if (img2!=null&&!img2.equals("")){
                imgList.add(img2);
            }
            if (img3!=null&&!img3.equals("")){
                imgList.add(img3);
            }
            dataList.get(i).setImgList(imgList);
        }
    }

    /**
     * Hides the soft keyboard using the window token of the given view. Nothing happens when the
     * view or the input service is null.
     */
    public static void hideInputManager(Context context, View view) {
        InputMethodManager inputMethodManager = (InputMethodManager) context
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        if (null != view && null != inputMethodManager) {
            inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(),
                    0);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // clear() cancels the requests still running but keeps the container usable, so a
        // recreated view of this same fragment can add new requests to it.
        mDisposables.clear();
    }
}
