// Stand-in for Google Mobile Ads' MobileAds: hands out rewarded video ads that never load.
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.reward.RewardedVideoAd;

public class MobileAds {
    private MobileAds() { }

    public static RewardedVideoAd getRewardedVideoAdInstance(Context context) { return new RewardedVideoAd(); }
}
