/*
 * Holds a points summary in two parts: a nested UserBean carrying the points total, and a list of
 * IntegralListBean records. The outer class extends BaseBean, but neither nested class does. Every
 * value, including point amounts, is a String that callers parse before doing arithmetic.
 */
package com.fenvolix.abroadstudent.bean;

import com.fenvolix.common.base.BaseBean;

import java.util.List;

/**
 * The user's points and their records.
 */
public class NumberBean extends BaseBean {

    /**
     * Null until set, so reading getUser().getIntegral() needs a null check first.
     */
    private UserBean user;
    /**
     * The stored list is returned as is. It may be null when no records were given.
     */
    private List<IntegralListBean> integralList;

    public UserBean getUser() {
        return user;
    }

    public void setUser(UserBean user) {
        this.user = user;
    }

    public List<IntegralListBean> getIntegralList() {
        return integralList;
    }

    public void setIntegralList(List<IntegralListBean> integralList) {
        this.integralList = integralList;
    }

    /**
     * Holds the points total.
     */
    public static class UserBean {

        /**
         * The total as text. It must be parsed for any arithmetic, and parsing throws on null or
         * malformed values.
         */
        private String integral;

        public String getIntegral() {
            return integral;
        }

        public void setIntegral(String integral) {
            this.integral = integral;
        }
    }

    /**
     * A points record; type "1" is points earned.
     */
    public static class IntegralListBean {

        private String title;
        private String createDate;
        /**
         * A code string. Test it with "1".equals(type) so that null does not throw.
         */
        private String type;
        /**
         * A per-record amount, stored as text. Any sign comes from type.
         */
        private String integral;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getCreateDate() {
            return createDate;
        }

        public void setCreateDate(String createDate) {
            this.createDate = createDate;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getIntegral() {
            return integral;
        }

        public void setIntegral(String integral) {
            this.integral = integral;
        }
    }
}
