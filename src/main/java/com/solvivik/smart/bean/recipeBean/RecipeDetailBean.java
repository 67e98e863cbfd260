/*
 * Holds the full view of one recipe. It covers author details, category, descriptions, timing,
 * score and counts, three nested lists (cook steps, ingredients, nutrition) and the viewer's
 * collect and like flags. It is a plain Serializable holder; each accessor only reads or writes
 * its field, with no checks, conversion or copying. Counts such as likes and collectionNum are
 * strings, while flags like isControl and useFoodLib are ints.
 */
package com.solvivik.smart.bean.recipeBean;

import java.io.Serializable;
import java.util.List;

public class RecipeDetailBean implements Serializable {

    private String author;
    private String authorAvatar;
    private String authorUserName;
    private String categoryId;
    private String collectTime;
    /**
     * likes and collectionNum are counts kept as strings. Incrementing either one means parsing it
     * first, and a null or non-numeric value would make that parse fail.
     */
    private String collectionNum;
    private int cookTime;
    private int cookType;
    private String creatorId;
    private String desc;
    private String easyLevelDesc;
    private String foodsDesc;
    /**
     * Creation and modification times are plain strings with no parsing here.
     */
    private String gmtCreate;
    private String gmtModified;
    private String id;
    private String likes;
    private String mainImg;
    private String modifierId;
    private String name;
    private String productIds;
    /**
     * A primitive double, so it reads 0.0 when no score was supplied.
     */
    private double score;
    private int sourceType;
    private String uuid;
    /**
     * cookStepInfoVOList, recipeMenuFoodVoList and recipeMenuNutritionVoList are null until set.
     * Each is stored and returned as the same reference.
     */
    private List<RecipeCookStepBean> cookStepInfoVOList;
    private List<RecipeMenuFoodBean> recipeMenuFoodVoList;
    private List<RecipeMenuNutritionBean> recipeMenuNutritionVoList;
    /**
     * The getters are isCollect and isLike, and the setters are setCollect and setLike.
     * Accessor-based tools therefore see the properties as collect and like, while field-based
     * tools see isCollect and isLike.
     */
    private boolean isCollect;
    private boolean isLike;
    /**
     * isControl, isFoodChannel, isShowControl and useFoodLib are ints, not booleans, so each reads
     * 0 when unset. Any code treating them as flags must compare numbers.
     */
    private int isControl;
    private int isFoodChannel;
    private int isShowControl;
    private int useFoodLib;

    public String getAuthor() {
        return author;
    }

    public String getAuthorAvatar() {
        return authorAvatar;
    }

    public String getAuthorUserName() {
        return authorUserName;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public String getCollectTime() {
        return collectTime;
    }

    public String getCollectionNum() {
        return collectionNum;
    }

    public List<RecipeCookStepBean> getCookStepInfoVOList() {
        return cookStepInfoVOList;
    }

    public int getCookTime() {
        return cookTime;
    }

    public int getCookType() {
        return cookType;
    }

    public String getCreatorId() {
        return creatorId;
    }

    public String getDesc() {
        return desc;
    }

    public String getEasyLevelDesc() {
        return easyLevelDesc;
    }

    public String getFoodsDesc() {
        return foodsDesc;
    }

    public String getGmtCreate() {
        return gmtCreate;
    }

    public String getGmtModified() {
        return gmtModified;
    }

    public String getId() {
        return id;
    }

    public int getIsControl() {
        return isControl;
    }

    public int getIsFoodChannel() {
        return isFoodChannel;
    }

    public int getIsShowControl() {
        return isShowControl;
    }

    public String getLikes() {
        return likes;
    }

    public String getMainImg() {
        return mainImg;
    }

    public String getModifierId() {
        return modifierId;
    }

    public String getName() {
        return name;
    }

    public String getProductIds() {
        return productIds;
    }

    public List<RecipeMenuFoodBean> getRecipeMenuFoodVoList() {
        return recipeMenuFoodVoList;
    }

    public List<RecipeMenuNutritionBean> getRecipeMenuNutritionVoList() {
        return recipeMenuNutritionVoList;
    }

    public double getScore() {
        return score;
    }

    public int getSourceType() {
        return sourceType;
    }

    public int getUseFoodLib() {
        return useFoodLib;
    }

    public String getUuid() {
        return uuid;
    }

    public boolean isCollect() {
        return isCollect;
    }

    public boolean isLike() {
        return isLike;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public void setAuthorAvatar(String authorAvatar) {
        this.authorAvatar = authorAvatar;
    }

    public void setAuthorUserName(String authorUserName) {
        this.authorUserName = authorUserName;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    /**
     * Writes the isCollect field. The parameter name matches the property name collect, not the
     * field name.
     */
    public void setCollect(boolean collect) {
        isCollect = collect;
    }

    public void setCollectTime(String collectTime) {
        this.collectTime = collectTime;
    }

    public void setCollectionNum(String collectionNum) {
        this.collectionNum = collectionNum;
    }

    public void setCookStepInfoVOList(List<RecipeCookStepBean> cookStepInfoVOList) {
        this.cookStepInfoVOList = cookStepInfoVOList;
    }

    public void setCookTime(int cookTime) {
        this.cookTime = cookTime;
    }

    public void setCookType(int cookType) {
        this.cookType = cookType;
    }

    public void setCreatorId(String creatorId) {
        this.creatorId = creatorId;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setEasyLevelDesc(String easyLevelDesc) {
        this.easyLevelDesc = easyLevelDesc;
    }

    public void setFoodsDesc(String foodsDesc) {
        this.foodsDesc = foodsDesc;
    }

    public void setGmtCreate(String gmtCreate) {
        this.gmtCreate = gmtCreate;
    }

    public void setGmtModified(String gmtModified) {
        this.gmtModified = gmtModified;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIsControl(int isControl) {
        this.isControl = isControl;
    }

    public void setIsFoodChannel(int isFoodChannel) {
        this.isFoodChannel = isFoodChannel;
    }

    public void setIsShowControl(int isShowControl) {
        this.isShowControl = isShowControl;
    }

    /**
     * Writes the isLike field. It sits next to setLikes, which sets the separate likes count
     * string.
     */
    public void setLike(boolean like) {
        isLike = like;
    }

    public void setLikes(String likes) {
        this.likes = likes;
    }

    public void setMainImg(String mainImg) {
        this.mainImg = mainImg;
    }

    public void setModifierId(String modifierId) {
        this.modifierId = modifierId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setProductIds(String productIds) {
        this.productIds = productIds;
    }

    public void setRecipeMenuFoodVoList(List<RecipeMenuFoodBean> recipeMenuFoodVoList) {
        this.recipeMenuFoodVoList = recipeMenuFoodVoList;
    }

    public void setRecipeMenuNutritionVoList(List<RecipeMenuNutritionBean> recipeMenuNutritionVoList) {
        this.recipeMenuNutritionVoList = recipeMenuNutritionVoList;
    }

    public void setScore(double score) {
        this.score = score;
    }

    public void setSourceType(int sourceType) {
        this.sourceType = sourceType;
    }

    public void setUseFoodLib(int useFoodLib) {
        this.useFoodLib = useFoodLib;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }
}
