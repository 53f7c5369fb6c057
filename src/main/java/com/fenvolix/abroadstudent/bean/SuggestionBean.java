/*
 * Holds one feedback entry as three text fields: when it was made, what the user wrote, and the
 * answer in backContent. Nothing is parsed, so createDate stays text in whatever format the reply
 * uses.
 */
package com.fenvolix.abroadstudent.bean;

import com.fenvolix.common.base.BaseBean;

/**
 * A feedback of the user and the platform's answer.
 */
public class SuggestionBean extends BaseBean {

    private String createDate;
    private String content;
    private String backContent;

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getBackContent() {
        return backContent;
    }

    public void setBackContent(String backContent) {
        this.backContent = backContent;
    }
}
