package com.applovin.mediation;

/**
 * Stand-in for the AppLovin MAX SDK's ad: a plain token that the stand-in ads hand their listeners.
 */
public class MaxAd {
}
