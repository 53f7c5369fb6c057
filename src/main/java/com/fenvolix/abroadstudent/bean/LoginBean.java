/*
 * Holds the signed-in user's profile as eight string fields, covering identity, credentials,
 * contact and invitation code. Each getter returns the field as stored, and each setter overwrites
 * it with no checks.
 */
package com.fenvolix.abroadstudent.bean;

import com.fenvolix.common.base.BaseBean;

/**
 * The signed-in user, stored in the preferences after login.
 */
public class LoginBean extends BaseBean {

    private String id;
    /**
     * password and payPassword are plain String fields. Whatever the setter receives is stored and
     * returned unchanged.
     */
    private String password;
    private String img;
    private String phone;
    private String name;
    /**
     * Sex is a string code. This class defines no mapping for its values.
     */
    private String sex;
    /**
     * Kept as given. Nothing here generates or validates the invitation code.
     */
    private String invitationCode;
    private String payPassword;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getInvitationCode() {
        return invitationCode;
    }

    public void setInvitationCode(String invitationCode) {
        this.invitationCode = invitationCode;
    }

    public String getPayPassword() {
        return payPassword;
    }

    public void setPayPassword(String payPassword) {
        this.payPassword = payPassword;
    }
}
