// Stand-in for Google Mobile Ads' RewardItem: the reward granted for watching a video.
package com.google.android.gms.ads.reward;

public interface RewardItem {
}
