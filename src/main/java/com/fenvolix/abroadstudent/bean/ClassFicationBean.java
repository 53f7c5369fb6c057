/*
 * Wraps a reply in three parts: a msg string, a status string and a list of nested DataBean
 * topics. The outer class does not extend BaseBean, while DataBean does. The caller reads the
 * status before using getData(). Each DataBean is a flat holder whose fields are all strings.
 */
package com.fenvolix.abroadstudent.bean;

import com.fenvolix.common.base.BaseBean;

import java.util.List;

/**
 * Raw reply of the topic categories, parsed by the caller after the status check.
 */
public class ClassFicationBean {

    private String msg;
    /**
     * Status is a String, so a check must use equals, with the constant first to cope with null,
     * rather than ==.
     */
    private String status;
    /**
     * Null until set. getData() hands back this same list reference.
     */
    private List<DataBean> data;

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * A topic; toString() gives JSON, which the next screen parses back.
     */
    public static class DataBean extends BaseBean {

        private String id;
        private String name;
        /**
         * bookNum and seeNum are strings. Turning them into numbers needs parsing, which throws
         * NumberFormatException on null or non-numeric text.
         */
        private String bookNum;
        private String seeNum;
        /**
         * typeImg is kept as given. No URL handling happens here.
         */
        private String typeImg;
        private String content;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getBookNum() {
            return bookNum;
        }

        public void setBookNum(String bookNum) {
            this.bookNum = bookNum;
        }

        public String getSeeNum() {
            return seeNum;
        }

        public void setSeeNum(String seeNum) {
            this.seeNum = seeNum;
        }

        public String getTypeImg() {
            return typeImg;
        }

        public void setTypeImg(String typeImg) {
            this.typeImg = typeImg;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }
    }
}
