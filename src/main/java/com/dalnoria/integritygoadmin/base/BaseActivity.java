package com.dalnoria.integritygoadmin.base;

import android.app.Activity;
import android.os.Bundle;

import com.android.tu.loadingdialog.LoadingDailog;
import com.dalnoria.integritygoadmin.R;

import butterknife.ButterKnife;

/**
 * Base of the app's screens: BaseFragmentActivity's order (layout, views, setup) with the views
 * bound by ButterKnife as soon as the layout is set, plus the progress dialog of BaseFragment.
 */
public abstract class BaseActivity extends BaseFragmentActivity {

    protected Activity mContext;
    private LoadingDailog progressDialog;
    private String progressMessage;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate so that the steps the superclass runs from onCreate can
        // already use it.
        mContext = this;
        super.onCreate(savedInstanceState);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Bound here, so the fields are ready when onInitView runs.
        ButterKnife.bind(this);
    }

    public void showProgressDialog() {
        showProgressDialog(getString(R.string.loading));
    }

    /**
     * The dialog is reused while the message stays the same; it is cancellable by back press and
     * by touching outside.
     */
    public void showProgressDialog(String message) {
        // message must not be null, since equals is called on it; a different text builds a new
        // dialog.
        if (progressDialog == null || !message.equals(progressMessage)) {
            // The old dialog is closed before it is replaced, so it is never left on screen
            // without a reference.
            dismissProgressDialog();
            progressDialog = new LoadingDailog.Builder(this)
                    .setMessage(message)
                    .setCancelable(true)
                    .setCancelOutside(true)
                    .create();
            // Remembered so that the next call with the same text reuses this dialog instead of
            // building another.
            progressMessage = message;
        }
        progressDialog.show();
    }

    public void dismissProgressDialog() {
        // Safe to call when the dialog was never shown or never built.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }
}
