/*
 * Heartbeat reply with the server's watch and like counts; the push screen keeps the larger of
 * each and its own count.
 */
package com.elrivel.sportstalent.app.live.model;

public class VideoHeartResult {
    protected long praise;
    protected long watch;

    public long getPraise() {
        return praise;
    }

    public void setPraise(long praise) {
        this.praise = praise;
    }

    public long getWatch() {
        return watch;
    }

    public void setWatch(long watch) {
        this.watch = watch;
    }
}
