package com.fenvolix.abroadstudent.event;

/**
 * Posted when the user has signed a contract; carries the id of the signed contract.
 */
public class ContractEvent {
    private String contractId;

    /**
     * The id is stored as given; null is not rejected.
     */
    public ContractEvent(String contractId) {
        this.contractId = contractId;
    }

    public String getContractId() {
        return contractId;
    }
}
