/*
 * Base fragment that gives subclasses a log tag, a network check handed off to the host activity,
 * and optional placeholder views for the no-data and no-network states. A subclass must set
 * decorateView before calling initializedStubView, which looks up those views and sends clicks on
 * them to the noData and noNetwork hooks. Any placeholder can be missing from the layout, in which
 * case its field stays null and the show and hide methods skip it.
 */
package com.elrivel.sportstalent.app.base;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elrivel.sportstalent.app.R;
import com.elrivel.sportstalent.app.log.LogUtil;

/**
 * 父类 Fragment
 */
public class BaseCommonFragment extends Fragment {

    /**
     * The name comes from the runtime class, so each subclass logs under its own name.
     */
    protected final String TAG = this.getClass().getSimpleName();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Returns false, with a warning, when there is no activity or the activity is not a
     * BaseActivity.
     */
    protected boolean hasNetwork() {
        boolean network = false;
        if (getActivity() != null && getActivity() instanceof BaseActivity) {
            BaseActivity baseActivity = (BaseActivity) getActivity();
            network = baseActivity.hasNetwork();
        } else {
            LogUtil.w(TAG, "the current activity is not Base Activity Instance.");
        }
        return network;
    }

    protected LinearLayout noDataLayout;

    protected TextView noDataTips;

    protected LinearLayout noNetworkLayout;

    protected TextView noNetworkTips;

    protected ImageView noDataImage;

    protected ImageView noNetworkImage;

    protected View decorateView;

    /**
     * Throws if decorateView has not been set. Ids missing from that view simply leave their
     * fields null.
     */
    protected void initializedStubView(){
        if (decorateView == null) {
            throw new NullPointerException("the decorateView is not null.");
        }

        noDataLayout = (LinearLayout) decorateView.findViewById(R.id.no_data_container);
        if (noDataLayout != null) {
            noDataLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    noData();
                }
            });
        }
        noDataTips = (TextView) decorateView.findViewById(R.id.no_data_tips);

        noNetworkLayout = (LinearLayout) decorateView.findViewById(R.id.no_network_container);
        if (noNetworkLayout != null) {
            noNetworkLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    noNetwork();
                }
            });
        }
        noNetworkTips = (TextView) decorateView.findViewById(R.id.no_network_tips);

        noDataImage = (ImageView) decorateView.findViewById(R.id.no_data_image);
        noNetworkImage = (ImageView) decorateView.findViewById(R.id.no_network_image);
    }

    /**
     * Both hooks do nothing by default; subclasses override them to react to clicks on the
     * placeholders.
     */
    protected void noData(){
        // DO NOTHING.
    }

    protected void noNetwork(){
        // DO NOTHING.
    }

    protected void hideNoDataOrNetworkView(){
        if (noDataLayout != null) {
            noDataLayout.setVisibility(View.GONE);
        }
        if (noNetworkLayout != null) {
            noNetworkLayout.setVisibility(View.GONE);
        }
    }

    /**
     * The no-data view is hidden so that only one placeholder shows at a time. The text is set
     * only if the tips view was found.
     */
    protected void showNoNetworkView(CharSequence charSequence){
        if (noNetworkLayout != null) {
            noNetworkLayout.setVisibility(View.VISIBLE);
        }
        if (noDataLayout != null) {
            noDataLayout.setVisibility(View.GONE);
        }
        if (noNetworkTips != null) {
            noNetworkTips.setText(charSequence);
        }
    }

}
