// Working replacement for the kankan wheel widget (not served by Maven): told when a wheel's
// current item changes.
package kankan.wheel.widget;

public interface OnWheelChangedListener {

    void onChanged(WheelView wheel, int oldValue, int newValue);
}
