/*
 * Help menu screen. The back arrow closes it, the three contact rows open ContactUsActivity with a
 * form kind, and the add-member row opens ContactUsAddMemberActivity. onInitView makes this
 * activity the click listener of all five views, and onClick dispatches by view id.
 */
package com.dalnoria.integritygoadmin.ui.help;

import android.content.Intent;
import android.view.View;

import com.dalnoria.integritygoadmin.R;
import com.dalnoria.integritygoadmin.base.BaseActivity;
import com.dalnoria.integritygoadmin.uitls.StatusBarUtils;

/**
 * 幫助：忘記密碼、忘記賬戶、聯絡我們（ContactUsActivity 的 "flag" 1/2/3）與增加下線成員。
 * Reached before login too, so it reads no user data.
 */
public class HelpActivity extends BaseActivity implements View.OnClickListener {

    @Override
    protected int onSetContentView() {
        return R.layout.activity_help;
    }

    @Override
    protected void onInitView() {
        StatusBarUtils.setLightMode(this);
        // Each id must exist in activity_help. If one is missing, findViewById returns null and
        // setOnClickListener throws.
        for (int id : new int[]{R.id.iv_back, R.id.tv_forget_password, R.id.tv_forget_account, R.id.tv_contact_us, R.id.tv_add_member}) {
            findViewById(id).setOnClickListener(this);
        }
    }

    @Override
    protected void onInit() {
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            // Flags 1, 2 and 3 select the forgot-password, forgot-account and general contact
            // forms.
            case R.id.tv_forget_password:
                openContactUs(1);
                break;
            case R.id.tv_forget_account:
                openContactUs(2);
                break;
            case R.id.tv_contact_us:
                openContactUs(3);
                break;
            // Adding a member has its own screen and takes no flag.
            case R.id.tv_add_member:
                startActivity(new Intent(mContext, ContactUsAddMemberActivity.class));
                break;
        }
    }

    /**
     * ContactUsActivity reads the form kind with getIntExtra("flag", 1), so it must go as an int.
     */
    private void openContactUs(int flag) {
        startActivity(new Intent(mContext, ContactUsActivity.class).putExtra("flag", flag));
    }
}
