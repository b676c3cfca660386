// Stand-in for the AdMob SDK's reward that a rewarded video grants.
package com.google.android.gms.ads.reward;

public interface RewardItem {
}
