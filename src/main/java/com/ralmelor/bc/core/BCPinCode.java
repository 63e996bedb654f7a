package com.ralmelor.bc.core;

import java.io.Serializable;

/**
 * Holds value about a PIN code. A pin code is associated to a
 * ChildCareCenter
 * 
 */
public class BCPinCode implements Serializable {

    /**
     * All three fields are final and set only in the constructor, so an instance never changes
     * after it is created.
     */
    private final String childCareCenterId;
    private final String childCareCenterName;
    private final String pinCode;

    /**
     * @param childCareCenterId   Id of the associated ChildCareCenter
     * @param childCareCenterName Name of the associated ChildCareCenter
     * @param pinCode             The pinCode itself
     */
    public BCPinCode(String childCareCenterId, String childCareCenterName, String pinCode) {
        // Values are stored exactly as passed; nothing here checks for null or for the format of
        // the PIN.
        this.childCareCenterId = childCareCenterId;
        this.childCareCenterName = childCareCenterName;
        this.pinCode = pinCode;
    }

    public String getChildCareCenterId() {
        return childCareCenterId;
    }

    public String getChildCareCenterName() {
        return childCareCenterName;
    }

    public String getPinCode() {
        return pinCode;
    }

}
