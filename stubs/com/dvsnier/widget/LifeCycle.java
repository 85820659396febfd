// Working replacement for com.dvsnier's LifeCycle (not served by Maven): an object that
// releases what it holds when its owner is destroyed.
package com.dvsnier.widget;

public interface LifeCycle {

    void onDestroy();
}
