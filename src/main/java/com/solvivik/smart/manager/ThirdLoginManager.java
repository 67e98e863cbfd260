/*
 * Hands out third-party login services by loading fixed class names through the application class
 * loader, so a build without a provider's module gets null instead of failing. The Facebook
 * service is kept in a field after its first successful load, while the Google one is a new
 * instance on every call.
 */
package com.solvivik.smart.manager;

import com.calverex.smart.android.user.bean.User;
import com.solvivik.smart.base.BaseApplication;
import com.solvivik.smart.service.IThirdLoginService;

public class ThirdLoginManager {
    private static ThirdLoginManager instance;

    public static ThirdLoginManager getInstance() {
        if (null == instance) {
            instance = new ThirdLoginManager();
        }
        return instance;
    }

    private IThirdLoginService<User> facebookLoginService;

    public IThirdLoginService<User> getFacebookLoginService() {
        try {
            if (null == facebookLoginService) {
                // The field is set only after a successful load, so after a failure it stays null
                // and the next call tries again.
                facebookLoginService = (IThirdLoginService<User>) BaseApplication.getInstance().getClassLoader().loadClass("com.solvivik.smart.facebook.FaceBookLoginService").newInstance();
            }
            return facebookLoginService;
        }catch (Exception e){
            return null;
        }
    }

    public IThirdLoginService<User> getGoogleLoginService() {
        try {
            return (IThirdLoginService<User>) BaseApplication.getInstance().getClassLoader().loadClass("com.solvivik.smart.google.GoogleLoginService").newInstance();
        }catch (Exception e){
            return null;
        }
    }
}
