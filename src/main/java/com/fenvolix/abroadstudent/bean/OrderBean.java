/*
 * Holds one order row as string fields from the reply, plus a list of payment stages and an int
 * progress value the client fills in. Status, money, stage counters and stage amounts are all
 * strings, so every numeric use needs parsing. progress is the only field here that is not text.
 */
package com.fenvolix.abroadstudent.bean;

import com.fenvolix.common.base.BaseBean;

import java.util.List;

/**
 * An order in the order list; status "0" unpaid, "1" in service, "2" to evaluate, "3" done.
 */
public class OrderBean extends BaseBean {

    private String id;
    private String orderNum;
    /**
     * A status code as text. Compare it with equals against the string constants rather than
     * parsing it.
     */
    private String status;
    private String img;
    private String serviceName;
    private String num;
    /**
     * The order total is a String. Arithmetic with the stage amounts needs both parsed and a guard
     * against null.
     */
    private String allMoney;
    private String attributeName;
    /**
     * stageAll and stage are strings. A ratio needs both parsed, and a zero or null stageAll must
     * be handled before dividing.
     */
    private String stageAll;
    private String stage;
    /**
     * Null until set. The getter returns the list itself.
     */
    private List<StageListBean> stageList;
    /**
     * Set on the client by the list.
     */
    private int progress;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getOrderNum() {
        return orderNum;
    }

    public void setOrderNum(String orderNum) {
        this.orderNum = orderNum;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getServiceName() {
        return serviceName;
    }

    public void setServiceName(String serviceName) {
        this.serviceName = serviceName;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public String getAllMoney() {
        return allMoney;
    }

    public void setAllMoney(String allMoney) {
        this.allMoney = allMoney;
    }

    public String getAttributeName() {
        return attributeName;
    }

    public void setAttributeName(String attributeName) {
        this.attributeName = attributeName;
    }

    public String getStageAll() {
        return stageAll;
    }

    public void setStageAll(String stageAll) {
        this.stageAll = stageAll;
    }

    public String getStage() {
        return stage;
    }

    public void setStage(String stage) {
        this.stage = stage;
    }

    public List<StageListBean> getStageList() {
        return stageList;
    }

    public void setStageList(List<StageListBean> stageList) {
        this.stageList = stageList;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    /**
     * A payment stage; money is its share of the whole.
     */
    public static class StageListBean extends BaseBean {

        /**
         * A stage amount as text. It needs parsing before any sum.
         */
        private String money;

        public String getMoney() {
            return money;
        }

        public void setMoney(String money) {
            this.money = money;
        }
    }
}
