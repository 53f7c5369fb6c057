/*
 * Maps a whole reply, msg and status included, rather than only its data, so the caller checks
 * status itself before reading the activities. Neither class extends BaseBean, and data holds one
 * DataBean per activity.
 */
package com.fenvolix.abroadstudent.bean;

import java.util.List;

/**
 * Raw reply of the latest group-buy activity, shown in the home ticker.
 */
public class StartTuanbean {

    private String msg;
    private String status;
    /**
     * data stays null until set, so the ticker checks it before reading.
     */
    private List<DataBean> data;

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * An activity; tuanType "1" started a group, "2" joined one.
     */
    public static class DataBean {

        private String name;
        /**
         * minTime is text and is shown or parsed by the caller; nothing here converts it.
         */
        private String minTime;
        private String tuanType;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getMinTime() {
            return minTime;
        }

        public void setMinTime(String minTime) {
            this.minTime = minTime;
        }

        public String getTuanType() {
            return tuanType;
        }

        public void setTuanType(String tuanType) {
            this.tuanType = tuanType;
        }
    }
}
