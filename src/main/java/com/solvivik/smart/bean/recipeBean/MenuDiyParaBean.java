/*
 * Holds the parameters of a recipe of the Diy kind. These cover author, category, name,
 * descriptions, main image, product ids and collection data, plus a list of CookStepDiyParamBean
 * steps. Many scalar fields match those in RecipeDetailBean. Every getter and setter only stores
 * or returns its field, with no validation and no copying.
 */
package com.solvivik.smart.bean.recipeBean;

import java.io.Serializable;
import java.util.List;

public class MenuDiyParaBean implements Serializable {
    private String author;
    private String categoryId;
    private String collectTime;
    /**
     * A count kept as a String, returned exactly as stored without numeric parsing.
     */
    private String collectionNum;
    /**
     * Null until set. The same list reference is stored and returned, so later edits to it change
     * the steps this bean holds.
     */
    private List<CookStepDiyParamBean> cookStepDiyParams;
    /**
     * cookTime, cookType, isControl, isShowControl and sourceType are ints that read 0 when never
     * assigned.
     */
    private int cookTime;
    private int cookType;
    private String desc;
    private String easyLevelDesc;
    private String foodsDesc;
    private String id;
    private int isControl;
    private int isShowControl;
    private String mainImg;
    private String name;
    /**
     * A single String; nothing here splits it into separate ids.
     */
    private String productIds;
    /**
     * The only boxed numeric field here, so an unset status reads null and needs a null check
     * before unboxing.
     */
    private Integer releaseStatus;
    private int sourceType;

    public String getAuthor() {
        return author;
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

    public List<CookStepDiyParamBean> getCookStepDiyParams() {
        return cookStepDiyParams;
    }

    public int getCookTime() {
        return cookTime;
    }

    public int getCookType() {
        return cookType;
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

    public String getId() {
        return id;
    }

    public int getIsControl() {
        return isControl;
    }

    public int getIsShowControl() {
        return isShowControl;
    }

    public String getMainImg() {
        return mainImg;
    }

    public String getName() {
        return name;
    }

    public String getProductIds() {
        return productIds;
    }

    public Integer getReleaseStatus() {
        return releaseStatus;
    }

    public int getSourceType() {
        return sourceType;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public void setCollectTime(String collectTime) {
        this.collectTime = collectTime;
    }

    public void setCollectionNum(String collectionNum) {
        this.collectionNum = collectionNum;
    }

    public void setCookStepDiyParams(List<CookStepDiyParamBean> cookStepDiyParams) {
        this.cookStepDiyParams = cookStepDiyParams;
    }

    public void setCookTime(int cookTime) {
        this.cookTime = cookTime;
    }

    public void setCookType(int cookType) {
        this.cookType = cookType;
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

    public void setId(String id) {
        this.id = id;
    }

    public void setIsControl(int isControl) {
        this.isControl = isControl;
    }

    public void setIsShowControl(int isShowControl) {
        this.isShowControl = isShowControl;
    }

    public void setMainImg(String mainImg) {
        this.mainImg = mainImg;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setProductIds(String productIds) {
        this.productIds = productIds;
    }

    public void setReleaseStatus(Integer releaseStatus) {
        this.releaseStatus = releaseStatus;
    }

    public void setSourceType(int sourceType) {
        this.sourceType = sourceType;
    }
}
