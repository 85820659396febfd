/*
 * Hosts one fragment in the container frame and keeps the content code from the launching intent
 * so the fragment can read it back through getContentCode. onCreate binds the views, sets the
 * title, reads the extra and then swaps in a DaShangUserFragment; the fragment asks its host for
 * the code each time it requests a page.
 */
package com.elrivel.sportstalent.app.dashang;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.elrivel.sportstalent.app.R;
import com.elrivel.sportstalent.app.base.BaseActivity;
import com.elrivel.sportstalent.app.base.BaseCommonFragment;
import com.elrivel.sportstalent.widget.TitleBar;

public class DaShangListActivity extends BaseActivity {

    /**
     * Intent extra key whose value is read in onCreate and later passed to the user request by the
     * fragment.
     */
    public static final String KEY_CONTENT_CODE = "contentCode";

    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.container)
    FrameLayout container;
    private Unbinder unbinder;

    private FragmentManager fragmentManager;

    protected BaseCommonFragment fragment;

    private String contentCode;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dashang_list);
        unbinder = ButterKnife.bind(this);
        titleBar.with(this).setTitle("打赏的人");

        // Null when the launching intent carries no such extra; the value is forwarded unchanged
        // to the request.
        contentCode = getIntent().getStringExtra(KEY_CONTENT_CODE);
        if (fragment == null) {
            fragment = new DaShangUserFragment();
        }
        if (fragmentManager == null) {
            fragmentManager = getSupportFragmentManager();
        }
        // The fragment is tagged with its simple class name, and commitAllowingStateLoss lets the
        // replace go through even if the activity state was already saved.
        fragmentManager.beginTransaction()
                .replace(R.id.container, fragment, fragment.getClass().getSimpleName()).commitAllowingStateLoss();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the bound view fields; the binding throws if unbind runs a second time.
        unbinder.unbind();
    }

    public String getContentCode() {
        return contentCode;
    }
}
