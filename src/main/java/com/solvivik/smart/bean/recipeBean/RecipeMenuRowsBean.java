/*
 * A serializable row for a sectioned recipe list, where each instance is either a section header
 * carrying only a title string or a recipe entry carrying the many recipe fields. The isHeader
 * flag is the single switch: isHeader() returns it and getItemType maps it to -99 for headers and
 * -100 for entries. Headers come from the two-argument constructor, and entries from the
 * no-argument one followed by setters. Counts and timestamps are held as strings here, while
 * RecipeMenuVo types the same data as int, long or Object, so moving values between the two needs
 * conversion.
 */
package com.solvivik.smart.bean.recipeBean;

import com.chad.library.adapter.base.entity.SectionEntity;

import java.io.Serializable;

public class RecipeMenuRowsBean implements Serializable, SectionEntity {

    /**
     * Drives both isHeader() and getItemType(); it defaults to false, so a row built with the
     * no-argument constructor is an entry.
     */
    private boolean isHeader;
    /**
     * Section title, set only through the two-argument constructor or setHeader(String); recipe
     * entries leave it null.
     */
    private String header;

    private String id;
    private String name;
    private String desc;
    private String cookTime;
    private String easyLevelDesc;
    private String cookType;
    private String categoryId;
    /**
     * Held as a String, while RecipeMenuVo keeps likes as an int, so copying across needs
     * String.valueOf or a parse.
     */
    private String likes;
    private String collectionNum;
    private String lang;
    private String mainImg;
    private String productIds;
    /**
     * An int flag rather than a boolean; its getter is isControl() and its setter is
     * setControl(int).
     */
    private int isControl;
    private String gmtCreate;
    private String author;
    private int releaseStatus;
    private String gmtModified;
    private String creatorId;
    private String modifierId;
    private int isFoodChannel;
    private int isShowControl;
    private int sourceType;
    private int useFoodLib;
    private String score;
    private String authorAvatar;
    private String authorUserName;
    private boolean isCollect;
    private String collectTime;
    /**
     * Stored separately from desc; each keeps its own value, and setting one leaves the other
     * unchanged.
     */
    private String description;

    /**
     * Header constructor, for example new RecipeMenuRowsBean(true, title) gives a row whose
     * getItemType() returns -99.
     */
    public RecipeMenuRowsBean(boolean isHeader, String header) {
        this.isHeader = isHeader;
        this.header = header;
    }

    @Override
    public int getItemType() {
        // Maps the flag to the list view type: true gives -99 and false gives -100, so exactly two
        // layouts can be chosen.
        if (isHeader()) {
            return -99;
        } else {
            return -100;
        }
    }

    @Override
    public boolean isHeader() {
        return isHeader;
    }

    /**
     * Overload of setHeader by parameter type: a boolean argument changes the row kind, and a
     * String argument changes the title.
     */
    public void setHeader(boolean isHeader) {
        this.isHeader = isHeader;
    }

    public String getHeader() {
        return header;
    }

    public void setHeader(String header) {
        this.header = header;
    }

    /**
     * All fields stay null, 0 or false until setters run, so this creates a recipe entry with view
     * type -100.
     */
    public RecipeMenuRowsBean() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getCookTime() {
        return cookTime;
    }

    public void setCookTime(String cookTime) {
        this.cookTime = cookTime;
    }

    public String getEasyLevelDesc() {
        return easyLevelDesc;
    }

    public void setEasyLevelDesc(String easyLevelDesc) {
        this.easyLevelDesc = easyLevelDesc;
    }

    public String getCookType() {
        return cookType;
    }

    public void setCookType(String cookType) {
        this.cookType = cookType;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public String getLikes() {
        return likes;
    }

    public void setLikes(String likes) {
        this.likes = likes;
    }

    public String getCollectionNum() {
        return collectionNum;
    }

    public void setCollectionNum(String collectionNum) {
        this.collectionNum = collectionNum;
    }

    public String getLang() {
        return lang;
    }

    public void setLang(String lang) {
        this.lang = lang;
    }

    public String getMainImg() {
        return mainImg;
    }

    public void setMainImg(String mainImg) {
        this.mainImg = mainImg;
    }

    public String getProductIds() {
        return productIds;
    }

    public void setProductIds(String productIds) {
        this.productIds = productIds;
    }

    /**
     * Returns the int flag despite the is prefix, so callers compare it with a number instead of
     * using it as a condition.
     */
    public int isControl() {
        return isControl;
    }

    public void setControl(int control) {
        isControl = control;
    }

    public String getGmtCreate() {
        return gmtCreate;
    }

    public void setGmtCreate(String gmtCreate) {
        this.gmtCreate = gmtCreate;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public int getReleaseStatus() {
        return releaseStatus;
    }

    public void setReleaseStatus(int releaseStatus) {
        this.releaseStatus = releaseStatus;
    }

    public String getGmtModified() {
        return gmtModified;
    }

    public void setGmtModified(String gmtModified) {
        this.gmtModified = gmtModified;
    }

    public String getCreatorId() {
        return creatorId;
    }

    public void setCreatorId(String creatorId) {
        this.creatorId = creatorId;
    }

    public String getModifierId() {
        return modifierId;
    }

    public void setModifierId(String modifierId) {
        this.modifierId = modifierId;
    }

    public int isFoodChannel() {
        return isFoodChannel;
    }

    public void setFoodChannel(int foodChannel) {
        isFoodChannel = foodChannel;
    }

    public int isShowControl() {
        return isShowControl;
    }

    public void setShowControl(int showControl) {
        isShowControl = showControl;
    }

    /**
     * Returns sourceType under an is-prefixed name while its setter is setSourceType; the value is
     * an int, not a boolean.
     */
    public int isSourceType() {
        return sourceType;
    }

    public void setSourceType(int sourceType) {
        this.sourceType = sourceType;
    }

    public int isUseFoodLib() {
        return useFoodLib;
    }

    public void setUseFoodLib(int useFoodLib) {
        this.useFoodLib = useFoodLib;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public String getAuthorAvatar() {
        return authorAvatar;
    }

    public void setAuthorAvatar(String authorAvatar) {
        this.authorAvatar = authorAvatar;
    }

    public String getAuthorUserName() {
        return authorUserName;
    }

    public void setAuthorUserName(String authorUserName) {
        this.authorUserName = authorUserName;
    }

    /**
     * A real boolean here, unlike RecipeMenuVo, which holds its isCollect as an Object.
     */
    public boolean isCollect() {
        return isCollect;
    }

    public void setCollect(boolean collect) {
        isCollect = collect;
    }

    public String getCollectTime() {
        return collectTime;
    }

    public void setCollectTime(String collectTime) {
        this.collectTime = collectTime;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
