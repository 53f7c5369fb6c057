/*
 * Plain holder for the invitation reply: three lists, each of its own nested bean, with one getter
 * and one setter per field and no checks. Any list is null until it is set.
 */
package com.fenvolix.abroadstudent.base;

import com.fenvolix.common.base.BaseBean;

import java.util.List;

/**
 * The user's invitations: the people invited, the ranking of inviters and the rewards earned.
 */
public class MyInviteBean extends BaseBean {

    /**
     * Null until set, so a reader should check it before iterating; an empty list and a missing
     * one are not told apart here.
     */
    private List<UserInviteBean> userInvite;
    /**
     * Unlike the outer bean, none of the nested classes extends BaseBean, so they keep Object's
     * toString.
     */
    private List<UserMaxBean> userMax;
    private List<BalanceDetailsBean> balanceDetails;

    public List<UserInviteBean> getUserInvite() {
        return userInvite;
    }

    public void setUserInvite(List<UserInviteBean> userInvite) {
        this.userInvite = userInvite;
    }

    public List<UserMaxBean> getUserMax() {
        return userMax;
    }

    public void setUserMax(List<UserMaxBean> userMax) {
        this.userMax = userMax;
    }

    public List<BalanceDetailsBean> getBalanceDetails() {
        return balanceDetails;
    }

    public void setBalanceDetails(List<BalanceDetailsBean> balanceDetails) {
        this.balanceDetails = balanceDetails;
    }

    /**
     * A person the user invited.
     */
    public static class UserInviteBean {

        private String img;
        private String name;

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }

    /**
     * An inviter in the ranking: people invited and money earned.
     */
    public static class UserMaxBean {

        private String img;
        private String name;
        /**
         * The count of people invited, kept as text; parse it before sorting or adding, e.g. "7"
         * becomes 7.
         */
        private String personAll;
        /**
         * The money earned, kept as text exactly as received.
         */
        private String allMoney;

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPersonAll() {
            return personAll;
        }

        public void setPersonAll(String personAll) {
            this.personAll = personAll;
        }

        public String getAllMoney() {
            return allMoney;
        }

        public void setAllMoney(String allMoney) {
            this.allMoney = allMoney;
        }
    }

    /**
     * A reward for an invitation.
     */
    public static class BalanceDetailsBean {

        /**
         * One reward amount as text; summing the list means parsing each entry first, and a null
         * entry would fail to parse.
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
