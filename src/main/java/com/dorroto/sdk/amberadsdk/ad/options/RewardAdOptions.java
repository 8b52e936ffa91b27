package com.dorroto.sdk.amberadsdk.ad.options;

/**
 * Options of a reward video ad space. Reward videos take no options of their own yet; the class
 * keeps the config's options typed like those of the other ad types.
 */
public class RewardAdOptions extends AbsAdOptions {
}
