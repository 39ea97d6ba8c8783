/*
 * Runs once per process before any activity. It initialises ARouter, the user model, the database
 * master and the config helper in turn, each with the application context.
 */
package com.jalnevo.Sechs.se_bean;

import android.app.Application;

import com.alibaba.android.arouter.launcher.ARouter;
import com.jalnevo.Sechs.se_dao.MyDaoMaster;
import com.jalnevo.Sechs.se_model.UserModel;
import com.jalnevo.Sechs.se_utils.Se_ConfigUtil;

public class BaseApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        ARouter.init(this);
        UserModel.getInstance().init(this);
        MyDaoMaster.getInstance().init(this);
        Se_ConfigUtil.init(this);
    }
}
