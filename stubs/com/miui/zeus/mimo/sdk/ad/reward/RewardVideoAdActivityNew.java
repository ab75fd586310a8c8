/*
 * Stand-in for the MiMo ad SDK's template reward video activity (outside code): behaves as RewardVideoAdActivity.
 */
package com.miui.zeus.mimo.sdk.ad.reward;

public class RewardVideoAdActivityNew extends RewardVideoAdActivity {
}
