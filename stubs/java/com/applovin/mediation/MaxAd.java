// A stand-in for the AppLovin SDK (com.applovin:applovin-sdk): the served 11.5.3 never reports a load result here.
package com.applovin.mediation;

public interface MaxAd {
}
