/*
 * New-message response: an int code, a message and data holding three MessageBean lists
 * (interaction, fans, system) with one count each. The counts are the only fields with setters, so
 * callers can change them after parsing, while the lists have getters only.
 */
package com.cn.lanberen.model.message;

import java.io.Serializable;
import java.util.List;

public class NewMsgResult implements Serializable {
    private int code;
    private String msg;
    private NewMsgBase data;

    public int getCode() { return code; }
    public String getMsg() { return msg; }
    public NewMsgBase getData() { return data; }

    public static class NewMsgBase implements Serializable {
        private List<MessageResult.MessageBase.MessageBean> interaction;
        private List<MessageResult.MessageBase.MessageBean> fans;
        private List<MessageResult.MessageBase.MessageBean> system;
        /**
         * Counts are separate ints, not derived from list sizes, and nothing here keeps them equal
         * to the lists.
         */
        private int interaction_count;
        private int fans_count;
        private int system_count;

        public List<MessageResult.MessageBase.MessageBean> getInteraction() { return interaction; }
        public List<MessageResult.MessageBase.MessageBean> getFans() { return fans; }
        public List<MessageResult.MessageBase.MessageBean> getSystem() { return system; }
        public int getInteraction_count() { return interaction_count; }
        public void setInteraction_count(int interaction_count) { this.interaction_count = interaction_count; }
        public int getFans_count() { return fans_count; }
        public void setFans_count(int fans_count) { this.fans_count = fans_count; }
        public int getSystem_count() { return system_count; }
        public void setSystem_count(int system_count) { this.system_count = system_count; }
    }
}
