/*
 * Holds a payment result as one nested transaction record: the outer object only wraps a single
 * TransactionInfoBean, and that inner class carries every transaction detail as a string. Neither
 * class computes, checks or converts anything. Each setter stores the reference it receives and
 * each getter returns that same reference, so a caller reading amount, rate or state has to parse
 * and check the text itself. The outer field stays null until setTransaction_info is called, so
 * readers must null-check getTransaction_info before reaching into it.
 */
package com.fenvolix.abroadstudent.bean;

import com.fenvolix.common.base.BaseBean;

public class AlPayResultBean extends BaseBean {

    /**
     * No constructor fills this, so it is null on a new instance and stays null until the setter
     * runs.
     */
    private TransactionInfoBean transaction_info;

    public TransactionInfoBean getTransaction_info() {
        return transaction_info;
    }

    public void setTransaction_info(TransactionInfoBean transaction_info) {
        this.transaction_info = transaction_info;
    }

    /**
     * Being static, it can be created and filled without any outer AlPayResultBean. Like the outer
     * class, it extends BaseBean.
     */
    public static class TransactionInfoBean extends BaseBean{

        /**
         * amount, exchange_rate and settlement_amount are held as text, so no rounding or scale is
         * applied here. The caller does the conversion, such as turning "12.50" into a decimal,
         * and must handle a null or malformed value.
         */
        private String amount;
        private String exchange_rate;
        private String merchant_name;
        private String description;
        /**
         * created_at and time_out are plain strings with no format enforced, so any date or
         * duration parsing and its failure handling happen outside this class.
         */
        private String created_at;
        private String cashier_name;
        private String pay_method;
        private String notify_url;
        private String time_out;
        private String settlement_currency;
        private String trade_id;
        private String store_name;
        private String settlement_amount;
        private String cashier_email;
        private String currency;
        /**
         * state is raw text and no set of allowed values is checked. Compare it by calling equals
         * on the known literal so that a null state yields false instead of throwing.
         */
        private String state;
        private String order_id;
        private String sub_pay_method;
        private String icon_url;

        /**
         * The icon_url and sub_pay_method accessors appear before the others even though their
         * fields are declared last. Member order has no effect on behaviour.
         */
        public String getIcon_url() {
            return icon_url;
        }

        public void setIcon_url(String icon_url) {
            this.icon_url = icon_url;
        }

        public String getSub_pay_method() {
            return sub_pay_method;
        }

        public void setSub_pay_method(String sub_pay_method) {
            this.sub_pay_method = sub_pay_method;
        }

        public String getAmount() {
            return amount;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public String getExchange_rate() {
            return exchange_rate;
        }

        public void setExchange_rate(String exchange_rate) {
            this.exchange_rate = exchange_rate;
        }

        public String getMerchant_name() {
            return merchant_name;
        }

        public void setMerchant_name(String merchant_name) {
            this.merchant_name = merchant_name;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public String getCreated_at() {
            return created_at;
        }

        public void setCreated_at(String created_at) {
            this.created_at = created_at;
        }

        public String getCashier_name() {
            return cashier_name;
        }

        public void setCashier_name(String cashier_name) {
            this.cashier_name = cashier_name;
        }

        public String getPay_method() {
            return pay_method;
        }

        public void setPay_method(String pay_method) {
            this.pay_method = pay_method;
        }

        public String getNotify_url() {
            return notify_url;
        }

        public void setNotify_url(String notify_url) {
            this.notify_url = notify_url;
        }

        public String getTime_out() {
            return time_out;
        }

        public void setTime_out(String time_out) {
            this.time_out = time_out;
        }

        public String getSettlement_currency() {
            return settlement_currency;
        }

        public void setSettlement_currency(String settlement_currency) {
            this.settlement_currency = settlement_currency;
        }

        public String getTrade_id() {
            return trade_id;
        }

        public void setTrade_id(String trade_id) {
            this.trade_id = trade_id;
        }

        public String getStore_name() {
            return store_name;
        }

        public void setStore_name(String store_name) {
            this.store_name = store_name;
        }

        public String getSettlement_amount() {
            return settlement_amount;
        }

        public void setSettlement_amount(String settlement_amount) {
            this.settlement_amount = settlement_amount;
        }

        public String getCashier_email() {
            return cashier_email;
        }

        public void setCashier_email(String cashier_email) {
            this.cashier_email = cashier_email;
        }

        public String getCurrency() {
            return currency;
        }

        public void setCurrency(String currency) {
            this.currency = currency;
        }

        public String getState() {
            return state;
        }

        public void setState(String state) {
            this.state = state;
        }

        public String getOrder_id() {
            return order_id;
        }

        public void setOrder_id(String order_id) {
            this.order_id = order_id;
        }
    }
}
