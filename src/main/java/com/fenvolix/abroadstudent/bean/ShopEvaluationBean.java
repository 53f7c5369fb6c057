/*
 * Holds one reply that can carry either shop evaluations or service evaluations, using one row
 * type for both. Shop replies fill rows and eNum, service replies fill evaluationList. Generic
 * code that goes through the BaseResult getList() override never sees rows.
 */
package com.fenvolix.abroadstudent.bean;

import com.fenvolix.abroadstudent.base.BaseResult;
import com.fenvolix.common.base.BaseBean;

import java.util.List;

/**
 * Evaluations of a shop (rows, with the good, medium and poor counts in eNum) or of a service
 * (evaluationList, given by getList()).
 */
public class ShopEvaluationBean extends BaseResult<ShopEvaluationBean.EvaluationListBean> {

    private List<EvaluationListBean> rows;
    /**
     * Each ENumBean holds only a number with no label, so which count is which depends on its
     * position in the list.
     */
    private List<ENumBean> eNum;
    private List<EvaluationListBean> evaluationList;

    public List<EvaluationListBean> getRows() {
        return rows;
    }

    public void setRows(List<EvaluationListBean> rows) {
        this.rows = rows;
    }

    /**
     * geteNum and seteNum keep the field's lower-case e after get and set.
     */
    public List<ENumBean> geteNum() {
        return eNum;
    }

    public void seteNum(List<ENumBean> eNum) {
        this.eNum = eNum;
    }

    public List<EvaluationListBean> getEvaluationList() {
        return evaluationList;
    }

    public void setEvaluationList(List<EvaluationListBean> evaluationList) {
        this.evaluationList = evaluationList;
    }

    /**
     * The override returns evaluationList even for a shop reply, where it stays null unless that
     * key was also set.
     */
    @Override
    public List<EvaluationListBean> getList() {
        return evaluationList;
    }

    /**
     * An evaluation; image holds "|"-joined URLs.
     */
    public static class EvaluationListBean extends BaseBean {

        private String username;
        private String createDate;
        private String content;
        /**
         * To get single URLs the string is split on "|", which String.split treats as a regex, so
         * the pipe must be escaped.
         */
        private String image;

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }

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

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }
    }

    /**
     * A count of evaluations.
     */
    public static class ENumBean {

        /**
         * number is text; parse it before summing counts.
         */
        private String number;

        public String getNumber() {
            return number;
        }

        public void setNumber(String number) {
            this.number = number;
        }
    }
}
