/*
 * Carries the result of creating an order as four string fields: the order id, the contract name,
 * the contract id and the total money.
 */
package com.fenvolix.abroadstudent.bean;

import com.fenvolix.common.base.BaseBean;

/**
 * The order that checkout created; id is the order id that payment takes.
 */
public class CreateOrderBean extends BaseBean {

    private String id;
    private String contractName;
    /**
     * Kept apart from id. This is the contract the order refers to, not the order itself.
     */
    private String serviceContractId;
    /**
     * The total is a String. Any sum or comparison needs parsing first, and null or malformed text
     * makes the parse throw.
     */
    private String allMoney;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getContractName() {
        return contractName;
    }

    public void setContractName(String contractName) {
        this.contractName = contractName;
    }

    public String getServiceContractId() {
        return serviceContractId;
    }

    public void setServiceContractId(String serviceContractId) {
        this.serviceContractId = serviceContractId;
    }

    public String getAllMoney() {
        return allMoney;
    }

    public void setAllMoney(String allMoney) {
        this.allMoney = allMoney;
    }
}
