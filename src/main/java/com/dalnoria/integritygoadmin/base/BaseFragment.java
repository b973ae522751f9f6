/*
 * Base for fragments that fixes the setup order: onCreateView inflates the layout id from
 * onSetContentView, onViewCreated passes that view to onInitView, and onActivityCreated then calls
 * onInit with the saved state, so subclasses find their views before loading data. It also owns
 * one loading dialog that subclasses can show and dismiss.
 */
package com.dalnoria.integritygoadmin.base;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.tu.loadingdialog.LoadingDailog;
import com.dalnoria.integritygoadmin.R;

public abstract class BaseFragment extends Fragment {
    public boolean mIsInit = false;//用来检测是否已经初始化过数据
    private LoadingDailog progressDialog;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(onSetContentView(), container, false);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onInitView(view);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        onInit(savedInstanceState);
    }


    protected abstract int onSetContentView();

    protected abstract void onInitView(View view);

    protected abstract void onInit(Bundle savedInstanceState);


    /**
     * Builds the dialog on first use and reuses it afterwards; the fragment must be attached so
     * getContext and getString work. Back or a tap outside also closes it.
     */
    public void showProgressDialog() {
        if (progressDialog == null) {
            progressDialog = new LoadingDailog.Builder(getContext())
                    .setMessage(getString(R.string.loading))
                    .setCancelable(true)
                    .setCancelOutside(true)
                    .create();
        }
        progressDialog.show();
    }

    public void dismissProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }
}
