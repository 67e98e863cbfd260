/*
 * Holds one home-menu group: an id and a name plus the RecipeMenuVo entries listed under it.
 */
package com.solvivik.smart.bean;

import com.solvivik.smart.bean.recipeBean.RecipeMenuVo;

import java.util.List;

public class SqRecipeHomeMenuBean {

    private String id;
    private String name;
    /**
     * Null until setRecipeMenuVoList runs. The getter returns the same list reference it was
     * given, so any change a caller makes to that list shows up in this bean.
     */
    private List<RecipeMenuVo> recipeMenuVoList;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public List<RecipeMenuVo> getRecipeMenuVoList() {
        return recipeMenuVoList;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setRecipeMenuVoList(List<RecipeMenuVo> recipeMenuVoList) {
        this.recipeMenuVoList = recipeMenuVoList;
    }

}
