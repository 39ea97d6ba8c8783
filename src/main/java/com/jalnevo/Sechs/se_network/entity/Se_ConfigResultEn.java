package com.jalnevo.Sechs.se_network.entity;

public class Se_ConfigResultEn {
    private DataBean data;

    public DataBean getData() { return data; }

    /** The app's configuration: uniqueId names this installation to the server (0 = none yet). */
    public static class DataBean {
        private long uniqueId;

        public long getUniqueId() { return uniqueId; }
    }
}
