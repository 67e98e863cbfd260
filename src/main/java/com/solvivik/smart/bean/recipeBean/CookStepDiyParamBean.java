package com.solvivik.smart.bean.recipeBean;

import java.io.Serializable;

/**
 * A user-adjustable cooking parameter of a step (element of MenuDiyParaBean.cookStepDiyParams).
 * Serializable, as the bean holding it is. No caller reads its fields.
 */
public class CookStepDiyParamBean implements Serializable {
}
