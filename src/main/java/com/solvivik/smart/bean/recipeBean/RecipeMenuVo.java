/*
 * A plain recipe record whose fields carry concrete types: counts and flags are int, creation and
 * change times are long, and collectionNum, collectTime and isCollect are typed Object. It has no
 * logic beyond paired getters and setters, and it declares no constructor, so each field starts at
 * null or 0 until set. The Object-typed fields hand back whatever value was stored, and readers
 * must check its runtime type before using it. Flag accessors follow the getIsX and setIsX
 * pattern, unlike the isX and setX names in RecipeMenuRowsBean.
 */
package com.solvivik.smart.bean.recipeBean;

public class RecipeMenuVo {

    private String id;
    private String name;
    private String desc;
    private String cookTime;
    private String easyLevelDesc;
    /**
     * An int here, while RecipeMenuRowsBean stores cookType as a String, so copying between them
     * needs conversion in one direction or the other.
     */
    private int cookType;
    private String categoryId;
    private int likes;
    /**
     * Typed Object, so it can hold a number, a string or null; getCollectionNum returns it
     * unchanged, and callers need an instanceof check before casting.
     */
    private Object collectionNum;
    private String lang;
    private String mainImg;
    private String productIds;
    private int isControl;
    /**
     * A long that stays 0 if never set; RecipeMenuRowsBean keeps the matching gmtCreate as a
     * String.
     */
    private long gmtCreate;
    private String author;
    private int releaseStatus;
    private long gmtModified;
    private String creatorId;
    private String modifierId;
    private int isFoodChannel;
    private int isShowControl;
    private int sourceType;
    private int useFoodLib;
    private String score;
    /**
     * Object-typed like collectionNum, so it has no fixed format and is null until set.
     */
    private Object collectTime;
    /**
     * Object-typed, while RecipeMenuRowsBean uses a boolean, so moving it across needs a type
     * check such as instanceof Boolean before unboxing.
     */
    private Object isCollect;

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

    public int getCookType() {
        return cookType;
    }

    public void setCookType(int cookType) {
        this.cookType = cookType;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public int getLikes() {
        return likes;
    }

    public void setLikes(int likes) {
        this.likes = likes;
    }

    /**
     * Returns the stored Object as is, with no conversion or default applied.
     */
    public Object getCollectionNum() {
        return collectionNum;
    }

    public void setCollectionNum(Object collectionNum) {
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
     * Returns the raw int flag; the getIsX and setIsX names differ from RecipeMenuRowsBean's
     * isControl() and setControl().
     */
    public int getIsControl() {
        return isControl;
    }

    public void setIsControl(int isControl) {
        this.isControl = isControl;
    }

    public long getGmtCreate() {
        return gmtCreate;
    }

    public void setGmtCreate(long gmtCreate) {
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

    public long getGmtModified() {
        return gmtModified;
    }

    public void setGmtModified(long gmtModified) {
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

    public int getIsFoodChannel() {
        return isFoodChannel;
    }

    public void setIsFoodChannel(int isFoodChannel) {
        this.isFoodChannel = isFoodChannel;
    }

    public int getIsShowControl() {
        return isShowControl;
    }

    public void setIsShowControl(int isShowControl) {
        this.isShowControl = isShowControl;
    }

    public int getSourceType() {
        return sourceType;
    }

    public void setSourceType(int sourceType) {
        this.sourceType = sourceType;
    }

    public int getUseFoodLib() {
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

    public Object getCollectTime() {
        return collectTime;
    }

    public void setCollectTime(Object collectTime) {
        this.collectTime = collectTime;
    }

    /**
     * Returns an Object that is null when unset, so any use as a boolean needs a cast and a null
     * check first.
     */
    public Object getIsCollect() {
        return isCollect;
    }

    public void setIsCollect(Object isCollect) {
        this.isCollect = isCollect;
    }
}
