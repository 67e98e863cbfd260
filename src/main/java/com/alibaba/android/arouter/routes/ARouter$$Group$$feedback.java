/*
 * Fills the caller's atlas with the eleven activity routes of the "feedback" group, one put per
 * path key. Every entry uses RouteType.ACTIVITY and the group "feedback", and differs only in key,
 * destination class and lowercased path. Map.put replaces any earlier value stored under the same
 * key, so a key already in the atlas is overwritten. Within this method no key repeats.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.solvivik.smart.feedback.activity.AddFeedBackActivity;
import com.solvivik.smart.feedback.activity.HelpCenterActivity;
import com.solvivik.smart.feedback.activity.HelpCenterProblemTypeActivity;
import com.solvivik.smart.feedback.activity.MorePopurActivity;
import com.solvivik.smart.feedback.activity.MyFeedBackActivity;
import com.solvivik.smart.feedback.activity.MyFeedBackDetailActivity;
import com.solvivik.smart.feedback.activity.OrderFeedBackActivity;
import com.solvivik.smart.feedback.activity.ProblemWebViewActivity;
import com.solvivik.smart.feedback.activity.ProductCategoryListActivity;
import com.solvivik.smart.feedback.activity.ResearchActivity;
import com.solvivik.smart.feedback.activity.SelectQuestionTypeActivity;

import java.util.Map;

public class ARouter$$Group$$feedback implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The build arguments are, in order: the route type, the destination class, the path
    // lowercased from the key, the group name, a null parameter-type map, and the ints -1 and
    // -2147483648 (Integer.MIN_VALUE). These last two are identical in every entry shown.
    atlas.put("/feedback/AddFeedBack", RouteMeta.build(RouteType.ACTIVITY, AddFeedBackActivity.class, "/feedback/addfeedback", "feedback", null, -1, -2147483648));
    atlas.put("/feedback/HelpCenter", RouteMeta.build(RouteType.ACTIVITY, HelpCenterActivity.class, "/feedback/helpcenter", "feedback", null, -1, -2147483648));
    atlas.put("/feedback/HelpCenterProblemType", RouteMeta.build(RouteType.ACTIVITY, HelpCenterProblemTypeActivity.class, "/feedback/helpcenterproblemtype", "feedback", null, -1, -2147483648));
    atlas.put("/feedback/OrderFeedBack", RouteMeta.build(RouteType.ACTIVITY, OrderFeedBackActivity.class, "/feedback/orderfeedback", "feedback", null, -1, -2147483648));
    // The key ends in "Activity" here, unlike most keys in this group, so callers must pass
    // exactly "/feedback/ProblemWebViewActivity".
    atlas.put("/feedback/ProblemWebViewActivity", RouteMeta.build(RouteType.ACTIVITY, ProblemWebViewActivity.class, "/feedback/problemwebviewactivity", "feedback", null, -1, -2147483648));
    // The key says ProductCategory, but the destination is ProductCategoryListActivity, so the key
    // and the class name need not match.
    atlas.put("/feedback/ProductCategory", RouteMeta.build(RouteType.ACTIVITY, ProductCategoryListActivity.class, "/feedback/productcategory", "feedback", null, -1, -2147483648));
    atlas.put("/feedback/morePopur", RouteMeta.build(RouteType.ACTIVITY, MorePopurActivity.class, "/feedback/morepopur", "feedback", null, -1, -2147483648));
    atlas.put("/feedback/myFeedBack", RouteMeta.build(RouteType.ACTIVITY, MyFeedBackActivity.class, "/feedback/myfeedback", "feedback", null, -1, -2147483648));
    atlas.put("/feedback/myFeedBackdetail", RouteMeta.build(RouteType.ACTIVITY, MyFeedBackDetailActivity.class, "/feedback/myfeedbackdetail", "feedback", null, -1, -2147483648));
    atlas.put("/feedback/research", RouteMeta.build(RouteType.ACTIVITY, ResearchActivity.class, "/feedback/research", "feedback", null, -1, -2147483648));
    // The key "/feedback/selectQuestion" leads to SelectQuestionTypeActivity, and its stored path
    // is "/feedback/selectquestion".
    atlas.put("/feedback/selectQuestion", RouteMeta.build(RouteType.ACTIVITY, SelectQuestionTypeActivity.class, "/feedback/selectquestion", "feedback", null, -1, -2147483648));
  }
}
