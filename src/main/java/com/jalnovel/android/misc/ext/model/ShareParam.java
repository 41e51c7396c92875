/*
 * Describes a single share request as an object with final fields. A base type holds the common
 * fields: title, text, image, thumbnail, target Uri, caller tags, web link and media kind. A
 * nested subclass adds many options for a short-video publishing flow, such as media paths, rich
 * titles with marker offsets, several sticker kinds, mini-program details, privacy and download
 * choices, and daily background settings. Values are collected in a fluent builder whose setters
 * store arguments by reference. Its build method passes them in one step to a protected or private
 * constructor, which copies the references without validation. The subclass builder goes through
 * the nine-argument base constructor, so every subclass instance reports ShareMediaType.IMAGE.
 */
package com.jalnovel.android.misc.ext.model;

import android.net.Uri;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Serializable as a whole, but targetUri is transient, so a copy read back through Java
 * serialization holds null there while the other base fields are restored.
 */
public class ShareParam implements Serializable {
  /**
   * Kind of content for a plain share. The base builder starts at IMAGE, and passing null to its
   * setMediaType stores null.
   */
  public enum ShareMediaType {
    TEXT,
    IMAGE,
    VIDEO,
  }

  /**
   * Both constructors assign this field, so the value that counts comes from the builder default
   * or from the nine-argument constructor, not from this initializer.
   */
  private ShareMediaType mediaType = ShareMediaType.IMAGE;

  /**
   * 分享图片
   */
  private final ShareImage image;
  /**
   * 分享文本
   */
  private final String content;
  /**
   * 分享目标地址
   */
  private final transient Uri targetUri;
  /**
   * 分享标题
   */
  private final String title;
  /**
   * 分享的缩略图
   */
  private final ShareImage thumbnail;
  /**
   * 业务方
   */
  private final String from;
  /**
   * 业务标识
   */
  private final String shareBizId;
  /**
   * 业务类型
   */
  private final String shareBizType;
  /**
   * 分享链接
   */
  private final String webUrl;

  /**
   * Fluent builder for a plain share. Each setter stores its argument as given and returns the
   * same builder so calls can chain; unset values stay null except mediaType, which starts at
   * IMAGE.
   */
  public static class Builder {

    private String title;
    private String content;
    private Uri targetUri = null;
    private ShareImage image;
    private ShareImage thumbnail;
    private String from;
    private String shareBizId;
    private String shareBizType;
    private String webUrl;
    private ShareMediaType mediaType = ShareMediaType.IMAGE;

    public Builder setTitle(String shareTitle) {
      this.title = shareTitle;
      return this;
    }

    public Builder setContent(String shareContent) {
      this.content = shareContent;
      return this;
    }

    public Builder setTargetUri(Uri shareTargetUri) {
      this.targetUri = shareTargetUri;
      return this;
    }

    public Builder setImage(ShareImage shareImage) {
      this.image = shareImage;
      return this;
    }

    public Builder setThumbnail(ShareImage thumbnail) {
      this.thumbnail = thumbnail;
      return this;
    }

    public Builder setFrom(String from) {
      this.from = from;
      return this;
    }

    public Builder setShareBizId(String shareBizId) {
      this.shareBizId = shareBizId;
      return this;
    }

    public Builder setShareBizType(String shareBizType) {
      this.shareBizType = shareBizType;
      return this;
    }

    public Builder setWebUrl(String webUrl) {
      this.webUrl = webUrl;
      return this;
    }

    public Builder setMediaType(ShareMediaType mediaType) {
      this.mediaType = mediaType;
      return this;
    }

    /**
     * Creates a fresh instance from the current values on every call and leaves the builder state
     * untouched. Two calls give two objects sharing the same ShareImage and string references, and
     * later setter calls only replace builder fields, so objects already built do not change.
     */
    public ShareParam build() {
      return new ShareParam(title, content, targetUri, image, thumbnail, from, shareBizId, shareBizType, webUrl, mediaType);
    }
  }

  /**
   * Nine-argument form that fixes the media kind to IMAGE by delegating to the full constructor.
   * The nested subclass uses only this form, so its inherited getShareMediaType always returns
   * IMAGE.
   */
  protected ShareParam(String title, String content, Uri targetUri, ShareImage image,
                       ShareImage thumbnail, String from, String shareBizId, String shareBizType, String webUrl) {

    this(title,content, targetUri, image, thumbnail, from, shareBizId, shareBizType, webUrl, ShareMediaType.IMAGE);

  }

  /**
   * Stores every argument by reference with no null checks or range checks, so a null mediaType or
   * null image is kept as null.
   */
  protected ShareParam(String title, String content, Uri targetUri, ShareImage image,
                       ShareImage thumbnail, String from, String shareBizId, String shareBizType, String webUrl, ShareMediaType mediaType) {
    this.title = title;
    this.content = content;
    this.targetUri = targetUri;
    this.image = image;
    this.thumbnail = thumbnail;
    this.from = from;
    this.shareBizId = shareBizId;
    this.shareBizType = shareBizType;
    this.webUrl = webUrl;
    this.mediaType = mediaType;
  }

  public String getTitle() {
    return title;
  }

  public String getContent() {
    return content;
  }

  /**
   * Returns null on any instance restored by Java deserialization, because the field is transient,
   * even if a Uri was set before writing.
   */
  public Uri getTargetUri() {
    return targetUri;
  }

  public ShareImage getImage() {
    return image;
  }

  public ShareImage getThumbnail() {
    return thumbnail;
  }

  /**
   * Returns the base media kind. For subclass instances this is always IMAGE and is separate from
   * the subclass's own getMediaType, which uses a different enum.
   */
  public ShareMediaType getShareMediaType() {
    return mediaType;
  }

  public String getFrom() {
    return from;
  }

  public String getShareBizId() {
    return shareBizId;
  }

  public String getShareBizType() {
    return shareBizType;
  }

  public String getWebUrl() {
    return webUrl;
  }

  /**
   * Adds the options of a short-video publishing flow on top of the base fields. Every field is
   * final and is set once from the nested builder, and each list field is the very list object the
   * builder held at build time.
   */
  public static class DouYin extends ShareParam {
    // 需要导出的数据
    private final MediaType mediaType;                  // 输出媒体类型，缺省为MIX
    private final ShareTargetType shareTargetType;            // 输出媒体编辑区，缺省为编辑区
    private final LandedPageType landedPageType;             // 抖音中转页逻辑，缺省为进入编辑区
    /**
     * Plain path list. shareMedia below pairs paths with their own media kind; the builder sets
     * the two independently, so either may be empty or null.
     */
    private final List<String> mediaPaths;        // 本地资源路径
    private final List<MediaItem> shareMedia;
    private final String shareId;
    private final String shortTitle;                     // 分享短标题
    private final List<String> hashTagList;               // 话题标签列表
    private final ShareTitle shareTitle;                     // 分享标题
    /**
     * Each marker carries a start offset into the title text plus a mention id or hashtag name.
     * Nothing here checks that the offsets fall inside the title.
     */
    private final List<TitleMarker> titleMarkers;
    /**
     * Holds any StickerInfo subtype: custom, POI, mention or hashtag sticker. Image and
     * quick-flash stickers do not extend StickerInfo and can only go in their own fields below.
     */
    private final List<StickerInfo> stickers;
    private final List<ImageSticker> imageStickers;
    private final List<HashtagSticker> hashtagStickers;
    private final List<MentionSticker> mentionStickers;
    private final PoiSticker poiSticker;
    private final QuickFlashSticker quickFlashSticker;
    private final MicroAppInfo microAppInfo;
    private final String poiId;
    private final String shareDailyH5Path;               // 日常的网页跳转地址
    /**
     * Primitive flag that reads false when the builder never set it.
     */
    private final boolean publishStory;
    private final boolean imageAlbumMode;                           // 是否投稿到图集tab
    private final PrivateStatus privateStatus;                     // 内容是否私密，可选
    private final DownloadType downloadType;                       // 是否允许下载，可选
    private final ShareBackground backgroundModel;
    /**
     * Plain int, so an unset colour reads as 0 and cannot be told apart from an explicit 0.
     */
    private final int dailyBackgroundColor;
    private final String dailyBackgroundImagePath;
    private final String effectId;
    private final String callerLocalEntry;

    /**
     * Returns the subclass media kind, MIX unless the builder was told otherwise, not the base
     * ShareMediaType.
     */
    public MediaType getMediaType() {
      return mediaType;
    }

    public ShareTargetType getShareTargetType() {
      return shareTargetType;
    }

    public LandedPageType getLandedPageType() {
      return landedPageType;
    }

    /**
     * Returns the stored list object itself. Adding to it changes this instance and every other
     * instance built from the same builder list.
     */
    public List<String> getMediaPaths() {
      return mediaPaths;
    }

    public List<MediaItem> getShareMedia() {
      return shareMedia;
    }

    public String getShareId() {
      return shareId;
    }

    public String getShortTitle() {
      return shortTitle;
    }

    public List<String> getHashTagList() {
      return hashTagList;
    }

    public ShareTitle getShareTitle() {
      return shareTitle;
    }

    public List<TitleMarker> getTitleMarkers() {
      return titleMarkers;
    }

    public List<StickerInfo> getStickers() {
      return stickers;
    }

    public List<ImageSticker> getImageStickers() {
      return imageStickers;
    }

    public List<HashtagSticker> getHashtagStickers() {
      return hashtagStickers;
    }

    public List<MentionSticker> getMentionStickers() {
      return mentionStickers;
    }

    public PoiSticker getPoiSticker() {
      return poiSticker;
    }

    public QuickFlashSticker getQuickFlashSticker() {
      return quickFlashSticker;
    }

    public MicroAppInfo getMicroAppInfo() {
      return microAppInfo;
    }

    public String getPoiId() {
      return poiId;
    }

    public String getShareDailyH5Path() {
      return shareDailyH5Path;
    }

    public boolean isPublishStory() {
      return publishStory;
    }

    public boolean isImageAlbumMode() {
      return imageAlbumMode;
    }

    public PrivateStatus getPrivateStatus() {
      return privateStatus;
    }

    public DownloadType getDownloadType() {
      return downloadType;
    }

    public ShareBackground getBackgroundModel() {
      return backgroundModel;
    }

    public int getDailyBackgroundColor() {
      return dailyBackgroundColor;
    }

    public String getDailyBackgroundImagePath() {
      return dailyBackgroundImagePath;
    }

    public String getEffectId() {
      return effectId;
    }

    public String getCallerLocalEntry() {
      return callerLocalEntry;
    }

    /**
     * Media kinds for the subclass; MIX is the builder default.
     */
    public enum MediaType {
      // 图片
      IMAGE,
      // 视频
      VIDEO,
      // 图集
      ALBUM,
      MIX
    }

    public enum ShareTargetType {
      /// 投稿tab
      PUBLISH,
      /// 编辑页（默认）
      EDIT,
      /// 日常
      DAILY
    }

    public enum LandedPageType {
      /// 编辑页（默认）
      EDIT,
      /// 投稿页
      PUBLISH
    }

    /**
     * UNDEFINED is a listed value, but the builder leaves privateStatus null when it is not set,
     * so null and UNDEFINED can both reach readers.
     */
    public enum PrivateStatus {
      UNDEFINED,
      /**
       * 公开
       */
      PUBLIC,
      /**
       * 私密
       */
      PRIVATE,
      /**
       * 好友可见
       */
      FRIENDS
    }

    /**
     * As with PrivateStatus, an unset builder value stays null rather than becoming UNDEFINED.
     */
    public enum DownloadType {
      UNDEFINED,
      /// 允许下载
      ALLOW_DOWNLOAD,
      /// 禁止下载
      DENY_DOWNLOAD
    }

    /**
     * 文本提及
     */
    public static class TitleMention implements Serializable{

      /**
       * openId
       */
      private String openId;
      /**
       * 位置
       */
      private int index;

      public String getOpenId() {
        return openId;
      }

      public void setOpenId(String openId) {
        this.openId = openId;
      }

      /**
       * Position of the mention within the title text. The int defaults to 0 when never set, which
       * looks the same as a mention at the very start.
       */
      public int getIndex() {
        return index;
      }

      public void setIndex(int index) {
        this.index = index;
      }
    }

    /**
     * 文本打标签
     */
    public static class TitleHashtag implements Serializable{

      /**
       * 名字
       */
      private String text;
      /**
       * 位置
       */
      private int index;

      public String getText() {
        return text;
      }

      public void setText(String text) {
        this.text = text;
      }

      /**
       * Defaults to 0 if unset; nothing ties it to the length of the title text.
       */
      public int getIndex() {
        return index;
      }

      public void setIndex(int index) {
        this.index = index;
      }
    }

    /**
     * 富文本标题
     */
    public static class ShareTitle implements Serializable{
      /**
       * 短标题
       */
      private String shortTitle;
      /**
       * 标题文本
       */
      private String text;
      /**
       * 文本提及
       */
      private List<TitleMention> mentions;
      /**
       * 文本打标签
       */
      private List<TitleHashtag> hashtags;

      /**
       * The rich title's shortTitle is separate from the subclass's own shortTitle field, and the
       * builder sets each independently, so the two may differ.
       */
      public String getShortTitle() {
        return shortTitle;
      }

      public void setShortTitle(String shortTitle) {
        this.shortTitle = shortTitle;
      }

      public String getText() {
        return text;
      }

      public void setText(String text) {
        this.text = text;
      }

      /**
       * Returns the stored list itself, or null when it was never set.
       */
      public List<TitleMention> getMentions() {
        return mentions;
      }

      public void setMentions(List<TitleMention> mentions) {
        this.mentions = mentions;
      }

      public List<TitleHashtag> getHashtags() {
        return hashtags;
      }

      public void setHashtags(List<TitleHashtag> hashtags) {
        this.hashtags = hashtags;
      }
    }

    /**
     * Pairs one path with its media kind; both stay null until set.
     */
    public static class MediaItem implements Serializable {
      private MediaType mediaType;
      private String mediaPath;

      public MediaType getMediaType() {
        return mediaType;
      }

      public void setMediaType(MediaType mediaType) {
        this.mediaType = mediaType;
      }

      public String getMediaPath() {
        return mediaPath;
      }

      public void setMediaPath(String mediaPath) {
        this.mediaPath = mediaPath;
      }
    }

    public static class MicroAppInfo implements Serializable{

      /**
       * 小程序id
       */
      private String appId;
      /**
       * 小程序标题
       */
      private String appTitle;
      /**
       * 小程序页面路径
       */
      private String appUrl;
      /**
       * 任务描述
       */
      private String description;
      /**
       * 小程序任务编号
       */
      private long taskId;
      /**
       * 生成该链接的应用ID
       */
      private String agentClientKey;

      public String getAppId() {
        return appId;
      }

      public void setAppId(String appId) {
        this.appId = appId;
      }

      public String getAppTitle() {
        return appTitle;
      }

      public void setAppTitle(String appTitle) {
        this.appTitle = appTitle;
      }

      public String getAppUrl() {
        return appUrl;
      }

      public void setAppUrl(String appUrl) {
        this.appUrl = appUrl;
      }

      public String getDescription() {
        return description;
      }

      public void setDescription(String description) {
        this.description = description;
      }

      /**
       * Primitive long, so an unset task id reads as 0.
       */
      public long getTaskId() {
        return taskId;
      }

      public void setTaskId(long taskId) {
        this.taskId = taskId;
      }

      public String getAgentClientKey() {
        return agentClientKey;
      }

      public void setAgentClientKey(String agentClientKey) {
        this.agentClientKey = agentClientKey;
      }
    }

    /**
     * Gradient colours are kept as strings, unlike the subclass's int dailyBackgroundColor;
     * nothing here parses or checks them.
     */
    public static class ShareBackground implements Serializable{
      /**
       * 日常顶部渐变色
       */
      private String topColor;
      /**
       *日常底部渐变色
       */
      private String bottomColor;

      /**
       *日常背景插画地址
       */
      private String webImageURL;

      public String getTopColor() {
        return topColor;
      }

      public void setTopColor(String topColor) {
        this.topColor = topColor;
      }

      public String getBottomColor() {
        return bottomColor;
      }

      public void setBottomColor(String bottomColor) {
        this.bottomColor = bottomColor;
      }

      public String getWebImageURL() {
        return webImageURL;
      }

      public void setWebImageURL(String webImageURL) {
        this.webImageURL = webImageURL;
      }
    }

    /**
     * Empty base type so one list can hold custom, POI, mention and hashtag stickers together.
     */
    public static abstract class StickerInfo implements Serializable {}

    /**
     * Common base for title markers that holds the start offset; subclasses add either a mention
     * id or a hashtag name.
     */
    public static abstract class TitleMarker implements Serializable {
      private int start;

      public int getStart() {
        return start;
      }

      public void setStart(int start) {
        this.start = start;
      }
    }

    /**
     * Sticker from a local path with a time window, size, scale, rotation and offset. Nothing
     * checks that endTime follows startTime or that the sizes are in any range.
     */
    public static class CustomSticker extends StickerInfo {

      private String path;
      private int startTime;
      private int endTime;
      /**
       * Normalized sizes start at 0 until set.
       */
      private float normalizedSizeX;
      private float normalizedSizeY;
      /**
       * Scale starts at 1.0 and rotation at 0.0, so an untouched sticker keeps identity scale and
       * no rotation, while its offsets start at 0.
       */
      private float scale = 1.0F;
      private float rotate = 0.0F;
      private float offsetX;
      private float offsetY;


      public String getPath() {
        return path;
      }

      public void setPath(String path) {
        this.path = path;
      }

      public int getStartTime() {
        return startTime;
      }

      public void setStartTime(int startTime) {
        this.startTime = startTime;
      }

      public int getEndTime() {
        return endTime;
      }

      public void setEndTime(int endTime) {
        this.endTime = endTime;
      }

      public float getNormalizedSizeX() {
        return normalizedSizeX;
      }

      public void setNormalizedSizeX(float normalizedSizeX) {
        this.normalizedSizeX = normalizedSizeX;
      }

      public float getNormalizedSizeY() {
        return normalizedSizeY;
      }

      public void setNormalizedSizeY(float normalizedSizeY) {
        this.normalizedSizeY = normalizedSizeY;
      }

      public float getScale() {
        return scale;
      }

      public void setScale(float scale) {
        this.scale = scale;
      }

      public float getRotate() {
        return rotate;
      }

      public void setRotate(float rotate) {
        this.rotate = rotate;
      }

      public float getOffsetX() {
        return offsetX;
      }

      public void setOffsetX(float offsetX) {
        this.offsetX = offsetX;
      }

      public float getOffsetY() {
        return offsetY;
      }

      public void setOffsetY(float offsetY) {
        this.offsetY = offsetY;
      }
    }

    /**
     * Not a StickerInfo, so it travels only in the imageStickers list, never in the generic
     * stickers list.
     */
    public static class ImageSticker implements Serializable {
      /**
       * Boxed Float lets null stand for an unset position, separate from 0.0; the same holds for
       * maxEdge and minimumScale.
       */
      private Float locationX;
      private Float locationY;
      private Float maxEdge;
      private Float minimumScale;
      /**
       * Both flags are primitives and start false when never set.
       */
      private boolean deleteable;
      private boolean editable;
      /**
       * 本地贴纸图片
       */
      private String stickerImagePath;

      public Float getLocationX() {
        return locationX;
      }

      public void setLocationX(Float locationX) {
        this.locationX = locationX;
      }

      public Float getLocationY() {
        return locationY;
      }

      public void setLocationY(Float locationY) {
        this.locationY = locationY;
      }

      public Float getMaxEdge() {
        return maxEdge;
      }

      public void setMaxEdge(Float maxEdge) {
        this.maxEdge = maxEdge;
      }

      public Float getMinimumScale() {
        return minimumScale;
      }

      public void setMinimumScale(Float minimumScale) {
        this.minimumScale = minimumScale;
      }

      public boolean isDeletable() {
        return deleteable;
      }

      public void setDeletable(boolean deleteable) {
        this.deleteable = deleteable;
      }

      public boolean isEditable() {
        return editable;
      }

      public void setEditable(boolean editable) {
        this.editable = editable;
      }

      public String getStickerImagePath() {
        return stickerImagePath;
      }

      public void setStickerImagePath(String stickerImagePath) {
        this.stickerImagePath = stickerImagePath;
      }
    }

    /**
     * Single text sticker with an id. It does not extend StickerInfo, so it is held in its own
     * field rather than the stickers list.
     */
    public static class QuickFlashSticker implements Serializable{
      private String textInfo;
      private String stickerId;

      /**
       * Boxed coordinates, null when unset.
       */
      private Float locationX;
      private Float locationY;

      public String getTextInfo() {
        return textInfo;
      }

      public void setTextInfo(String textInfo) {
        this.textInfo = textInfo;
      }

      public String getStickerId() {
        return stickerId;
      }

      public void setStickerId(String stickerId) {
        this.stickerId = stickerId;
      }

      public Float getLocationX() {
        return locationX;
      }

      public void setLocationX(Float locationX) {
        this.locationX = locationX;
      }

      public Float getLocationY() {
        return locationY;
      }

      public void setLocationY(Float locationY) {
        this.locationY = locationY;
      }
    }

    /**
     * Extends StickerInfo, so it can go into the generic list as well as into the dedicated
     * poiSticker field. Its poiId is independent of the subclass's own poiId field.
     */
    public static class PoiSticker extends StickerInfo {
      private Float locationX;
      private Float locationY;
      private String poiId;

      public String getPoiId() {
        return poiId;
      }

      public void setPoiId(String poiId) {
        this.poiId = poiId;
      }

      public Float getLocationX() {
        return locationX;
      }

      public void setLocationX(Float locationX) {
        this.locationX = locationX;
      }

      public Float getLocationY() {
        return locationY;
      }

      public void setLocationY(Float locationY) {
        this.locationY = locationY;
      }
    }

    /**
     * Also a StickerInfo, so it may appear both in the generic list and in the mentionStickers
     * list; nothing keeps the two in step.
     */
    public static class MentionSticker extends StickerInfo {
      private Float locationX;
      private Float locationY;
      private String openId;

      public String getOpenId() {
        return openId;
      }

      public void setOpenId(String openId) {
        this.openId = openId;
      }

      public Float getLocationX() {
        return locationX;
      }

      public void setLocationX(Float locationX) {
        this.locationX = locationX;
      }

      public Float getLocationY() {
        return locationY;
      }

      public void setLocationY(Float locationY) {
        this.locationY = locationY;
      }
    }

    /**
     * Like the mention sticker, it can sit in the generic list and in hashtagStickers
     * independently.
     */
    public static class HashtagSticker extends StickerInfo {
      private Float locationX;
      private Float locationY;
      private String name;

      public String getName() {
        return name;
      }

      public void setName(String name) {
        this.name = name;
      }

      public Float getLocationX() {
        return locationX;
      }

      public void setLocationX(Float locationX) {
        this.locationX = locationX;
      }

      public Float getLocationY() {
        return locationY;
      }

      public void setLocationY(Float locationY) {
        this.locationY = locationY;
      }
    }

    /**
     * Title marker that tags a mention id at its start offset.
     */
    public static class MentionTitleMarker extends TitleMarker {
      private String openId;

      public String getOpenId() {
        return openId;
      }

      public void setOpenId(String openId) {
        this.openId = openId;
      }
    }

    /**
     * Title marker that tags a hashtag name at its start offset.
     */
    public static class HashtagTitleMarker extends TitleMarker {
      private String name;

      public String getName() {
        return name;
      }

      public void setName(String name) {
        this.name = name;
      }
    }

    /**
     * Collects every subclass and base value. mediaPaths, hashTagList, titleMarkers and stickers
     * start as empty ArrayLists so the add methods work at once; the other lists and objects start
     * null, booleans false and the colour 0.
     */
    public static class Builder {
      /**
       * MIX, EDIT and EDIT are the starting choices for media kind, target area and landing page.
       */
      private MediaType mediaType = MediaType.MIX;
      private ShareTargetType shareTargetType = ShareTargetType.EDIT;
      private LandedPageType landedPageType = LandedPageType.EDIT;
      private List<String> mediaPaths = new ArrayList<>();
      private List<MediaItem> shareMedia;
      private String shareId;
      private String shortTitle;
      private List<String> hashTagList = new ArrayList<>();
      private ShareTitle shareTitle;
      private List<TitleMarker> titleMarkers = new ArrayList<>();
      private List<StickerInfo> stickers = new ArrayList<>();
      private List<ImageSticker> imageStickers;
      private List<HashtagSticker> hashtagStickers;
      private List<MentionSticker> mentionStickers;
      private PoiSticker poiSticker;
      private QuickFlashSticker quickFlashSticker;
      private MicroAppInfo microAppInfo;
      private String poiId;
      private String shareDailyH5Path;
      private boolean publishStory;
      private boolean imageAlbumMode;
      private PrivateStatus privateStatus;
      private DownloadType downloadType;
      private ShareBackground backgroundModel;
      private int dailyBackgroundColor;
      private String dailyBackgroundImagePath;
      private String effectId;
      private String callerLocalEntry;
      // need from ShareParam
      private String title;
      /**
       * Base fields are held here and passed to the nine-argument base constructor in build. This
       * builder has no setter for the base ShareMediaType.
       */
      private String content;
      private Uri targetUri;
      private ShareImage image;
      private ShareImage thumbnail;
      private String from;
      private String shareBizId;
      private String shareBizType;
      private String webUrl;

      public Builder setTitle(String title) {
        this.title = title;
        return this;
      }

      public Builder setContent(String content) {
        this.content = content;
        return this;
      }

      public Builder setTargetUri(Uri targetUri) {
        this.targetUri = targetUri;
        return this;
      }

      public Builder setImage(ShareImage image) {
        this.image = image;
        return this;
      }

      public Builder setThumbnail(ShareImage thumbnail) {
        this.thumbnail = thumbnail;
        return this;
      }

      public Builder setFrom(String from) {
        this.from = from;
        return this;
      }

      public Builder setShareBizId(String shareBizId) {
        this.shareBizId = shareBizId;
        return this;
      }

      public Builder setShareBizType(String shareBizType) {
        this.shareBizType = shareBizType;
        return this;
      }

      public Builder setWebUrl(String webUrl) {
        this.webUrl = webUrl;
        return this;
      }
      /**
       * Sets the subclass MediaType, which is a different enum from the base ShareMediaType.
       */
      public Builder setMediaType(MediaType mediaType) {
        this.mediaType = mediaType;
        return this;
      }

      public Builder setShareTargetType(ShareTargetType shareTargetType) {
        this.shareTargetType = shareTargetType;
        return this;
      }

      public Builder setLandedPageType(LandedPageType landedPageType) {
        this.landedPageType = landedPageType;
        return this;
      }

      /**
       * Stores the caller's list as given, with no copy. A later addMediaPath appends into that
       * same caller-owned list, and a null argument is replaced by a new list on the next add.
       */
      public Builder setMediaPaths(List<String> mediaPaths) {
        this.mediaPaths = mediaPaths;
        return this;
      }

      /**
       * Creates the list only when a previous setMediaPaths(null) left it null; duplicates and
       * null paths are appended without checks. Example: setMediaPaths(null) then
       * addMediaPath("a") leaves a one-element ArrayList.
       */
      public Builder addMediaPath(String mediaPath) {
        if (this.mediaPaths == null) {
          this.mediaPaths = new ArrayList<>();
        }
        this.mediaPaths.add(mediaPath);
        return this;
      }

      public Builder setShareMedia(List<MediaItem> shareMedia) {
        this.shareMedia = shareMedia;
        return this;
      }

      public Builder setShareId(String shareId) {
        this.shareId = shareId;
        return this;
      }

      public Builder setShortTitle(String shortTitle) {
        this.shortTitle = shortTitle;
        return this;
      }

      /**
       * Same sharing rule as setMediaPaths: the given list object is kept and later addHashTag
       * calls write into it.
       */
      public Builder setHashTagList(List<String> hashTagList) {
        this.hashTagList = hashTagList;
        return this;
      }

      /**
       * Recreates the list only after it was set to null, and appends every tag as given,
       * including duplicates.
       */
      public Builder addHashTag(String hashTag) {
        if (this.hashTagList == null) {
          this.hashTagList = new ArrayList<>();
        }
        this.hashTagList.add(hashTag);
        return this;
      }

      public Builder setShareTitle(ShareTitle shareTitle) {
        this.shareTitle = shareTitle;
        return this;
      }

      public Builder setTitleMarkers(List<TitleMarker> titleMarkers) {
        this.titleMarkers = titleMarkers;
        return this;
      }

      /**
       * Lazily recreates the list after a null set, then appends without checking the marker's
       * start offset.
       */
      public Builder addTitleMarker(TitleMarker titleMarker) {
        if (this.titleMarkers == null) {
          this.titleMarkers = new ArrayList<>();
        }
        this.titleMarkers.add(titleMarker);
        return this;
      }

      public Builder setStickers(List<StickerInfo> stickers) {
        this.stickers = stickers;
        return this;
      }

      /**
       * Appends to the generic list after recreating it if it was set to null; the same sticker
       * object may be added more than once.
       */
      public Builder addSticker(StickerInfo sticker) {
        if (this.stickers == null) {
          this.stickers = new ArrayList<>();
        }
        this.stickers.add(sticker);
        return this;
      }

      /**
       * This list starts null and has no add method, so an unset value reaches the built object as
       * null rather than empty.
       */
      public Builder setImageStickers(List<ImageSticker> imageStickers) {
        this.imageStickers = imageStickers;
        return this;
      }

      public Builder setHashtagStickers(List<HashtagSticker> hashtagStickers) {
        this.hashtagStickers = hashtagStickers;
        return this;
      }

      public Builder setMentionStickers(List<MentionSticker> mentionStickers) {
        this.mentionStickers = mentionStickers;
        return this;
      }

      public Builder setPoiSticker(PoiSticker poiSticker) {
        this.poiSticker = poiSticker;
        return this;
      }

      public Builder setQuickFlashSticker(QuickFlashSticker quickFlashSticker) {
        this.quickFlashSticker = quickFlashSticker;
        return this;
      }

      public Builder setMicroAppInfo(MicroAppInfo microAppInfo) {
        this.microAppInfo = microAppInfo;
        return this;
      }

      public Builder setPoiId(String poiId) {
        this.poiId = poiId;
        return this;
      }

      public Builder setShareDailyH5Path(String shareDailyH5Path) {
        this.shareDailyH5Path = shareDailyH5Path;
        return this;
      }

      public Builder setPublishStory(boolean publishStory) {
        this.publishStory = publishStory;
        return this;
      }

      public Builder setImageAlbumMode(boolean imageAlbumMode) {
        this.imageAlbumMode = imageAlbumMode;
        return this;
      }

      /**
       * Leaving this unset keeps null rather than UNDEFINED.
       */
      public Builder setPrivateStatus(PrivateStatus privateStatus) {
        this.privateStatus = privateStatus;
        return this;
      }

      public Builder setDownloadType(DownloadType downloadType) {
        this.downloadType = downloadType;
        return this;
      }

      public Builder setBackgroundModel(ShareBackground backgroundModel) {
        this.backgroundModel = backgroundModel;
        return this;
      }

      /**
       * Stored as a raw int, so setting 0 cannot be told apart from never calling this setter.
       */
      public Builder setDailyBackgroundColor(int dailyBackgroundColor) {
        this.dailyBackgroundColor = dailyBackgroundColor;
        return this;
      }

      public Builder setDailyBackgroundImagePath(String dailyBackgroundImagePath) {
        this.dailyBackgroundImagePath = dailyBackgroundImagePath;
        return this;
      }

      public Builder setEffectId(String effectId) {
        this.effectId = effectId;
        return this;
      }

      public Builder setCallerLocalEntry(String callerLocalEntry) {
        this.callerLocalEntry = callerLocalEntry;
        return this;
      }

      /**
       * Each call makes a new instance that shares every list object with this builder and with
       * earlier instances. For example, calling build(), then addHashTag("x"), makes "x" appear in
       * the first instance's getHashTagList as well.
       */
      public DouYin build() {
        return new DouYin(this);
      }
    }

    /**
     * Reads the builder's fields directly. Base values go through the nine-argument super
     * constructor, which fixes ShareMediaType to IMAGE, and each subclass field then takes the
     * builder's reference with no validation or defensive copy.
     */
    private DouYin(DouYin.Builder builder) {
      super(builder.title, builder.content, builder.targetUri, builder.image, builder.thumbnail, builder.from, builder.shareBizId, builder.shareBizType, builder.webUrl);
      this.mediaType = builder.mediaType;
      this.shareTargetType = builder.shareTargetType;
      this.landedPageType = builder.landedPageType;
      this.mediaPaths = builder.mediaPaths;
      this.shareMedia = builder.shareMedia;
      this.shareId = builder.shareId;
      this.shortTitle = builder.shortTitle;
      this.hashTagList = builder.hashTagList;
      this.shareTitle = builder.shareTitle;
      this.titleMarkers = builder.titleMarkers;
      this.stickers = builder.stickers;
      this.imageStickers = builder.imageStickers;
      this.hashtagStickers = builder.hashtagStickers;
      this.mentionStickers = builder.mentionStickers;
      this.poiSticker = builder.poiSticker;
      this.quickFlashSticker = builder.quickFlashSticker;
      this.microAppInfo = builder.microAppInfo;
      this.poiId = builder.poiId;
      this.shareDailyH5Path = builder.shareDailyH5Path;
      this.publishStory = builder.publishStory;
      this.imageAlbumMode = builder.imageAlbumMode;
      this.privateStatus = builder.privateStatus;
      this.downloadType = builder.downloadType;
      this.backgroundModel = builder.backgroundModel;
      this.dailyBackgroundColor = builder.dailyBackgroundColor;
      this.dailyBackgroundImagePath = builder.dailyBackgroundImagePath;
      this.effectId = builder.effectId;
      this.callerLocalEntry = builder.callerLocalEntry;
    }
  }
}
