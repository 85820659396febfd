/*
 * Holds one chat message: its sender name, its text and its type. Value equality covers all three
 * fields, so equal messages also match as keys in hashed collections.
 */
package com.elrivel.sportstalent.app.live.logic;

/**聊天实体类*/
public class TCChatEntity {
    private String grpSendName;		//昵称
    private String context;			//内容
    private int type;				//消息类型

    public String getSenderName() {
        return grpSendName;
    }

    public void setSenderName(String senderName) {
        this.grpSendName = senderName;
    }

    public String getContext() {
        return context;
    }

    public void setContext(String context) {
        this.context = context;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof TCChatEntity)) return false;

        TCChatEntity that = (TCChatEntity) o;

        // A null field equals only another null field, so two messages with no sender and the same
        // text and type are equal.
        return getType() == that.getType()
                && (grpSendName != null ? grpSendName.equals(that.grpSendName) : that.grpSendName == null)
                && (getContext() != null ? getContext().equals(that.getContext()) : that.getContext() == null);

    }

    @Override
    public int hashCode() {
        // The hash is built as a 31-based polynomial over the same fields equals uses; for
        // example, a null name, null context and type 2 give 31*(31*0+0)+2 = 2.
        int result = grpSendName != null ? grpSendName.hashCode() : 0;
        result = 31 * result + (getContext() != null ? getContext().hashCode() : 0);
        result = 31 * result + getType();
        return result;
    }
}
