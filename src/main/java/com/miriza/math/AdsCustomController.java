package com.miriza.math;

import com.bytedance.sdk.openadsdk.TTCustomController;
import com.miriza.babymathlearn.MyAdsApplication;
import com.bytedance.sdk.openadsdk.mediation.init.MediationPrivacyConfig;

class AdsCustomController extends TTCustomController {
    final MyAdsApplication application;
    public AdsCustomController(MyAdsApplication application) {
        this.application = application;
    }

    @Override
    public boolean isCanUseLocation() {
        return false;
    }

    @Override
    public boolean isCanUsePhoneState() {
        return false;
    }

    @Override
    public boolean isCanUseWriteExternal() {
        return true;
    }

    @Override
    public boolean isCanUseAndroidId() {
        return false;
    }

    @Override
    public boolean isCanUseWifiState() {
        return true;
    }

    @Override
    public MediationPrivacyConfig getMediationPrivacyConfig() {
        return new MediationPrivacyConfig() {
            @Override
            //是否编程推荐
            public boolean isProgrammaticRecommend() {
                return true;
            }
            //是否必须限制个性化信息。
            @Override
            public boolean isLimitPersonalAds() {
                return false;
            }
        };
    }
}
