/*
 * Logs in twice through the app's Api against the backend started in startServer. The right
 * password must return status "1" with the user's id, name and pay password. A wrong password must
 * return status "0" with the server's own message.
 */
package com.fenvolix.abroadstudent.api;

import static org.junit.Assert.assertEquals;

import com.fenvolix.abroadstudent.bean.LoginBean;
import com.fenvolix.abroadstudent.util.ApiUtil;
import com.fenvolix.common.base.HttpResult;

import org.junit.BeforeClass;
import org.junit.Test;

import backend.Backend;

/** Login through the app's Api and ApiService against the backend replacement (issue 9). */
public class LoginApiTest {

    /**
     * Runs once before any test, so the backend is up before ApiService loads and reads its server
     * address; it must come before the first ApiUtil call.
     */
    @BeforeClass
    public static void startServer() {
        // Before ApiService loads: it reads the server address once.
        Backend.shared();
    }

    @Test
    public void rightPasswordGivesTheUserAndAWrongOneTheServersMessage() {
        // blockingFirst waits for the first reply of the Rx stream, so each login is read
        // synchronously.
        HttpResult<LoginBean> ok = ApiUtil.getApi().userlogin("13800000000", "123456").blockingFirst();
        assertEquals("1", ok.getStatus());
        assertEquals("1", ok.getData().getId());
        assertEquals("小明", ok.getData().getName());
        assertEquals("123456", ok.getData().getPayPassword());

        // Same phone number with a different password, so the server's refusal is what gets
        // checked.
        HttpResult<LoginBean> wrong = ApiUtil.getApi().userlogin("13800000000", "000000").blockingFirst();
        assertEquals("0", wrong.getStatus());
        assertEquals("密码错误", wrong.getMsg());
    }
}
