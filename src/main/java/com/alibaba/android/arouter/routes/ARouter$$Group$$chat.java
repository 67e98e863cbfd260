/*
 * Fills the caller's atlas with the three activity routes of the "chat" group. Each path key maps
 * to a RouteMeta that names the destination activity class and the group "chat".
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.solvivik.smart.chat.chat.ImagePreviewActivity;
import com.solvivik.smart.chat.chat.video.VideoActivity;
import com.solvivik.smart.chat.chat.video.activity.VideoListActivity;

import java.util.Map;

public class ARouter$$Group$$chat implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The map is keyed by the mixed-case string, while the RouteMeta keeps a lowercased copy. For
    // example, "/chat/imagePreview" is the key and "/chat/imagepreview" is the stored path.
    atlas.put("/chat/Video", RouteMeta.build(RouteType.ACTIVITY, VideoActivity.class, "/chat/video", "chat", null, -1, -2147483648));
    atlas.put("/chat/imagePreview", RouteMeta.build(RouteType.ACTIVITY, ImagePreviewActivity.class, "/chat/imagepreview", "chat", null, -1, -2147483648));
    atlas.put("/chat/videoList", RouteMeta.build(RouteType.ACTIVITY, VideoListActivity.class, "/chat/videolist", "chat", null, -1, -2147483648));
  }
}
