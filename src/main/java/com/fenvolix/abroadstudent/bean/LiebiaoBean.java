/*
 * Wraps a reply in three parts: msg, status and a list of nested DataBean articles. Neither the
 * outer class nor DataBean extends BaseBean. Each article is a flat set of string fields. The
 * caller checks status before reading getData().
 */
package com.fenvolix.abroadstudent.bean;

import java.util.List;

/**
 * Raw reply of an article list, parsed by the caller after the status check.
 */
public class LiebiaoBean {

    private String msg;
    /**
     * Status is text. Test it with equals, with the constant first so that a null status does not
     * throw.
     */
    private String status;
    /**
     * Null until set. The getter returns this same list, not a copy.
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
     * An article.
     */
    public static class DataBean {

        private String id;
        private String title;
        /**
         * The read count is a String. It needs parsing before any numeric use, and null or
         * non-numeric text makes the parse throw.
         */
        private String readNum;
        private String createDate;
        /**
         * A single image reference, stored exactly as it was set.
         */
        private String imgUrl;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getReadNum() {
            return readNum;
        }

        public void setReadNum(String readNum) {
            this.readNum = readNum;
        }

        public String getCreateDate() {
            return createDate;
        }

        public void setCreateDate(String createDate) {
            this.createDate = createDate;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }
    }
}
