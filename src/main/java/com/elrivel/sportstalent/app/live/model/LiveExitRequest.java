/*
 * Request body that adds a like count (praise) and a viewer count (watch), both longs defaulting
 * to 0, to the shared BaseRequest fields.
 */
package com.elrivel.sportstalent.app.live.model;

import com.elrivel.sportstalent.app.bean.BaseRequest;

public class LiveExitRequest extends BaseRequest {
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
