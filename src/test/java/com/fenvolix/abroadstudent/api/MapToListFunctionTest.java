/*
 * Checks MapToListFunction. Given an HttpResult whose data is a bean holding one list, it must
 * return an HttpResult with the same status and message and that list as its data. Replies are
 * built by parsing JSON with Gson into the bean type. An envelope with no data must give an empty
 * list, not null.
 */
package com.fenvolix.abroadstudent.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.fenvolix.abroadstudent.bean.MoneyBean;
import com.fenvolix.abroadstudent.bean.ShopEvaluationBean;
import com.fenvolix.common.base.HttpResult;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.junit.Test;

import java.util.List;

/**
 * The unwrap that turns a bean reply into the list a list screen shows.
 */
public class MapToListFunctionTest {

    /**
     * The TypeToken carries the full generic type to Gson, so data is parsed into the bean class
     * rather than a plain map.
     */
    private static <T> HttpResult<T> reply(String json, TypeToken<HttpResult<T>> type) {
        return new Gson().fromJson(json, type.getType());
    }

    @Test
    public void keepsTheEnvelopeAndUnwrapsTheList() throws Exception {
        HttpResult<MoneyBean> money = reply("{\"status\":\"1\",\"msg\":\"ok\",\"data\":{\"balance\":\"9\","
                + "\"balanceList\":[{\"title\":\"pay\",\"type\":\"0\",\"money\":\"5\"}]}}", new TypeToken<HttpResult<MoneyBean>>() {});
        // The money bean's balanceList becomes the data; its balance value has no place in the
        // list result.
        HttpResult<List<MoneyBean.BalanceListBean>> list = new MapToListFunction<MoneyBean.BalanceListBean>().apply(money);
        assertEquals("1", list.getStatus());
        assertEquals("ok", list.getMsg());
        assertEquals("pay", list.getData().get(0).getTitle());

        HttpResult<ShopEvaluationBean> reviews = reply("{\"status\":\"1\",\"data\":{\"evaluationList\":"
                + "[{\"content\":\"good\"}]}}", new TypeToken<HttpResult<ShopEvaluationBean>>() {});
        // A second bean, whose list field is evaluationList, shows that the unwrap works for more
        // than one field name.
        assertEquals("good", new MapToListFunction<ShopEvaluationBean.EvaluationListBean>().apply(reviews).getData().get(0).getContent());
    }

    @Test
    public void noDataGivesAnEmptyList() throws Exception {
        // The JSON has no data key, so the parsed reply's data is null before the unwrap.
        HttpResult<MoneyBean> empty = reply("{\"status\":\"0\",\"msg\":\"no user\"}", new TypeToken<HttpResult<MoneyBean>>() {});
        HttpResult<List<MoneyBean.BalanceListBean>> list = new MapToListFunction<MoneyBean.BalanceListBean>().apply(empty);
        assertEquals("no user", list.getMsg());
        assertTrue(list.getData().isEmpty());
    }
}
