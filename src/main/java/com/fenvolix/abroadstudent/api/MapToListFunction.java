package com.fenvolix.abroadstudent.api;

import com.fenvolix.abroadstudent.base.BaseResult;
import com.fenvolix.common.base.HttpResult;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.functions.Function;

/**
 * Turns a reply whose data wraps a list into a reply of that list, for the list screens. The
 * status and message are kept; a reply without data gives an empty list.
 */
public class MapToListFunction<E> implements Function<HttpResult<? extends BaseResult<E>>, HttpResult<List<E>>> {

    @Override
    public HttpResult<List<E>> apply(HttpResult<? extends BaseResult<E>> result) {
        HttpResult<List<E>> reply = new HttpResult<>();
        reply.setStatus(result.getStatus());
        reply.setMsg(result.getMsg());
        // A missing data object and a data object without a list both end as an empty list, so
        // list screens never receive null.
        List<E> data = result.getData() == null ? null : result.getData().getList();
        reply.setData(data == null ? new ArrayList<E>() : data);
        return reply;
    }
}
