/*
 * Carries one news or video item's fields between Android components by implementing Parcelable.
 * writeToParcel flattens the fields into a Parcel, and the protected Parcel constructor, reached
 * through CREATOR, rebuilds them in the same order. The getters and setters each touch only their
 * own field and check nothing. The public no-argument constructor leaves every field at its
 * default (null, 0 or 0L), so a caller fills in only what it needs. setPics stores the list
 * reference it is given.
 */
package com.dortanor.zd_video.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class NewsBean implements Parcelable {

    private String id;
    private int newsType;
    private String title;
    private String label;
    private String author;
    private String newsTime;
    private int commentNum;
    /**
     * May be null; writeStringList and createStringArrayList carry a null list through the Parcel
     * and give it back as null.
     */
    private List<String> pics;
    private String videoUrl;
    private String videoThumb;
    /**
     * The only long field, so it is parcelled with writeLong and readLong; changing its type means
     * changing both calls.
     */
    private long duration;

    private int videoViews;
    private String authorAvatar;
    private int fansNum;
    private int authorFocused;

    public NewsBean() {
    }

    public int getAuthorFocused() {
        return authorFocused;
    }

    public void setAuthorFocused(int authorFocused) {
        this.authorFocused = authorFocused;
    }

    public int getFansNum() {
        return fansNum;
    }

    public void setFansNum(int fansNum) {
        this.fansNum = fansNum;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public String getAuthorAvatar() {
        return authorAvatar;
    }

    public void setAuthorAvatar(String authorAvatar) {
        this.authorAvatar = authorAvatar;
    }

    public int getVideoViews() {
        return videoViews;
    }

    public void setVideoViews(int videoViews) {
        this.videoViews = videoViews;
    }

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

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public String getNewsTime() {
        return newsTime;
    }

    public void setNewsTime(String newsTime) {
        this.newsTime = newsTime;
    }

    public int getCommentNum() {
        return commentNum;
    }

    public void setCommentNum(int commentNum) {
        this.commentNum = commentNum;
    }

    public List<String> getPics() {
        return pics;
    }

    public void setPics(List<String> pics) {
        this.pics = pics;
    }

    public String getVideoThumb() {
        return videoThumb;
    }

    public void setVideoThumb(String videoThumb) {
        this.videoThumb = videoThumb;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public int getNewsType() {
        return newsType;
    }

    public void setNewsType(int newsType) {
        this.newsType = newsType;
    }

    /**
     * Writes fields in a fixed order that differs from declaration order, since videoThumb and
     * duration come before videoUrl. The Parcel constructor must read them in exactly this order
     * and with matching types, or every later field is read misaligned. flags is ignored, and no
     * field is skipped or written conditionally, so a new field must be added here and in the
     * constructor at the same position.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeInt(this.newsType);
        dest.writeString(this.title);
        dest.writeString(this.label);
        dest.writeString(this.author);
        dest.writeString(this.newsTime);
        dest.writeInt(this.commentNum);
        dest.writeStringList(this.pics);
        dest.writeString(this.videoThumb);
        dest.writeLong(this.duration);
        dest.writeString(this.videoUrl);
        dest.writeInt(this.videoViews);
        dest.writeString(this.authorAvatar);
        dest.writeInt(this.fansNum);
        dest.writeInt(this.authorFocused);
    }

    /**
     * Rebuilds an instance by reading back in the order writeToParcel wrote. createStringArrayList
     * returns a new list, or null if null was written. CREATOR calls this constructor.
     */
    protected NewsBean(Parcel in) {
        this.id = in.readString();
        this.newsType = in.readInt();
        this.title = in.readString();
        this.label = in.readString();
        this.author = in.readString();
        this.newsTime = in.readString();
        this.commentNum = in.readInt();
        this.pics = in.createStringArrayList();
        this.videoThumb = in.readString();
        this.duration = in.readLong();
        this.videoUrl = in.readString();
        this.videoViews = in.readInt();
        this.authorAvatar = in.readString();
        this.fansNum = in.readInt();
        this.authorFocused = in.readInt();
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Parcel readers look up this static field to rebuild instances. newArray only allocates an
     * array of the requested size with every slot null.
     */
    public static final Creator<NewsBean> CREATOR = new Creator<NewsBean>() {
        @Override
        public NewsBean createFromParcel(Parcel source) {
            return new NewsBean(source);
        }

        @Override
        public NewsBean[] newArray(int size) {
            return new NewsBean[size];
        }
    };
}
