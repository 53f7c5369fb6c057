/*
 * Mirrors a payment source record as one flat holder with four nested holders for the alipay,
 * metadata, owner and redirect parts. Most payment-method entries, such as card, sepaDebit and
 * wechat, are kept as plain strings. amount and created are ints and livemode is a boolean, so
 * those three read as 0 or false when never set. Every accessor is a direct get or set with no
 * validation or copying, and with no declared constructor a new instance has all reference fields
 * null. AlipayBean and MetadataBean have no members, so those parts carry no readable data here.
 */
package com.fenvolix.abroadstudent.bean;

import com.fenvolix.common.base.BaseBean;

public class AliBean extends BaseBean {

    private String achCreditTransfer;
    private String achDebit;
    private String acssDebit;
    private AlipayBean alipay;
    /**
     * As an int, amount cannot hold anything above 2147483647, and an amount that was never set is
     * indistinguishable from a real 0.
     */
    private int amount;
    private String auBecsDebit;
    private String bancontact;
    private String card;
    private String cardPresent;
    private String clientSecret;
    private String codeVerification;
    /**
     * Also an int: it reads 0 when never set, and its range is capped at 2147483647.
     */
    private int created;
    private String currency;
    private String customer;
    private String eps;
    private String flow;
    private String giropay;
    private String id;
    private String ideal;
    private String klarna;
    /**
     * Defaults to false, so an unset value and an explicit false look the same. The getter uses
     * the is prefix that the boolean accessor convention expects.
     */
    private boolean livemode;
    /**
     * The type is the empty MetadataBean, so this field can only tell whether a metadata object is
     * present. It cannot expose any keys.
     */
    private MetadataBean metadata;
    private String multibanco;
    // the field name is the JSON key
    private String String;
    private OwnerBean owner;
    private String p24;
    private String receiver;
    /**
     * Null until setRedirect is called, so redirect details must be null-checked before reading
     * status or url.
     */
    private RedirectBean redirect;
    private String sepaCreditTransfer;
    private String sepaDebit;
    private String sofort;
    private String sourceOrder;
    private String statementDescriptor;
    private String status;
    private String threeDSecure;
    /**
     * type is free text. Nothing in this class ties it to which of the payment-method fields above
     * is filled, so callers must check those fields themselves.
     */
    private String type;
    private String usage;
    private String wechat;

    public String getAchCreditTransfer() {
        return achCreditTransfer;
    }

    public void setAchCreditTransfer(String achCreditTransfer) {
        this.achCreditTransfer = achCreditTransfer;
    }

    public String getAchDebit() {
        return achDebit;
    }

    public void setAchDebit(String achDebit) {
        this.achDebit = achDebit;
    }

    public String getAcssDebit() {
        return acssDebit;
    }

    public void setAcssDebit(String acssDebit) {
        this.acssDebit = acssDebit;
    }

    public AlipayBean getAlipay() {
        return alipay;
    }

    public void setAlipay(AlipayBean alipay) {
        this.alipay = alipay;
    }

    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public String getAuBecsDebit() {
        return auBecsDebit;
    }

    public void setAuBecsDebit(String auBecsDebit) {
        this.auBecsDebit = auBecsDebit;
    }

    public String getBancontact() {
        return bancontact;
    }

    public void setBancontact(String bancontact) {
        this.bancontact = bancontact;
    }

    public String getCard() {
        return card;
    }

    public void setCard(String card) {
        this.card = card;
    }

    public String getCardPresent() {
        return cardPresent;
    }

    public void setCardPresent(String cardPresent) {
        this.cardPresent = cardPresent;
    }

    public String getClientSecret() {
        return clientSecret;
    }

    public void setClientSecret(String clientSecret) {
        this.clientSecret = clientSecret;
    }

    public String getCodeVerification() {
        return codeVerification;
    }

    public void setCodeVerification(String codeVerification) {
        this.codeVerification = codeVerification;
    }

    public int getCreated() {
        return created;
    }

    public void setCreated(int created) {
        this.created = created;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public String getCustomer() {
        return customer;
    }

    public void setCustomer(String customer) {
        this.customer = customer;
    }

    public String getEps() {
        return eps;
    }

    public void setEps(String eps) {
        this.eps = eps;
    }

    public String getFlow() {
        return flow;
    }

    public void setFlow(String flow) {
        this.flow = flow;
    }

    public String getGiropay() {
        return giropay;
    }

    public void setGiropay(String giropay) {
        this.giropay = giropay;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getIdeal() {
        return ideal;
    }

    public void setIdeal(String ideal) {
        this.ideal = ideal;
    }

    public String getKlarna() {
        return klarna;
    }

    public void setKlarna(String klarna) {
        this.klarna = klarna;
    }

    public boolean isLivemode() {
        return livemode;
    }

    public void setLivemode(boolean livemode) {
        this.livemode = livemode;
    }

    public MetadataBean getMetadata() {
        return metadata;
    }

    public void setMetadata(MetadataBean metadata) {
        this.metadata = metadata;
    }

    public String getMultibanco() {
        return multibanco;
    }

    public void setMultibanco(String multibanco) {
        this.multibanco = multibanco;
    }

    /**
     * Inside this class, the bare name String in an expression refers to this field, while in a
     * type position such as the return type it still means java.lang.String. That is why this
     * getter and the setter below compile.
     */
    public String getString() {
        return String;
    }

    /**
     * The parameter is lowercase string while the field is String. this.String names the field
     * explicitly, and the assignment copies only the reference.
     */
    public void setString(String string) {
        this.String = string;
    }

    public OwnerBean getOwner() {
        return owner;
    }

    public void setOwner(OwnerBean owner) {
        this.owner = owner;
    }

    public String getP24() {
        return p24;
    }

    public void setP24(String p24) {
        this.p24 = p24;
    }

    public String getReceiver() {
        return receiver;
    }

    public void setReceiver(String receiver) {
        this.receiver = receiver;
    }

    public RedirectBean getRedirect() {
        return redirect;
    }

    public void setRedirect(RedirectBean redirect) {
        this.redirect = redirect;
    }

    public String getSepaCreditTransfer() {
        return sepaCreditTransfer;
    }

    public void setSepaCreditTransfer(String sepaCreditTransfer) {
        this.sepaCreditTransfer = sepaCreditTransfer;
    }

    public String getSepaDebit() {
        return sepaDebit;
    }

    public void setSepaDebit(String sepaDebit) {
        this.sepaDebit = sepaDebit;
    }

    public String getSofort() {
        return sofort;
    }

    public void setSofort(String sofort) {
        this.sofort = sofort;
    }

    public String getSourceOrder() {
        return sourceOrder;
    }

    public void setSourceOrder(String sourceOrder) {
        this.sourceOrder = sourceOrder;
    }

    public String getStatementDescriptor() {
        return statementDescriptor;
    }

    public void setStatementDescriptor(String statementDescriptor) {
        this.statementDescriptor = statementDescriptor;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getThreeDSecure() {
        return threeDSecure;
    }

    public void setThreeDSecure(String threeDSecure) {
        this.threeDSecure = threeDSecure;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getUsage() {
        return usage;
    }

    public void setUsage(String usage) {
        this.usage = usage;
    }

    public String getWechat() {
        return wechat;
    }

    public void setWechat(String wechat) {
        this.wechat = wechat;
    }


    /**
     * AlipayBean declares no fields or methods, so a non-null getAlipay result only shows that a
     * value was set. Unlike the outer class, this nested class does not extend BaseBean.
     */
    public static class AlipayBean {
    }

    /**
     * MetadataBean is empty as well, so any metadata content cannot be held in it.
     */
    public static class MetadataBean {
    }

    /**
     * Every owner detail is a string, including address, so any structured address is held as flat
     * text. The verified* fields are stored apart from their plain counterparts, and nothing here
     * keeps the two in step or compares them.
     */
    public static class OwnerBean {

        private String address;
        private String email;
        private String name;
        private String phone;
        private String verifiedAddress;
        private String verifiedEmail;
        private String verifiedName;
        private String verifiedPhone;

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getEmail() {
            return email;
        }

        public void setEmail(String email) {
            this.email = email;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getVerifiedAddress() {
            return verifiedAddress;
        }

        public void setVerifiedAddress(String verifiedAddress) {
            this.verifiedAddress = verifiedAddress;
        }

        public String getVerifiedEmail() {
            return verifiedEmail;
        }

        public void setVerifiedEmail(String verifiedEmail) {
            this.verifiedEmail = verifiedEmail;
        }

        public String getVerifiedName() {
            return verifiedName;
        }

        public void setVerifiedName(String verifiedName) {
            this.verifiedName = verifiedName;
        }

        public String getVerifiedPhone() {
            return verifiedPhone;
        }

        public void setVerifiedPhone(String verifiedPhone) {
            this.verifiedPhone = verifiedPhone;
        }

    }

    /**
     * This status is separate from the outer AliBean status field. Both are plain strings that
     * must be read independently, and either may be null.
     */
    public static class RedirectBean {

        private String failureReason;
        private String returnUrl;
        private String status;
        private String url;

        public String getFailureReason() {
            return failureReason;
        }

        public void setFailureReason(String failureReason) {
            this.failureReason = failureReason;
        }

        public String getReturnUrl() {
            return returnUrl;
        }

        public void setReturnUrl(String returnUrl) {
            this.returnUrl = returnUrl;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        /**
         * url and returnUrl are not checked as URLs. They are stored and returned exactly as
         * given, null included.
         */
        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
