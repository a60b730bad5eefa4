/*
 * Wraps the message list answer as a list of entries, each holding a message title and its body,
 * read through getters only; nothing in the class assigns the list, so it stays null unless filled
 * from outside.
 */
package com.torbelio.models.resp;

import java.util.List;

/**
 * The user's message list.
 */
public class MessageBean {

    private List<UserMessageResponseBeanListBean> userMessageResponseBeanList;

    public List<UserMessageResponseBeanListBean> getUserMessageResponseBeanList() {
        return userMessageResponseBeanList;
    }

    /**
     * One message: its title and its body.
     */
    public static class UserMessageResponseBeanListBean {
        private String message;
        private String messageBody;

        public String getMessage() {
            return message;
        }

        public String getMessageBody() {
            return messageBody;
        }
    }
}
