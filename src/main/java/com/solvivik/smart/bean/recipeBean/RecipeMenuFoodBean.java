/*
 * Describes one ingredient of a recipe: its food id, name and image, a gram weight, a second
 * quantity with its unit, and a value string. The bean is Serializable, so it can travel inside
 * RecipeDetailBean's ingredient list.
 */
package com.solvivik.smart.bean.recipeBean;

import java.io.Serializable;

public class RecipeMenuFoodBean implements Serializable {

    private String foodId;
    /**
     * An int, so a missing weight reads 0 and fractional grams cannot be held.
     */
    private int grams;
    private String image;
    private String name;
    /**
     * Paired with secondUnit; an absent quantity reads 0 while the unit reads null.
     */
    private int secondNum;
    private String secondUnit;
    /**
     * A String kept exactly as given, with no numeric parsing or formatting here.
     */
    private String value;

    public String getFoodId() {
        return foodId;
    }

    public int getGrams() {
        return grams;
    }

    public String getImage() {
        return image;
    }

    public String getName() {
        return name;
    }

    public int getSecondNum() {
        return secondNum;
    }

    public String getSecondUnit() {
        return secondUnit;
    }

    public String getValue() {
        return value;
    }

    public void setFoodId(String foodId) {
        this.foodId = foodId;
    }

    public void setGrams(int grams) {
        this.grams = grams;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSecondNum(int secondNum) {
        this.secondNum = secondNum;
    }

    public void setSecondUnit(String secondUnit) {
        this.secondUnit = secondUnit;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
