/*
 * Keeps one list of reward members, with no two sharing a user code, and tells an optional
 * observer after each change. The list is static, so every instance reads and writes the same
 * members, while each instance holds its own observer. addItem and removeItem lock the instance,
 * not the class, so two instances can still change the shared list at the same time. onDestroy
 * drops the observer so later changes stop notifying it.
 */
package com.elrivel.sportstalent.app.utils;

import com.elrivel.sportstalent.app.bean.LiveMemberOfDaShangBean;
import com.dvsnier.widget.LifeCycle;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class DataSetUtils implements LifeCycle {

    /**
     * Static, so it is shared by all instances and outlives any one of them; getDataSet hands out
     * this same list, not a copy, so callers see later changes.
     */
    private static List<LiveMemberOfDaShangBean> dataSet = new ArrayList<>();

    public interface DataSetObservable {
        void notifyDataSetChanged();
    }

    private DataSetUtils.DataSetObservable dataSetObservable;

    public DataSetUtils() {
    }

    public DataSetUtils(DataSetObservable dataSetObservable) {
        this.dataSetObservable = dataSetObservable;
    }

    public List<LiveMemberOfDaShangBean> getDataSet() {
        return dataSet;
    }

    public DataSetObservable getDataSetObservable() {
        return dataSetObservable;
    }

    public void setDataSetObservable(DataSetObservable dataSetObservable) {
        this.dataSetObservable = dataSetObservable;
    }

    /**
     * Empties the shared list without notifying the observer, so a bound view must be refreshed by
     * the caller.
     */
    public final void clear() {
        if (dataSet != null && dataSet.size() > 0)
            dataSet.clear();
    }

    /**
     * Appends the item only when no stored member has the same user code; a duplicate is dropped
     * silently with no notification. E.g. with codes A and B stored, adding C appends and notifies
     * once, while adding B changes nothing. Stored members need non-null user codes, since equals
     * is called on them.
     */
    public synchronized void addItem(LiveMemberOfDaShangBean item) {
        if (dataSet != null) {
            if (dataSet.size() > 0) {
                boolean isContains = false;
                Iterator<LiveMemberOfDaShangBean> iterator = dataSet.iterator();
                while (iterator.hasNext()) {
                    LiveMemberOfDaShangBean rewardBean = iterator.next();
                    if (rewardBean.getUserCode().equals(item.getUserCode())) {
                        isContains = true;
                    }
                }
                if (!isContains) {
                    dataSet.add(item);
                    if (dataSetObservable != null) {
                        dataSetObservable.notifyDataSetChanged();
                    }
                }
            } else {
                // An empty list needs no duplicate scan.
                dataSet.add(item);
                if (dataSetObservable != null) {
                    dataSetObservable.notifyDataSetChanged();
                }
            }
        }
    }

    /**
     * Removes every member whose user code matches the item's and notifies once per removal; the
     * iterator's own remove lets the list shrink during the loop.
     */
    public synchronized void removeItem(LiveMemberOfDaShangBean item) {
        if (dataSet != null && dataSet.size() > 0) {
            Iterator<LiveMemberOfDaShangBean> iterator = dataSet.iterator();

            while (iterator.hasNext()) {
                LiveMemberOfDaShangBean rewardBean = iterator.next();

                if (rewardBean.getUserCode().equals(item.getUserCode())) {
                    iterator.remove();
                    if (dataSetObservable != null) {
                        this.dataSetObservable.notifyDataSetChanged();
                    }
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        this.setDataSetObservable(null);
    }

}
