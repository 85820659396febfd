/*
 * Base activity for screens that pick live members. onCreate creates a DataSetUtils with the
 * activity as its observer and keeps the selection list it exposes in dataSet. The add, remove and
 * clear helpers change that selection only through DataSetUtils. onDestroy dismisses liveDialog if
 * one was set and lets DataSetUtils release itself.
 */
package com.elrivel.sportstalent.app.live.views;

import android.os.Bundle;

import com.elrivel.sportstalent.app.base.BaseActivity;
import com.elrivel.sportstalent.app.bean.LiveMemberOfDaShangBean;
import com.elrivel.sportstalent.app.utils.DataSetUtils;
import com.elrivel.sportstalent.widget.dialog.LiveDialog;

import java.util.List;

public abstract class LiveSelectActivity extends BaseActivity implements DataSetUtils.DataSetObservable {

    public static final int LIVE_MEMEBER_ADD_CODE = 0x1001;
    public static final int LIVE_MEMEBER_REMOVE_CODE = 0x1004;
    public static final int LIVE_MEMEBER_ADD_REQUEST_CODE = 0x1002;
    public static final int LIVE_MEMEBER_ADD_RESULT_CODE = 0x1003;
    public static final int LIVE_MEMEBER_SHOW_CODE = 0x2001;

    protected DataSetUtils dataSetUtils;
    protected List<LiveMemberOfDaShangBean> dataSet;
    protected LiveDialog liveDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        dataSetUtils = new DataSetUtils(this);
        dataSet = dataSetUtils.getDataSet();
    }

    protected final void clear() {
        dataSetUtils.clear();
    }

    protected void addItem(LiveMemberOfDaShangBean item) {
        dataSetUtils.addItem(item);
    }

    protected void removeItem(LiveMemberOfDaShangBean item) {
        dataSetUtils.removeItem(item);
    }

    @Override
    public void notifyDataSetChanged() {

    }

    @Override
    protected void onDestroy() {
        // Both fields are null-checked because a subclass may never create a dialog, and
        // dataSetUtils is only set once onCreate has run.
        super.onDestroy();
        if (liveDialog != null) {
            liveDialog.dismiss();
        }
        if (dataSetUtils != null) {
            dataSetUtils.onDestroy();
        }
    }
}
