package com.solvivik.smart.bean.recipeBean;

import java.io.Serializable;

/**
 * A cooking step of a recipe (element of RecipeDetailBean.cookStepInfoVOList). Serializable, as
 * the bean holding it is. No caller reads its fields.
 */
public class RecipeCookStepBean implements Serializable {
}
