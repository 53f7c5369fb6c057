/*
 * Joins the balance records to the generic BaseResult contract. The type argument is the nested
 * record class, and getList() is overridden to return balanceList, so code written against
 * BaseResult reaches the same records as getBalanceList(). Each record keeps its title, time, type
 * and money as strings.
 */
package com.fenvolix.abroadstudent.bean;

import com.fenvolix.abroadstudent.base.BaseResult;
import com.fenvolix.common.base.BaseBean;

import java.util.List;

/**
 * The balance and its records; getList() gives the records.
 */
public class MoneyBean extends BaseResult<MoneyBean.BalanceListBean> {

    /**
     * The single backing list for both getBalanceList() and getList().
     */
    private List<BalanceListBean> balanceList;

    public List<BalanceListBean> getBalanceList() {
        return balanceList;
    }

    public void setBalanceList(List<BalanceListBean> balanceList) {
        this.balanceList = balanceList;
    }

    /**
     * Returns balanceList itself, so it is null when no records were set. A change through either
     * getter shows in both.
     */
    @Override
    public List<BalanceListBean> getList() {
        return balanceList;
    }

    /**
     * A balance record; type "0" and "2" are money going out.
     */
    public static class BalanceListBean extends BaseBean {

        private String title;
        private String createTime;
        /**
         * A type code held as text. Compare it with equals on string constants rather than parsing
         * it.
         */
        private String type;
        /**
         * The amount is a String, so sums need parsing. Any sign or direction comes from type, not
         * from this text.
         */
        private String money;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getMoney() {
            return money;
        }

        public void setMoney(String money) {
            this.money = money;
        }
    }
}
