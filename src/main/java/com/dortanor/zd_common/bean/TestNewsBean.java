/*
 * Mutable Parcelable record for locally built video list items, with a nested Parcelable author.
 * Instances are created empty and filled through setters. They are parcelled with the fields
 * written and read back in one fixed order, and the author goes through its own CREATOR. Getters
 * and setters keep the underscored field names verbatim.
 */
package com.dortanor.zd_common.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 视频列表本地测试数据（video_duration 秒）
 */
public class TestNewsBean implements Parcelable {

    private String real_id;
    private boolean has_video;
    private String media_name;
    private String title;
    private UserInfoBean user_info;
    private int video_duration;
    private String video_play_url;
    private String video_thumb;

    /**
     * The empty constructor lets callers build an item and then fill it through the setters.
     */
    public TestNewsBean() {
    }

    /**
     * Reads in writeToParcel's order; a change to one method needs the same change, at the same
     * position, in the other.
     */
    protected TestNewsBean(Parcel in) {
        real_id = in.readString();
        // One byte per boolean: nonzero means true.
        has_video = in.readByte() != 0;
        media_name = in.readString();
        title = in.readString();
        // The class loader lets the nested author class be found when the parcel is read; an
        // author written as null comes back null.
        user_info = in.readParcelable(UserInfoBean.class.getClassLoader());
        video_duration = in.readInt();
        video_play_url = in.readString();
        video_thumb = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(real_id);
        dest.writeByte((byte) (has_video ? 1 : 0));
        dest.writeString(media_name);
        dest.writeString(title);
        // Writes the author's class name and then its fields, which readParcelable above uses to
        // pick UserInfoBean's CREATOR.
        dest.writeParcelable(user_info, flags);
        dest.writeInt(video_duration);
        dest.writeString(video_play_url);
        dest.writeString(video_thumb);
    }

    @Override
    public int describeContents() {
        // Nothing here holds file descriptors, so zero is reported.
        return 0;
    }

    /**
     * Rebuilds items from a parcel, both for the platform and for any readParcelable call on this
     * type.
     */
    public static final Creator<TestNewsBean> CREATOR = new Creator<TestNewsBean>() {
        @Override
        public TestNewsBean createFromParcel(Parcel in) {
            return new TestNewsBean(in);
        }

        @Override
        public TestNewsBean[] newArray(int size) {
            return new TestNewsBean[size];
        }
    };

    public String getReal_id() {
        return real_id;
    }

    public void setReal_id(String real_id) {
        this.real_id = real_id;
    }

    public void setHas_video(boolean has_video) {
        this.has_video = has_video;
    }

    public void setMedia_name(String media_name) {
        this.media_name = media_name;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public UserInfoBean getUser_info() {
        return user_info;
    }

    public void setUser_info(UserInfoBean user_info) {
        this.user_info = user_info;
    }

    public int getVideo_duration() {
        return video_duration;
    }

    public void setVideo_duration(int video_duration) {
        this.video_duration = video_duration;
    }

    public String getVideo_play_url() {
        return video_play_url;
    }

    public void setVideo_play_url(String video_play_url) {
        this.video_play_url = video_play_url;
    }

    public String getVideo_thumb() {
        return video_thumb;
    }

    public void setVideo_thumb(String video_thumb) {
        this.video_thumb = video_thumb;
    }

    /**
     * Author holder parcelled as two strings, name and then avatar_url; its read and write must
     * keep that order.
     */
    public static class UserInfoBean implements Parcelable {
        private String name;
        private String avatar_url;

        /**
         * The empty constructor is for filling the author through setters.
         */
        public UserInfoBean() {
        }

        protected UserInfoBean(Parcel in) {
            name = in.readString();
            avatar_url = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(name);
            dest.writeString(avatar_url);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * readParcelable in TestNewsBean finds this through the class name written with each
         * author.
         */
        public static final Creator<UserInfoBean> CREATOR = new Creator<UserInfoBean>() {
            @Override
            public UserInfoBean createFromParcel(Parcel in) {
                return new UserInfoBean(in);
            }

            @Override
            public UserInfoBean[] newArray(int size) {
                return new UserInfoBean[size];
            }
        };

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getAvatar_url() {
            return avatar_url;
        }

        public void setAvatar_url(String avatar_url) {
            this.avatar_url = avatar_url;
        }
    }
}
