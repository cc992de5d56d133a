/*
 * Parcelable feed item that can nest further items in listNews, so a row that groups videos
 * travels between screens as one object. The parcel constructor reads the fields in exactly the
 * order writeToParcel writes them. The local read flag is carried along, so it survives the hop.
 * Apart from setRead, nothing in the class changes a field after construction.
 */
package com.dortanor.zd_common.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 新闻列表条目。newsType: 2 视频，3 横滑视频列表(listNews)，4 单张大图/网页；topType 2 置顶；imgType 0 大图视频；
 * newsImgs 为图片地址的JSON数组字符串；releaseTime 毫秒；videoDuration 秒
 */
public class NewsEntity implements Parcelable {

    private String newsId;
    private String newsAuthorId;
    private int newsType;
    private int topType;
    private int imgType;
    private String newsTitle;
    private String feedTitle;
    private String newsAuthor;
    private String newsImgs;
    private int commentCount;
    private long releaseTime;
    private String videoThumb;
    private int videoDuration;
    private String videoPlayUrl;
    private List<NewsEntity> listNews;
    /**
     * 本地已读标记
     */
    private boolean read;

    /**
     * The order must match writeToParcel field for field; a new field goes at the same position in
     * both methods, or every later value is read from the wrong place.
     */
    protected NewsEntity(Parcel in) {
        newsId = in.readString();
        newsAuthorId = in.readString();
        newsType = in.readInt();
        topType = in.readInt();
        imgType = in.readInt();
        newsTitle = in.readString();
        feedTitle = in.readString();
        newsAuthor = in.readString();
        newsImgs = in.readString();
        commentCount = in.readInt();
        releaseTime = in.readLong();
        videoThumb = in.readString();
        videoDuration = in.readInt();
        videoPlayUrl = in.readString();
        // Nested items are rebuilt with this same CREATOR, so a row holding a video list restores
        // every child; a null list written by writeTypedList comes back null.
        listNews = in.createTypedArrayList(CREATOR);
        // The boolean travels as one byte, 1 for true and 0 for false.
        read = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(newsId);
        dest.writeString(newsAuthorId);
        dest.writeInt(newsType);
        dest.writeInt(topType);
        dest.writeInt(imgType);
        dest.writeString(newsTitle);
        dest.writeString(feedTitle);
        dest.writeString(newsAuthor);
        dest.writeString(newsImgs);
        dest.writeInt(commentCount);
        dest.writeLong(releaseTime);
        dest.writeString(videoThumb);
        dest.writeInt(videoDuration);
        dest.writeString(videoPlayUrl);
        // Each child is written through its own writeToParcel, recursing into any grandchildren.
        dest.writeTypedList(listNews);
        dest.writeByte((byte) (read ? 1 : 0));
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    /**
     * Used by the platform to rebuild instances and by the parcel constructor for listNews.
     */
    public static final Creator<NewsEntity> CREATOR = new Creator<NewsEntity>() {
        @Override
        public NewsEntity createFromParcel(Parcel in) {
            return new NewsEntity(in);
        }

        @Override
        public NewsEntity[] newArray(int size) {
            return new NewsEntity[size];
        }
    };

    public String getNewsId() {
        return newsId;
    }

    public String getNewsAuthorId() {
        return newsAuthorId;
    }

    public int getNewsType() {
        return newsType;
    }

    public int getTopType() {
        return topType;
    }

    public int getImgType() {
        return imgType;
    }

    public String getNewsTitle() {
        return newsTitle;
    }

    public String getFeedTitle() {
        return feedTitle;
    }

    public String getNewsAuthor() {
        return newsAuthor;
    }

    public String getNewsImgs() {
        return newsImgs;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public long getReleaseTime() {
        return releaseTime;
    }

    public String getVideoThumb() {
        return videoThumb;
    }

    public int getVideoDuration() {
        return videoDuration;
    }

    public String getVideoPlayUrl() {
        return videoPlayUrl;
    }

    public List<NewsEntity> getListNews() {
        return listNews;
    }

    public boolean isRead() {
        return read;
    }

    /**
     * The only mutator in the class; the flag is kept when the item is parcelled.
     */
    public void setRead(boolean read) {
        this.read = read;
    }
}
