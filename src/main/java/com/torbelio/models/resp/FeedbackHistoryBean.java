/*
 * Wraps a list of QuestionResponseBeansBean records, each carrying text content, a reply message,
 * a numeric id, type, status and creation time, and a work order id kept as a String. The outer
 * getter hands back the stored list itself, so changes made through it show up in this bean.
 */
package com.torbelio.models.resp;

import java.util.List;

public class FeedbackHistoryBean {
    /**
     * Null until setQuestionResponseBeans is called, so callers iterating it must check for null
     * first.
     */
    private List<QuestionResponseBeansBean> questionResponseBeans;

    public List<QuestionResponseBeansBean> getQuestionResponseBeans() {
        return questionResponseBeans;
    }

    public void setQuestionResponseBeans(List<QuestionResponseBeansBean> questionResponseBeans) {
        this.questionResponseBeans = questionResponseBeans;
    }

    public static class QuestionResponseBeansBean {

        private String content;
        /**
         * Stored as an int, so no value above 2147483647 can be held here.
         */
        private int createtime;
        private int id;
        private String messageReply;
        private int questionType;
        private int status;
        /**
         * This is a String here, while FeedbackBean keeps its WorkOrderId as an int, so comparing
         * the two needs a conversion.
         */
        private String workOrderId;

        public String getContent() {
            return content;
        }

        public int getCreatetime() {
            return createtime;
        }

        public int getId() {
            return id;
        }

        public String getMessageReply() {
            return messageReply;
        }

        public int getQuestionType() {
            return questionType;
        }

        public int getStatus() {
            return status;
        }

        public String getWorkOrderId() {
            return workOrderId;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setCreatetime(int createtime) {
            this.createtime = createtime;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setMessageReply(String messageReply) {
            this.messageReply = messageReply;
        }

        public void setQuestionType(int questionType) {
            this.questionType = questionType;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setWorkOrderId(String workOrderId) {
            this.workOrderId = workOrderId;
        }
    }
}
