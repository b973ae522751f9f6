/*
 * Hosts five tab fragments in one container and switches between them by hiding the current one
 * and showing or adding the chosen one. onInit builds the list, reuses fragments the manager
 * restored under their index tag, and shows the current tab. layoutOnClick maps each tab layout to
 * an index for changeFragment, and changeTab keeps the tab highlight and status bar in step.
 * mIndex is the shared record of the shown tab. Back must be pressed twice within two seconds to
 * end the process.
 */
package com.dalnoria.integritygoadmin.ui;

import android.os.Process;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Toast;

import butterknife.BindViews;
import butterknife.OnClick;

import com.dalnoria.integritygoadmin.R;
import com.dalnoria.integritygoadmin.base.BaseActivity;
import com.dalnoria.integritygoadmin.fragment.AnalyseFragment;
import com.dalnoria.integritygoadmin.fragment.HomeFragment;
import com.dalnoria.integritygoadmin.fragment.MeFragment;
import com.dalnoria.integritygoadmin.fragment.RecordFragment;
import com.dalnoria.integritygoadmin.fragment.VisitFragment;
import com.dalnoria.integritygoadmin.uitls.DirUtils;
import com.dalnoria.integritygoadmin.uitls.StatusBarUtils;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;

import java.util.ArrayList;
import java.util.List;

/**
 * 主页面
 */
public class MainActivity extends BaseActivity {

    /**
     * Index of the tab now shown, 0 to 4; it is both the position in fragmentList and the
     * fragment's tag.
     */
    private int mIndex = 0;
    private long mLastTime;
    private List<Fragment> fragmentList;
    /**
     * Order here fixes the index: tab a is view 0, up to tab e as view 4, matching fragmentList.
     */
    @BindViews({R.id.layout_tab_a, R.id.layout_tab_b, R.id.layout_tab_c, R.id.layout_tab_d, R.id.layout_tab_e})
    List<View> mViewList;
    private HomeFragment mHomeFragment;
    private VisitFragment mVisitFragment;

    @Override
    protected int onSetContentView() {
        return R.layout.activity_main;
    }

    @Override
    protected void onInitView() {
    }

    @Override
    protected void onInit() {
        mHomeFragment = new HomeFragment();
        mVisitFragment = new VisitFragment();

        fragmentList = new ArrayList<>();
        fragmentList.add(mHomeFragment);
        fragmentList.add(mVisitFragment);
        fragmentList.add(new RecordFragment());
        fragmentList.add(new AnalyseFragment());
        fragmentList.add(new MeFragment());
        // After a recreation the manager already holds the tabs it restored, under their index as
        // tag: those are kept, with the one that was shown as the current tab.
        for (int i = 0; i < fragmentList.size(); i++) {
            Fragment restored = getSupportFragmentManager().findFragmentByTag(String.valueOf(i));
            if (restored != null) {
                fragmentList.set(i, restored);
                // If more than one restored tab is visible, the last one in index order wins.
                if (!restored.isHidden()) {
                    mIndex = i;
                }
            }
        }
        // Re-read after the restore loop so onResume refreshes the fragments actually attached,
        // not the fresh ones they replaced.
        mHomeFragment = (HomeFragment) fragmentList.get(0);
        mVisitFragment = (VisitFragment) fragmentList.get(1);
        // Only the current tab is added up front; the others are added on first selection in
        // changeFragment.
        if (!fragmentList.get(mIndex).isAdded()) {
            getSupportFragmentManager().beginTransaction().add(R.id.main_frameLayout, fragmentList.get(mIndex), String.valueOf(mIndex)).commit();
        }

        changeTab(mIndex);
        //申请权限
        checkPermission();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshes only fragments whose mIsInit flag is set; the others are skipped.
        if (mHomeFragment != null && mHomeFragment.mIsInit) {
            mHomeFragment.getHomeData();
        }
        if (mVisitFragment != null && mVisitFragment.mIsInit) {
            mVisitFragment.getData();
        }
    }

    @OnClick({R.id.layout_tab_a, R.id.layout_tab_b, R.id.layout_tab_c, R.id.layout_tab_d, R.id.layout_tab_e})
    public void layoutOnClick(View view) {
        switch (view.getId()) {
            case R.id.layout_tab_a: {
                changeFragment(0);
                break;
            }
            case R.id.layout_tab_b: {
                changeFragment(1);
                break;
            }
            case R.id.layout_tab_c: {
                changeFragment(2);
                break;
            }
            case R.id.layout_tab_d: {
                changeFragment(3);
                break;
            }
            case R.id.layout_tab_e: {
                changeFragment(4);
                break;
            }
        }
    }

    private void changeTab(int index) {
        //背景图切换
        for (int i = 0; i < mViewList.size(); i++) {
            mViewList.get(i).setSelected(false);
        }
        mViewList.get(index).setSelected(true);
        //状态栏显示颜色
        if (index == 1 || index == 2 || index == 3) {
            StatusBarUtils.setLightMode(this);
        } else {
            StatusBarUtils.setBarLayoutColorTextWhite(this, R.color.colorPrimary);
        }
    }

    public void changeFragment(int index) {
        // Re-tapping the shown tab does nothing, so no transaction is built.
        if (mIndex == index) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        Fragment fragment = fragmentList.get(index);
        // 判断该fragment是否已经被加入
        if (!fragment.isAdded()) {
            // Adding with the index as tag is what lets onInit find this fragment again after
            // recreation.
            transaction.add(R.id.main_frameLayout, fragment, String.valueOf(index))
                    .hide(fragmentList.get(mIndex))
                    .commit();
        } else {
            transaction.show(fragment)
                    .hide(fragmentList.get(mIndex))
                    .commit();
            // When tab 2 is shown again, its onResume is called by hand; show alone does not call
            // it.
            if (index == 2)
                fragmentList.get(index).onResume();
        }
        changeTab(index);
        // Updated last, after the transaction has already hidden the old tab using the previous
        // value.
        mIndex = index;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Example: a press at t shows the hint. Another at t+1500 exits, while one at t+2500
            // shows the hint again and resets the time.
            if (System.currentTimeMillis() - mLastTime > 2000) {
                Toast.makeText(mContext, "再按一次退出APP", Toast.LENGTH_LONG).show();
                mLastTime = System.currentTimeMillis();
            } else {
                // Exits the VM and then kills this process; returning true consumes the back key
                // in both branches.
                System.exit(0);
                Process.killProcess(Process.myPid());
            }
            return true;
        }
        // Any other key goes on to the default handling (volume and the rest).
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 权限申请
     */
    private void checkPermission() {
        // Asks for external storage write at runtime; the app directories are created only on
        // grant.
        AndPermission.with(mContext)
                .runtime()
                .permission("android.permission.WRITE_EXTERNAL_STORAGE")
                .onGranted(new Action<List<String>>() {
                    @Override
                    public void onAction(List<String> permissions) {
                        //创建文件夹
                        DirUtils.createAllDir();
                    }
                }).onDenied(new Action<List<String>>() {
            @Override
            public void onAction(List<String> permissions) {

            }
        })
                .start();
    }
}
