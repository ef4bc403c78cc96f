package com.applovin.mediation;

/**
 * Stand-in for the AppLovin MAX SDK's error. The stand-in ads never fail, so only tests pass one.
 */
public class MaxError {
}
