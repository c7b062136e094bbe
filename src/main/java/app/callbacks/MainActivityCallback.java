/*
 * Declares four no-result callbacks reporting a position, range, count, or reset.
 */
package app.callbacks;

public interface MainActivityCallback {
    void onPositionSelected(int position);
    void onRangeUpdated(int first, int last);
    void onCountChanged(int count);
    void onReset();
}
