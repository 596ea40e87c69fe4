/*
 * Keeps the latest battery reading in one process-wide instance. A broadcast receiver writes it,
 * and other code, possibly on another thread, reads it.
 */
package deviceinfo;

/**
 * The last battery state that BatteryBroadcastReceiver saw. update stays false until the first
 * broadcast arrives.
 */
public class BatteryInfo {
    private static final BatteryInfo instance = new BatteryInfo();
    /**
     * Each field is volatile on its own, so every write is visible to other threads. The three
     * fields are set separately, though, so a reader may see a new charging flag alongside an old
     * percent.
     */
    private volatile boolean update;
    private volatile boolean charging;
    private volatile int batterypercent;

    public static BatteryInfo getInstance() {
        return instance;
    }

    public boolean isUpdate() {
        return update;
    }

    public void setUpdate(boolean update) {
        this.update = update;
    }

    public boolean isCharging() {
        return charging;
    }

    public void setCharging(boolean charging) {
        this.charging = charging;
    }

    public int getBatterypercent() {
        return batterypercent;
    }

    public void setBatterypercent(int batterypercent) {
        this.batterypercent = batterypercent;
    }
}
