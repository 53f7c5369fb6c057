package com.fenvolix.abroadstudent.bean;

import com.fenvolix.common.base.BaseBean;

/**
 * A stock chat phrase of the user; tapping one posts it on the bus for the chat input.
 */
public class ChangYongMsgBean extends BaseBean {

    private String id;
    /**
     * The phrase text, posted as it is.
     */
    private String content;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
