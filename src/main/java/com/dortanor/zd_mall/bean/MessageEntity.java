/*
 * Holds one notification message: title, content, creation date, two int ids, and two EnumBean
 * values for status and type. It is Parcelable so it can be passed between Android components.
 * writeToParcel and createFromParcel walk the fields in one fixed order that differs from the
 * order of the accessors, and the two must be changed together.
 */
package com.dortanor.zd_mall.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.dortanor.zd_mall.bean.api.EnumBean;

/**
 * 消息实体
 */
public class MessageEntity implements Parcelable {

    private String content;
    private String createDate;
    private int messageNotifyId;
    private int resourceId;
    /**
     * Sent through writeParcelable, so EnumBean must itself implement Parcelable for this class to
     * compile.
     */
    private EnumBean status;
    private String title;
    private EnumBean type;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public int getMessageNotifyId() {
        return messageNotifyId;
    }

    public void setMessageNotifyId(int messageNotifyId) {
        this.messageNotifyId = messageNotifyId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public EnumBean getStatus() {
        return status;
    }

    public void setStatus(EnumBean status) {
        this.status = status;
    }

    public int getResourceId() {
        return resourceId;
    }

    public void setResourceId(int resourceId) {
        this.resourceId = resourceId;
    }

    public EnumBean getType() {
        return type;
    }

    public void setType(EnumBean type) {
        this.type = type;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The sequence is content, createDate, messageNotifyId, resourceId, status, title, type;
        // createFromParcel reads in exactly this order, and any swap would misread every later
        // value.
        dest.writeString(this.content);
        dest.writeString(this.createDate);
        dest.writeInt(this.messageNotifyId);
        dest.writeInt(this.resourceId);
        // The flags are passed on so the nested EnumBean is written under the same parcel flags as
        // this object.
        dest.writeParcelable(this.status, flags);
        dest.writeString(this.title);
        dest.writeParcelable(this.type, flags);
    }

    public static final Creator<MessageEntity> CREATOR = new Creator<MessageEntity>() {
        @Override
        public MessageEntity createFromParcel(Parcel parcel) {
            MessageEntity entity = new MessageEntity();
            entity.content = parcel.readString();
            entity.createDate = parcel.readString();
            entity.messageNotifyId = parcel.readInt();
            entity.resourceId = parcel.readInt();
            // The class loader of MessageEntity is used to locate the EnumBean class when it is
            // rebuilt. A null status written on the other side comes back as null.
            entity.status = parcel.readParcelable(MessageEntity.class.getClassLoader());
            entity.title = parcel.readString();
            entity.type = parcel.readParcelable(MessageEntity.class.getClassLoader());
            return entity;
        }

        @Override
        public MessageEntity[] newArray(int i) {
            return new MessageEntity[i];
        }
    };
}
