package com.solvivik.smart.bean.recipeBean;

import java.io.Serializable;

/**
 * A nutrition entry of a recipe (element of RecipeDetailBean.recipeMenuNutritionVoList).
 * Serializable, as the bean holding it is. No caller reads its fields.
 */
public class RecipeMenuNutritionBean implements Serializable {
}
