// Plain stand-in for the Qupai video recorder (not served by Maven): settings of a recording session.
package com.duanqu.qupai.engine.session;

public class VideoSessionCreateInfo {

    private final int outputDurationLimit;

    private VideoSessionCreateInfo(int outputDurationLimit) {
        this.outputDurationLimit = outputDurationLimit;
    }

    public static class Builder {

        private int outputDurationLimit;

        public Builder setOutputDurationLimit(int outputDurationLimit) {
            this.outputDurationLimit = outputDurationLimit;
            return this;
        }

        public VideoSessionCreateInfo build() {
            return new VideoSessionCreateInfo(outputDurationLimit);
        }
    }
}
