/*
 * Holds one boolean, which starts false, behind the instance monitor, so a value written on one
 * thread is seen by reads on another.
 */
package pellevan.saypromo.ads;

public final class BusyFlag {
    public final synchronized void setBusy(boolean busy) {
        this.busy = busy;
    }

    public final synchronized boolean isBusy() {
        return this.busy;
    }

    BusyFlag() {
    }

    private boolean busy;
}
